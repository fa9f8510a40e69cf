/*
 * Text helpers: setColor swaps one decrypted string for another in a message, and createRandom
 * returns random letters. decrypt and add repeat the XOR scheme of TaskUtils but with this class's
 * own key masks.
 */
package ru.braverex.msprotect.methods;

import org.apache.commons.lang.RandomStringUtils;

public class TextUtils {
    public static char[] key;

    static {
        char[] chars = "".toCharArray();
        // Same masking loop as TaskUtils with different masks, chosen by index mod 7.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 41;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        key = new String(chars).intern().toCharArray();
    }

    public static String setColor(String s) {
        // Both strings are decrypted on every call, and String.replace swaps every literal
        // occurrence.
        return s.replace(decrypt(970315899, -507827706, "", -91898258, -456240429), decrypt(840812743, 1404836526, "", 1379120514, 403695837));
    }

    public static String createRandom() {
        // 0x4f73ecfc ^ 0x4f73ecf5 is 9, so the result is nine ASCII letters.
        return RandomStringUtils.randomAlphabetic(0x4f73ecfc ^ 0x4f73ecf5);
    }

    // Расшифровка строки по ключу класса и числовым параметрам
    public static String decrypt(int a, int b, String s, int c, int d) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // XORing twice with the same arguments restores the input.
            builder.append((char) (chars[i] ^ key[i % key.length] ^ (a ^ add(c, i)) ^ b ^ d));
        }
        return builder.toString();
    }

    // Сумма двух чисел через битовые операции
    public static int add(int a, int b) {
        // Works because a + b = 2(a | b) - (a ^ b), so add(2, 5) gives 14 - 7 = 7.
        return ((a | b) << 1) + ~(a ^ b) + 1;
    }
}
