/*
 * Runs a once-per-tick-cycle check over every online player: only operators or holders of one
 * permission are checked, those failing ProtectUtils.checkUsers are kicked, and those not logged
 * in get a colored password prompt from TextUtils.setColor. The permission name comes from
 * decrypt, which XORs each character with the class key, the integer arguments and a sum from add.
 * The static block fills key, which decrypt needs.
 */
package ru.braverex.msprotect.methods;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ru.braverex.msprotect.Main;
import ru.braverex.msprotect.configs.Messages;

public class TaskUtils {
    /**
     * Set once in the static block; decrypt reads it cyclically with i % key.length.
     */
    public static char[] key;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask depends on the index mod 7, so index 9 gets mask 16 because 9 % 7 is 2.
            switch (i % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 115;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 75;
                    break;
                case 4:
                    mask = 29;
                    break;
                case 5:
                    mask = 114;
                    break;
                default:
                    mask = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        key = new String(chars).intern().toCharArray();
    }

    public static void startProtectTask() {
        // No delay and a period of 20 ticks, which is one run per second at the normal server tick
        // rate.
        Bukkit.getScheduler().runTaskTimer(Main.instance, new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Players who are neither op nor hold the permission are skipped.
                    if (!player.isOp() && !player.hasPermission(decrypt(1942171560, 247374129, "", -992741171, -486550713))) {
                        //Тут отсеиваются игроки вне защищаемых групп, их пароль не проверяется
                        continue;
                    }
                    if (!ProtectUtils.checkUsers(player)) {
                        ProtectUtils.kickNotUsers(player);
                        // The return ends this whole pass, so players after a kicked one are
                        // checked on the next run.
                        return;
                    }
                    if (!ProtectUtils.checkUserLoggined(player)) {
                        // Repeats every run until the player is logged in.
                        player.sendMessage(TextUtils.setColor(Messages.inGame_PasswordEnter));
                    }
                }
            }
        }, 0L, 20L);
    }

    // Расшифровка строки по ключу класса и числовым параметрам
    public static String decrypt(int a, int b, String s, int c, int d) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with a key char and with a, c plus i, b and d, so running it
            // twice with the same arguments gives back the input.
            builder.append((char) (chars[i] ^ key[i % key.length] ^ (a ^ add(c, i)) ^ b ^ d));
        }
        return builder.toString();
    }

    // Сумма двух чисел через битовые операции
    public static int add(int a, int b) {
        // Uses a + b = 2(a | b) - (a ^ b) with ~x + 1 = -x, e.g. add(3, 4) is 14 - 8 + 1 = 7,
        // wrapping on overflow like int addition.
        return ((a | b) << 1) + ~(a ^ b) + 1;
    }
}
