// Stand-in for the Bukkit server API, not the real server: the members that the plug-in calls, run by ServerRunner.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	public static final List<Player> onlinePlayers = new ArrayList<>();
	private static final ConsoleCommandSender console = new ConsoleCommandSender();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final PluginManager pluginManager = new PluginManager();

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(onlinePlayers);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
