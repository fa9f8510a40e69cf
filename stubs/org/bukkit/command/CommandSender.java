// Stand-in for Bukkit's CommandSender, not the real API.
package org.bukkit.command;

public interface CommandSender {

	boolean isOp();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
