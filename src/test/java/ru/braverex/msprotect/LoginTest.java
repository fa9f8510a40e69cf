/*
 * Starts the VKStandIn HTTP server once for the class and points VK.APIAddress at it. Each test
 * then types server lines and checks the printed output together with the codes kept in
 * HashMaps.PlayerPassword.
 */
package ru.braverex.msprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.braverex.msprotect.others.HashMaps;
import vk.VKStandIn;

// Joins, /pass and the reminders, with the codes sent to the VK stand-in
class LoginTest extends ServerTest {

	@BeforeAll
	static void pointVKAtStandIn() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		int port = VKStandIn.start(0).getAddress().getPort();
		// The trailing slash is needed: VKUtils appends messages.send, giving
		// /method/messages.send, the context the server listens on.
		Main.instance.getConfig().set("VK.APIAddress", "http://127.0.0.1:" + port + "/method/");
	}

	@Test
	void joinKicksProtectedPlayerWhoIsNoUser() {
		// Eve was never added with msprotect, so the join kicks her at once.
		assertEquals("Eve was kicked: You are not on the list of protected users.\n", run("join Eve 127.0.0.4 op"));
	}

	@Test
	void userFromNewIPIsLockedUntilTheCodeSentToVK() throws Exception {
		// The two spaces make the first argument empty, which is the add branch that MainTest
		// shows.
		run("msprotect  Ann 42");
		String sent = run("join Ann 127.0.0.5 op");
		String code = HashMaps.PlayerPassword.get("Ann");
		assertEquals(9, code.length());
		// The hidden placeholders are empty, so the IP stands between the code's letters
		assertTrue(sent.startsWith("VK message to 0: "));
		assertTrue(sent.replace("127.0.0.5", "").contains(code));

		assertEquals("[Ann] You are logged in.\n", run("as Ann pass " + code));
		// config() reads the file, so this also proves the IP was saved to disk.
		assertTrue(config().contains("\nAnn:\n- 127.0.0.5\n"));
		// After a quit and a join from the saved IP, Ann is logged in without a code, and /pass
		// only says so.
		assertEquals("[Ann] You are logged in already.\n", run("quit Ann", "join Ann 127.0.0.5 op", "as Ann pass " + code));
	}

	@Test
	void failedSendIsToldToConsole() {
		String address = Main.instance.getConfig().getString("VK.APIAddress");
		// The new path, .../method/missing/messages.send, has no context on the server, so it
		// answers 404 and the plug-in reports FileNotFoundException.
		Main.instance.getConfig().set("VK.APIAddress", address + "missing/");
		try {
			run("msprotect  Ned 3");
			assertTrue(run("join Ned 127.0.0.9 op").startsWith("VK did not send the message to Ned: java.io.FileNotFoundException"));
		} finally {
			// Restored in finally because later tests in this class share the address.
			Main.instance.getConfig().set("VK.APIAddress", address);
		}
	}

	@Test
	void wrongPasswordKicks() {
		run("msprotect  Ivy 7", "join Ivy 127.0.0.6 op");
		assertTrue(run("as Ivy pass wrong").startsWith("Ivy was kicked: "));
		// The kick also drops Ivy from the online list.
		assertTrue(Bukkit.getOnlinePlayers().isEmpty());
	}

	@Test
	void consolePassDoesNothing() {
		// Empty output shows the executor returned true, since a false return would print the
		// usage.
		assertEquals("", run("pass abc"));
	}

	@Test
	void taskRemindsLockedPlayerOnly() {
		run("msprotect  Lu 1", "join Lu 127.0.0.7 op", "msprotect  Mo 2", "join Mo 127.0.0.8 op");
		run("as Mo pass " + HashMaps.PlayerPassword.get("Mo"));
		// One second is 20 ticks, enough for the protect task to remind Lu, who is still locked,
		// while Mo has logged in.
		String reminders = second();
		assertTrue(reminders.contains("[Lu] Enter your password: /pass <password>\n"));
		assertFalse(reminders.contains("[Mo]"));
	}
}
