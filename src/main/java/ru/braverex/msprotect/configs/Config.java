/*
 * Holds plugin settings in static fields read once from ConfigUtils.getConfig() when the class is
 * first initialized, each path produced by the class's own decrypt.
 */
package ru.braverex.msprotect.configs;

import org.bukkit.configuration.ConfigurationSection;

import ru.braverex.msprotect.methods.ConfigUtils;

public class Config {
	
	public static char[] key;
	// builds the XOR key used by decrypt
	static {char[] key = "".toCharArray();for (int i = 0; i < key.length; i++) {key[i] ^= i % 7 == 0 ? 123 : (i % 7 == 1 ? 49 : (i % 7 == 2 ? 15 : (i % 7 == 3 ? 20 : (i % 7 == 4 ? 98 : (i % 7 == 5 ? 55 : 62)))));}Config.key = new String(key).intern().toCharArray();}
	/**
	 * Static initializers run in source order, so the key block above sets Config.key before these
	 * calls; the shown code never re-reads these fields.
	 */
	public static String Settings_Type = ConfigUtils.getConfig().getString(decrypt(-2046737287, -436115411, "", 1843868829, 556482579));
	public static String Settings_Token = ConfigUtils.getConfig().getString(decrypt(-579172952, -621057864, "", 1852833915, 1316106779));
	public static String Settings_APIVersion = ConfigUtils.getConfig().getString(decrypt(74062247, 763266055, "", -89639648, 1071505923));
	public static String Settings_Password = ConfigUtils.getConfig().getString(decrypt(-845511993, -1043054671, "", -1969252314, 1831397471));
	/**
	 * Bukkit's getInt yields 0 when the path is absent.
	 */
	public static int Settings_Attempts = ConfigUtils.getConfig().getInt(decrypt(-787797494, -1320942316, "", -2128751307, 857775959));
	public static ConfigurationSection Users = ConfigUtils.getConfig().getConfigurationSection(decrypt(81538905, 779766722, "", 1601492995, 1208007157));
	/**
	 * Each character of s4 is XORed with the key character at j modulo the key length and with
	 * magic1 ^ mix(magic3, j) ^ magic2 ^ magic4. mix(x, y) equals x + y, because 2(x|y) - (x^y) is
	 * (x|y) + (x&y); for example, mix(5, 3) gives 14 - 6 = 8.
	 */
	public static String decrypt(int magic1, int magic2, String s4, int magic3, int magic4) {StringBuilder st = new StringBuilder();int j = 0;for (char c : s4.toCharArray()) {st.append((char)(c ^ Config.key[j % Config.key.length] ^ (magic1 ^ mix(magic3, j)) ^ magic2 ^ magic4));j++;}return st.toString();}public static int mix(int x, int y) { return ((x | y) << 1) + (~(x ^ y) + 1); }
	
}
