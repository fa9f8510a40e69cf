/*
 * Checks what onEnable sets up, how msprotect answers the console and a player who is not an op,
 * and how the protect task kicks a player who is no user.
 */
package ru.braverex.msprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ru.braverex.msprotect.commands.CommandMSProtect;
import ru.braverex.msprotect.commands.CommandPass;

class MainTest extends ServerTest {

	@Test
	void startSavesConfigAndSetsCommands() {
		// The file exists only because saveDefaultConfig copied it, ServerTest having emptied the
		// folder.
		assertTrue(CONFIG.isFile());
		assertInstanceOf(CommandMSProtect.class, Main.instance.getCommand("msprotect").getExecutor());
		assertInstanceOf(CommandPass.class, Main.instance.getCommand("pass").getExecutor());
	}

	@Test
	void msprotectWithoutArgumentsShowsHelp() {
		assertEquals("Security: /msprotect adds a user with his VK id, removes a user, or resets his IP addresses.\n",
				run("msprotect"));
	}

	@Test
	void msprotectShowsUsageToPlayerWhoIsNoOp() {
		// Al joined without op, so the executor returns false and the runner prints the usage from
		// plugin.yml.
		assertEquals("[Al] /msprotect\n", run("join Al 127.0.0.2", "as Al msprotect"));
	}

	// The hidden first word is empty at run time: two spaces take the branch that adds a user
	@Test
	void msprotectWithEmptyFirstWordAddsUser() throws Exception {
		// The reply mixes the nick into other text, and the saved file holds Bob with an empty
		// list of IPs.
		assertTrue(run("msprotect  Bob 123").startsWith("BobUBobsBobeBobr"));
		assertTrue(config().contains("\nBob: []\n"));
	}

	@Test
	void protectTaskKicksProtectedPlayerWhoIsNoUser() {
		// Cy is written straight into the config so his join passes the user check. He is then
		// removed, so the next run of the protect task kicks him.
		Main.instance.getConfig().set("Cy", Arrays.asList("127.0.0.3"));
		run("join Cy 127.0.0.3 op");
		Main.instance.getConfig().set("Cy", null);
		assertEquals("Cy was kicked: You are not on the list of protected users.\n", second());
	}
}
