/*
 * Holds the plug-in's message texts, each read from the Messages section of the config when the
 * class is first used.
 */
package ru.braverex.msprotect.configs;

import java.util.List;

import ru.braverex.msprotect.methods.ConfigUtils;

public class Messages {

	/**
	 * These static fields are read once, when the class is initialized. Main.instance must already
	 * be set by then, and later changes to the config in memory never reach them. A missing key
	 * gives null here.
	 */
	public static String inGame_MSProtect_Add = ConfigUtils.getConfig().getString("Messages.inGame_MSProtect_Add");
	public static String inGame_MSProtect_Remove = ConfigUtils.getConfig().getString("Messages.inGame_MSProtect_Remove");
	public static String inGame_MSProtect_RemoveIP = ConfigUtils.getConfig().getString("Messages.inGame_MSProtect_RemoveIP");
	public static String inGame_Loggined = ConfigUtils.getConfig().getString("Messages.inGame_Loggined");
	public static String inGame_SuccesfulLogin = ConfigUtils.getConfig().getString("Messages.inGame_SuccesfulLogin");
	public static String inGame_WrongPassword = ConfigUtils.getConfig().getString("Messages.inGame_WrongPassword");
	public static String inGame_PasswordEnter = ConfigUtils.getConfig().getString("Messages.inGame_PasswordEnter");
	/**
	 * A missing list key gives an empty list, not null.
	 */
	public static List<String> inGame_MSProtect_Help = ConfigUtils.getConfig().getStringList("Messages.inGame_MSProtect_Help");
	public static List<String> inGame_KickWrong = ConfigUtils.getConfig().getStringList("Messages.inGame_KickWrong");
	public static List<String> inGame_NotUsers = ConfigUtils.getConfig().getStringList("Messages.inGame_NotUsers");
	public static List<String> inGroup_Password = ConfigUtils.getConfig().getStringList("Messages.inGroup_Password");

}
