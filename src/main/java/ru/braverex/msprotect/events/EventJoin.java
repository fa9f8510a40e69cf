/*
 * Sorts each joining player. If checkPermissions is false, nothing happens. A player who is not
 * among the users is kicked, and a known IP session logs him in. Otherwise he is locked, his login
 * attempts are cleared and a password is made if he has none.
 */
package ru.braverex.msprotect.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.braverex.msprotect.methods.ProtectUtils;
import ru.braverex.msprotect.others.HashMaps;

public class EventJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (!ProtectUtils.checkPermissions(p)) return;
		if (!ProtectUtils.checkUsers(p)) {
			ProtectUtils.kickNotUsers(p);
			return;
		}
		if (ProtectUtils.checkIPSession(p)) {
			ProtectUtils.setUserLoggined(p);
			return;
		}
		ProtectUtils.setUserNotLoggined(p);
		HashMaps.AttemptsLogin.remove(p.getDisplayName());
		if (!ProtectUtils.existsPassword(p)) ProtectUtils.setPassword(p);
	}
}
