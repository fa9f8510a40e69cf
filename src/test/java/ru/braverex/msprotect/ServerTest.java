/*
 * Each test class starts from an empty target/test-plugins folder and a newly enabled plug-in.
 * Only online players are dropped after each test: HashMaps and the config in memory keep what
 * earlier tests left, so each test uses nicks of its own.
 */
package ru.braverex.msprotect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.ServerRunner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

// Loads the plug-in as the stand-in server does, in target/, and gives what the lines and ticks print
abstract class ServerTest {

	static final File PLUGINS = new File("target/test-plugins");
	static final File CONFIG = new File(PLUGINS, "Security/config.yml");

	@BeforeAll
	static void startServer() throws Exception {
		// Sorting in reverse puts files before their folders, so every folder is already empty
		// when it is deleted.
		if (PLUGINS.exists())
			Files.walk(PLUGINS.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		ServerRunner.start(PLUGINS);
	}

	@AfterEach
	void quitAll() {
		Bukkit.onlinePlayers.clear();
	}

	/**
	 * Runs the lines through ServerRunner.handle in order and returns everything they printed.
	 */
	static String run(String... lines) {
		return output(() -> {
			for (String line : lines)
				ServerRunner.handle(line);
		});
	}

	// One second of the server: the protect task runs every 20 ticks
	static String second() {
		return output(() -> {
			for (int i = 0; i < 20; i++)
				Bukkit.getScheduler().tick();
		});
	}

	static String output(Runnable action) {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// An autoflush stream is used, and System.out is restored in finally even if the action
		// throws.
		System.setOut(new PrintStream(output, true));
		try {
			action.run();
		} finally {
			System.setOut(console);
		}
		// Only System.out is captured, so stack traces printed to System.err are not in the
		// result.
		return output.toString();
	}

	static String config() throws IOException {
		// Reads the file on disk, so it shows only what the plug-in has saved.
		return new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
	}
}
