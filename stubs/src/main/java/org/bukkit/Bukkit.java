/* Stand-in for the Bukkit server API: the server's static entry point, holding the online players. */
package org.bukkit;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final Map<String, Player> players = new ConcurrentHashMap<>();

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The online player of that name, ignoring case, or null. */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	/** The console brings a player online. */
	public static void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(Locale.ROOT), player);
	}
}
