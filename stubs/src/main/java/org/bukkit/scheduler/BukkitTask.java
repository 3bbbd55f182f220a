/* Stand-in for the Bukkit server API: a task that the scheduler runs. */
package org.bukkit.scheduler;

public interface BukkitTask {
}
