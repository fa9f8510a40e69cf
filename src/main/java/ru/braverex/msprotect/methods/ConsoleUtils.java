/*
 * Sends messages to the Bukkit console after TextUtils color translation, optionally putting a
 * prefix from decrypt in front. Decrypt XORs each input character with the static key and with
 * mask values, using mix to add the character's position to mask3.
 */
package ru.braverex.msprotect.methods;

import org.bukkit.Bukkit;

public class ConsoleUtils {
	
	public static char[] key = "".toCharArray();

    public static void sendMessage(boolean prefix, String message) {
        if (prefix) {
            message = decrypt(-1401345946, 1451705481, "", -33459274, -1777304581) + message;
        }
        Bukkit.getConsoleSender().sendMessage(TextUtils.setColor(message));
    }

	// XORs each char with the repeating key and the mask values
	public static String decrypt(int mask1, int mask2, String input, int mask3, int mask4) {
		StringBuilder sb = new StringBuilder();
		int index = 0;
		for (char c : input.toCharArray()) {
			int keyIndex = index % key.length;
			int decryptedChar = (mask1 ^ ConsoleUtils.mix(mask3, index)) ^ mask2 ^ mask4 ^ (c ^ key[keyIndex]);
			sb.append((char) decryptedChar);
			index++;
		}
		return sb.toString();
	}
	
	// Equivalent to a + b
	public static int mix(int a, int b) {
		// Adds without the plus operator, as 2·(a|b) − (a^b); for a=5 and b=3 that gives 14 − 6 =
		// 8.
		return ((a | b) << 1) + (~(a ^ b) + 1);
	}
}
