/*
 * Wraps common Bukkit player actions: reading a player's IP address, kicking with a message, and
 * checking online status. It also holds its own key field and copies of the decrypt and mix
 * helpers.
 */
package ru.braverex.msprotect.methods;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerUtils {
	
	public static char[] key = "".toCharArray();
	
    public static String getIP(Player player) {
        return player.getAddress().getAddress().getHostAddress();
    }

    public static void kickPlayer(Player player, String message) {
        player.kickPlayer(message);
    }

    public static boolean isOnline(Player player) {
        // Checks whether the player is in Bukkit's current collection of online players.
        return Bukkit.getOnlinePlayers().contains(player);
    }
	
	// XORs each char with the repeating key and the mask values
	public static String decrypt(int mask1, int mask2, String input, int mask3, int mask4) {
		StringBuilder sb = new StringBuilder();
		int index = 0;
        for (char c : input.toCharArray()) {
			int keyIndex = index % key.length;
			// The mask term changes with each character because mix adds the position to mask3, so
			// equal input characters at different positions come out differently.
			int decryptedChar = (mask1 ^ mix(mask3, index)) ^ mask2 ^ mask4 ^ (c ^ key[keyIndex]);
            sb.append((char) decryptedChar);
			index++;
		}
		return sb.toString();
	}
	
	// Equivalent to a + b
	public static int mix(int a, int b) {
		return ((a | b) << 1) + (~(a ^ b) + 1);
	}
}
