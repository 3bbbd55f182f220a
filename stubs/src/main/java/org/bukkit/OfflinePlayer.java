/* Stand-in for the Bukkit server API: a player, online or not. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	UUID getUniqueId();

	String getName();
}
