// Stand-in for Bukkit's scheduler, not the real API: timers counted in ticks, which ServerRunner gives every 50 ms.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Timer {
		Runnable task;
		long next;
		long period;
	}

	private final List<Timer> timers = new ArrayList<>();
	private long currentTick;

	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		Timer timer = new Timer();
		timer.task = task;
		timer.next = currentTick + delay;
		timer.period = Math.max(1, period);
		timers.add(timer);
	}

	// One tick: runs each task that is due; a task's exception is printed and the others go on
	public void tick() {
		for (Timer timer : timers) {
			if (timer.next > currentTick)
				continue;
			timer.next += timer.period;
			try {
				timer.task.run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		currentTick++;
	}
}
