/*
 * Handles one permission-gated admin command whose first argument picks one of three subcommands,
 * each named by a string from decode. The subcommands write or clear per-player entries in the
 * plugin config under keys built from decoded prefixes and suffixes around the given nick, then
 * save the config and send a message. One branch also resets matching online players through
 * ProtectUtils. Any unmatched or incomplete input falls through to the help lines.
 */
package ru.braverex.msprotect.commands;

import java.util.ArrayList;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.braverex.msprotect.Main;
import ru.braverex.msprotect.configs.Messages;
import ru.braverex.msprotect.methods.ProtectUtils;
import ru.braverex.msprotect.methods.TextUtils;

public class CommandMSProtect implements CommandExecutor {
	/**
	 * Shared by every decode call and filled once by the static initializer, so decode works only
	 * after the class has been initialized.
	 */
	public static char[] key;
	static {
		char[] chars = ""
				.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			// Each character is XORed with one of seven constants chosen by its position modulo 7,
			// so the pattern repeats every seven characters.
			chars[i] ^= (i % 7) == 0 ? 21 : (i % 7) == 1 ? 64 : (i % 7) == 2 ? 32 : (i % 7) == 3 ? 48 : (i % 7) == 4 ? 101
					: (i % 7) == 5 ? 69 : 84;
		}
		String s = new String(chars).intern();
		key = s.toCharArray();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Operators skip the permission check; returning false lets Bukkit show the command's
		// usage text.
		if (sender.isOp() || sender.hasPermission(decode(-135735583, -749591063, "", 711144177, -465319534))) {
			if (args.length > 0)
				if (args[0].equalsIgnoreCase(decode(-223420704, -1083736301, "", -1943618679, -1917557282))) {
					// Needs both a nick and a digits-only third argument; digits beyond int range
					// make Integer.parseInt throw NumberFormatException.
					if (args.length > 2 && NumberUtils.isDigits(args[2])) {
						String playerNick = args[1];
						String vkId = args[2];
						Main.instance.getConfig().set(
								decode(518936992, -31453318, "", 777834819, -1628440861) + playerNick
										+ decode(14985050, -2049263193, "", 1123848973, -495306191),
								Integer.parseInt(vkId));
						// Sets the list under a second key to empty, so a re-added player starts
						// with no stored entries.
						Main.instance.getConfig().set(
								decode(-1557386200, -350742862, "", -1116927212, 1629263585) + playerNick
										+ decode(-685967158, -1785504705, "", 247056515, 2037957803),
								new ArrayList<>());

						Main.instance.saveConfig();
						sender.sendMessage(TextUtils.setColor(
								Messages.inGame_MSProtect_Add.replace(decode(-413324577, 1498819383, "", -203185166, 1190851558), playerNick)));
						return true;
					}
				} else if (args[0].equalsIgnoreCase(decode(232040058, -117830684, "", 715393351, 1940896118))) {
					if (args.length > 1) {
						String playerNick = args[1];
						// Setting null removes the whole path for this nick from the config.
						Main.instance.getConfig().set(
								decode(-1027033771, -778810777, "", -1508070247, -2075606462) + playerNick,
								null);
						Main.instance.saveConfig();
						sender.sendMessage(TextUtils.setColor(Messages.inGame_MSProtect_Remove
								.replace(decode(-1589008788, 456184066, "", 512503914, 2035219555), playerNick)));
						return true;
					}
				} else if (args[0].equalsIgnoreCase(decode(975031598, 1872666508, "", -1192112836, 549964948))) {
					if (args.length > 1) {
						String playerNick = args[1];
						Main.instance.getConfig()
								.set(decode(-1508826867, -1269339209, "", -494750412, -1741260912) + playerNick
										+ decode(-883133651, 1478752968, "", -1169455486, 653699684), new ArrayList<>());
						Main.instance.saveConfig();
						sender.sendMessage(TextUtils.setColor(Messages.inGame_MSProtect_RemoveIP
								.replace(decode(1264246781, 1057314251, "", -478771113, 1366826489), playerNick)));
						// Matches online players by display name, ignoring case, so a player whose
						// display name differs from the nick is not reset.
						for (Player p : Bukkit.getOnlinePlayers())
							if (p.getDisplayName().equalsIgnoreCase(playerNick)) {
								ProtectUtils.setUserNotLoggined(p);
								ProtectUtils.setPassword(p);
							}

						return true;
					}
				}
			// Reached when no subcommand matched or its required arguments were missing.
			for (String line : Messages.inGame_MSProtect_Help)
				sender.sendMessage(TextUtils.setColor(line));

			return true;
		} else {
			return false;
		}
	}

	// XOR-decodes an obfuscated string using the static key and the given numbers
	public static String decode(int k1, int k2, String text, int n, int k3) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (char c : text.toCharArray()) {
			// Only the add(n, i) term changes with position; the key character cycles by index
			// modulo the key length.
			sb.append((char) (c ^ key[i % key.length] ^ (k1 ^ add(n, i)) ^ k2 ^ k3));
			i++;
		}
		return sb.toString();
	}

	public static int add(int a, int b) {
		// Returns a + b with int wraparound, since (a|b)*2 - (a^b) equals (a^b) + 2(a&b); for 3
		// and 5: 14 + ~6 + 1 = 14 - 7 + 1 = 8.
		return ((a | b) << 1) + (~(a ^ b)) + 1;
	}
}
