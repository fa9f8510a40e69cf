/*
 * Guards access for players by checking op status or a permission, login state, saved IP sessions
 * and a configured user list. Login state and pending passwords live in shared maps in HashMaps
 * keyed by display name. setPassword puts a pending password, existsPassword detects it, and
 * setUserLoggined marks login and drops that password. Text keys and messages come from decode,
 * which XORs characters with a key table and integer keys.
 */
package ru.braverex.msprotect.methods;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ru.braverex.msprotect.Main;
import ru.braverex.msprotect.configs.Config;
import ru.braverex.msprotect.configs.Messages;
import ru.braverex.msprotect.others.HashMaps;

public class ProtectUtils {

	/**
	 * Op players pass without the permission node; others must hold it.
	 */
	public static boolean checkPermissions(Player p) {
		boolean perms = true;
		if (!p.isOp() && !p.hasPermission(decode(-83527686, -1709965531, "", 1647537357, -1132786088))) {
			perms = false;
		}
		return perms;
	}

	public static boolean checkUserLoggined(Player p) {
		boolean loggined = true;
		// Only the key's presence counts as logged in; the stored value is never read here.
		if (!HashMaps.PlayerLoggined.containsKey(p.getDisplayName())) {
			loggined = false;
		}
		return loggined;
	}

	public static void setUserLoggined(Player p) {
		// Removing the pending password here makes existsPassword return false after login.
		HashMaps.PlayerLoggined.put(p.getDisplayName(), 0x964925ef);
		HashMaps.PlayerPassword.remove(p.getDisplayName());
	}

	public static void setUserNotLoggined(Player p) {
		HashMaps.PlayerLoggined.remove(p.getDisplayName());
	}

	public static boolean checkIPSession(Player p) {
		boolean session = true;
		FileConfiguration cfg = Main.instance.getConfig();
		// The path is the decoded prefix, the display name and the decoded suffix; Bukkit returns
		// an empty list for an absent path, so the check then fails.
		List<String> sessions = cfg.getStringList(decode(-1444417454, 1221329732, "", 1291142689, -355404489)
				+ p.getDisplayName()
				+ decode(1703518721, 695619819, "", 2032348974, -2092095186));
		if (!sessions.contains(PlayerUtils.getIP(p))) {
			session = false;
		}
		return session;
	}

	public static void kickWrong(Player p) {
		String kick = decode(621037958, 1671181344, "", 1157222751, 2127635906);
		for (String line : Messages.inGame_KickWrong) {
			// Each configured line is colored, has its placeholder replaced by
			// Config.Settings_Attempts and is followed by a decoded separator.
			kick = kick
					+ TextUtils.setColor(line.replace(decode(1502432770, 1147416677, "", 1631942433, -461975731),
							String.valueOf(Config.Settings_Attempts)))
					+ decode(-412047507, 1093999627, "", 800982446, -1077766619);
		}
		PlayerUtils.kickPlayer(p, kick);
	}

	public static void kickNotUsers(Player p) {
		String kick = decode(-1248068800, 945357354, "", 67785284, -2000618237);
		for (String line : Messages.inGame_NotUsers) {
			kick = kick + TextUtils.setColor(line) + decode(1585997106, 84812396, "", -1579898983, 1282517962);
		}
		PlayerUtils.kickPlayer(p, kick);
	}

	public static boolean checkUsers(Player p) {
		boolean users = true;
		FileConfiguration cfg = Main.instance.getConfig();
		if (!cfg.getConfigurationSection(decode(-1287454676, -632505614, "", -387723407, -1407948735))
				.contains(p.getDisplayName())) {
			users = false;
		}
		return users;
	}

	public static boolean existsPassword(Player p) {
		boolean password = true;
		if (!HashMaps.PlayerPassword.containsKey(p.getDisplayName())) {
			password = false;
		}
		return password;
	}

	public static void setPassword(Player p) {
		// A matching type gives every player the configured password; otherwise a random one is
		// stored and sent through VKUtils with the player's IP.
		if (Config.Settings_Type.equalsIgnoreCase(decode(-2013320301, 260226210, "", 1725232071, 282564222))) {
			HashMaps.PlayerPassword.put(p.getDisplayName(), Config.Settings_Password);
		} else {
			HashMaps.PlayerPassword.put(p.getDisplayName(), TextUtils.createRandom());
			String message = decode(1668942846, 2046737840, "", 973354369, -2054400063);
			// Unlike the kick messages, these lines are not passed through setColor.
			for (String line : Messages.inGroup_Password) {
				message = message
						+ line
								.replace(decode(83991380, 2105869564, "", -1248140095, 299188846),
										HashMaps.PlayerPassword.get(p.getDisplayName()))
								.replace(decode(-1963697880, 674231274, "", 1941917812, -315763304),
										p.getAddress().getAddress().getHostAddress())
						+ decode(-1545814228, 1265951495, "", 1023842377, -1838781018);
			}
			VKUtils.sendMessage(p.getDisplayName(), message);
		}
	}

	// Character key used by decode(), built by XOR-ing a fixed table with a repeating 7-step mask
	public static char[] xorKey;

	static {
		char[] chars = "".toCharArray();
		for (int q = 0; q < chars.length; ++q) {
			// The mask repeats every seven positions, so q = 9 gives 9 % 7 = 2 and uses 28.
			chars[q] = (char) (chars[q] ^ (q % 7 == 0 ? 4 : q % 7 == 1 ? 89 : q % 7 == 2 ? 28 : q % 7 == 3 ? 74 : q % 7 == 4 ? 75 : q % 7 == 5 ? 79 : 42));
		}
		xorKey = new String(chars).intern().toCharArray();
	}

	public static String decode(int key, int key2, String loc, int key3, int key4) {
		StringBuilder sb = new StringBuilder();
		int k = 0;
		for (char c : loc.toCharArray()) {
			// Because XOR undoes itself, calling this again with the same keys restores the input.
			sb.append((char) (c ^ xorKey[k % xorKey.length] ^ (key ^ combine(key3, k)) ^ key2 ^ key4));
			++k;
		}
		return sb.toString();
	}

	// Equivalent to key3 + index, written with bitwise operations
	public static int combine(int key3, int index) {
		// For key3 = 5 and index = 2: (5|2)<<1 = 14, ~(5^2)+1 = -7, so 14 - 7 = 7.
		return ((key3 | index) << 1)
           +	~(key3 ^ index) + 1;
	}
}
