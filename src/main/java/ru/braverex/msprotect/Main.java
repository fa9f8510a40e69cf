/*
 * Enables the plug-in: it keeps its instance in a static field, saves the default config, sets
 * both commands' executors, registers the join listener and starts the protect task.
 */
package ru.braverex.msprotect;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.braverex.msprotect.commands.CommandMSProtect;
import ru.braverex.msprotect.commands.CommandPass;
import ru.braverex.msprotect.events.EventJoin;
import ru.braverex.msprotect.methods.TaskUtils;

public class Main extends JavaPlugin {

	public static Main instance;

	@Override
	public void onEnable() {
		// Must come first, because ConfigUtils reads the config through this field.
		instance = this;
		saveDefaultConfig();
		getCommand("msprotect").setExecutor(new CommandMSProtect());
		getCommand("pass").setExecutor(new CommandPass());
		Bukkit.getPluginManager().registerEvents(new EventJoin(), this);
		TaskUtils.startProtectTask();
	}
}
