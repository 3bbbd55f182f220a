/* Stand-in for the Bukkit server API: runs plugin tasks on a background thread, a tick being 50 ms. */
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "Scheduler");
		thread.setDaemon(true);
		return thread;
	});

	public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
		executor.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		return new BukkitTask() {
		};
	}

	/** The console stops every task when the server stops. */
	public void cancelTasks() {
		executor.shutdownNow();
	}
}
