/*
 * Reaches the plug-in's config through Main.instance, which onEnable sets.
 */
package ru.braverex.msprotect.methods;

import org.bukkit.configuration.file.FileConfiguration;

import ru.braverex.msprotect.Main;

public class ConfigUtils {

	public static FileConfiguration getConfig() {
		return Main.instance.getConfig();
	}
}
