/*
 * Static entry point for other plugins: balance reads and changes go straight to SQL_Methods, and
 * the plugin instance and the shared config are passed through unchanged. No checks on the player
 * or the amount happen in this class.
 */
package de.quavivan.api;

import de.quavivan.EC_Config;
import de.quavivan.EC_Main;
import de.quavivan.sql.SQL_Methods;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;

public class EconomyAPI {

	public static int getMoney(OfflinePlayer player) {
		return SQL_Methods.getCoins(player);
	}
	
	public static void setMoney(OfflinePlayer player, int amount) {
		SQL_Methods.setCoins(player, amount);
	}
	
	public static void addMoney(OfflinePlayer player, int amount) {
		SQL_Methods.addCoins(player, amount);
	}
	
	public static void removeMoney(OfflinePlayer player, int amount) {
		SQL_Methods.removeCoins(player, amount);
	}
	
	public static EC_Main getPlugin() {
		return EC_Main.getInstance();
	}
	
	public static YamlConfiguration getConfig() {
		return EC_Config.getConfig();
	}
	
	
}
