// Stand-in for Bukkit's Player, not the real API: what he is sent prints as "[NICK] text".
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final InetSocketAddress address;
	private final boolean op;

	public Player(String name, String ip, boolean op) {
		this.name = name;
		this.address = new InetSocketAddress(ip, 25565);
		this.op = op;
	}

	public String getDisplayName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void kickPlayer(String reason) {
		Bukkit.onlinePlayers.remove(this);
		System.out.println(name + " was kicked: " + reason);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	// No permissions plug-in here: a permission that nobody granted is an op's alone
	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
