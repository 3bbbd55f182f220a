/*
 * On each player join, when the database connection is open and no profile row exists for the
 * player's UUID, inserts a profile and credits the configured start amount.
 */
package de.quavivan.event;

import de.quavivan.EC_Config;
import de.quavivan.sql.SQL_Connection;
import de.quavivan.sql.SQL_Methods;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EV_Join implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (SQL_Connection.isConnected() && SQL_Methods.hasProfile(String.valueOf(p.getUniqueId())) == null) {
			SQL_Methods.createProfile(p);
			// The profile was just inserted with 0 coins, so this sets the balance to Startamount.
			SQL_Methods.addCoins(p, EC_Config.getInt("Startamount"));
		}
		
	}

}
