// Stand-in for Bukkit's console, not the real API: an op whose messages print as they are.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
