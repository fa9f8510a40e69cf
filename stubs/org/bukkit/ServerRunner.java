// Stand-in for the Minecraft server, not the real one: it loads the plug-in that plugin.yml names, then runs
// the lines typed on standard input and the scheduled tasks on one thread until the input ends.
// Lines: "join NICK IP [op]", "quit NICK", "as NICK LINE" (that player types the command LINE), else a console command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ServerRunner {

	private static final Map<String, PluginCommand> commands = new HashMap<>();
	// Marks the end of the input: compared by identity, so no typed line can be it
	private static final String END = new String("");

	public static void main(String[] args) throws Exception {
		start(new File("plugins"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine())
					lines.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add(END);
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.currentTimeMillis();
		while (true) {
			String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == END)
				break;
			if (line != null)
				handle(line);
			if (System.currentTimeMillis() >= nextTick) {
				Bukkit.getScheduler().tick();
				nextTick += 50;
			}
		}
	}

	// Creates the plug-in that plugin.yml names in its folder under pluginsFolder, with its commands, and enables it
	@SuppressWarnings("unchecked")
	public static void start(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = ServerRunner.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet())
			commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
	}

	public static void handle(String line) {
		String[] words = line.split(" ");
		try {
			if (words[0].equals("join") && words.length > 2) {
				Player player = new Player(words[1], words[2], words.length > 3 && words[3].equals("op"));
				Bukkit.onlinePlayers.add(player);
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("quit") && words.length > 1) {
				Bukkit.onlinePlayers.removeIf(player -> player.getDisplayName().equals(words[1]));
			} else if (words[0].equals("as") && words.length > 2) {
				Player player = null;
				for (Player online : Bukkit.getOnlinePlayers())
					if (online.getDisplayName().equals(words[1]))
						player = online;
				if (player == null)
					System.out.println(words[1] + " is not online");
				else
					dispatch(player, line.substring(words[0].length() + words[1].length() + 2));
			} else {
				dispatch(Bukkit.getConsoleSender(), line);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// Split on single spaces as a server does: two spaces give an empty word
	private static void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command: " + words[0]);
		else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.getUsage());
	}
}
