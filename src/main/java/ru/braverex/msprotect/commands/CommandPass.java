/*
 * Handles the login command: an op, or a player holding a permission, who is not yet logged in
 * passes a password as the first argument. A match marks them logged in and adds their IP address
 * to a per-player list in the plugin config, saving only when the address is new. A miss updates a
 * per-name attempt counter in the shared HashMaps store and kicks the player at zero.
 */
package ru.braverex.msprotect.commands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.braverex.msprotect.Main;
import ru.braverex.msprotect.configs.Config;
import ru.braverex.msprotect.configs.Messages;
import ru.braverex.msprotect.methods.ConfigUtils;
import ru.braverex.msprotect.methods.ProtectUtils;
import ru.braverex.msprotect.methods.TextUtils;
import ru.braverex.msprotect.others.HashMaps;

public class CommandPass implements CommandExecutor{
	
	public static char[] key;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player player = (Player) sender;
		// Non-players and players without the permission get no reply, and returning true keeps
		// Bukkit from printing the usage text.
		if(!player.isOp() && !player.hasPermission(decrypt(21682707, -1227437641, "", -1006678906, 669573673))) return true;
		if(ProtectUtils.checkUserLoggined(player)) {
			player.sendMessage(TextUtils.setColor(Messages.inGame_Loggined));
			return true;
		}
		if(args.length > 0) {
			// Stored passwords are looked up by display name, the same key used for the attempt
			// counter and the IP list path.
			if(matchesPassword(args[0], HashMaps.PlayerPassword.get(player.getDisplayName()))) {
				player.sendMessage(TextUtils.setColor(Messages.inGame_SuccesfulLogin));
				ProtectUtils.setUserLoggined(player);
				List<String> user_ip = ConfigUtils.getConfig().getStringList(decrypt(1335046773, 327829343, "", 1391402130, 608049551)+player.getDisplayName()+decrypt(-973881422, 1079496434, "", -868455681, 1891435085));
				// A known address returns early, so the config is not rewritten on every login.
				if(user_ip.contains(player.getAddress().getAddress().getHostAddress())) return true;
				user_ip.add(player.getAddress().getAddress().getHostAddress());
				Main.instance.getConfig().set(decrypt(1302267064, 2137670688, "", -1476545529, 740353635)+player.getDisplayName()+decrypt(151977613, 936528815, "", -1298043754, 691208569), user_ip);
				Main.instance.saveConfig();
			    return true;
			}
			if(!HashMaps.AttemptsLogin.containsKey(player.getDisplayName())) {
				HashMaps.AttemptsLogin.put(player.getDisplayName(), Config.Settings_Attempts);
			}else {
				// The first wrong try stores the full Settings_Attempts value and later ones
				// subtract one, so with 3 attempts the counter reads 3, 2, 1 and then 0 on the
				// fourth wrong try, which kicks.
				HashMaps.AttemptsLogin.put(player.getDisplayName(), HashMaps.AttemptsLogin.get(player.getDisplayName())-1);
			}
			if(HashMaps.AttemptsLogin.get(player.getDisplayName()) == 0) ProtectUtils.kickWrong(player);
			// The message is still sent after a kick, with the current counter value put into it.
			player.sendMessage(TextUtils.setColor(Messages.inGame_WrongPassword.replace(decrypt(1786832333, -153540237, "", 1307319424, -1717855327), String.valueOf(HashMaps.AttemptsLogin.get(player.getDisplayName())))));
		}
		return true;
	}
	
	private static boolean matchesPassword(String given, String stored) {
		// A missing stored password always fails; MessageDigest.isEqual compares the UTF-8 bytes
		// in a time that does not depend on where they first differ.
		if(given == null || stored == null) return false;
		return MessageDigest.isEqual(given.getBytes(StandardCharsets.UTF_8), stored.getBytes(StandardCharsets.UTF_8));
	}
	// builds the XOR key used by decrypt
	static {char[] key = "".toCharArray();for (int i = 0; i < key.length; i++) {key[i] ^= i % 7 == 0 ? 57 : (i % 7 == 1 ? 108 : (i % 7 == 2 ? 93 : (i % 7 == 3 ? 57 : (i % 7 == 4 ? 112 : (i % 7 == 5 ? 86 : 14)))));}CommandPass.key = new String(key).intern().toCharArray();}public static String decrypt(int magic1, int magic2, String s4, int magic3, int magic4) {StringBuilder st = new StringBuilder();int j = 0;for (char c : s4.toCharArray()) {st.append((char)(c ^ CommandPass.key[j % CommandPass.key.length] ^ (magic1 ^ mix(magic3, j)) ^ magic2 ^ magic4));j++;}return st.toString();}public static int toInt(int mask) {return mask;}public static int mix(int x, int y) { return ((x | y) << 1) + (~(x ^ y) + 1); }
}
