/*
 * Enables the plugin in a fixed order: default config.yml copied, EC_Config defaults set, MySQL
 * connected, table created, ping called, then listeners and commands registered through EC_Util;
 * disabling only disconnects.
 */
package de.quavivan;

import de.quavivan.sql.SQL_Connection;
import de.quavivan.sql.SQL_Methods;

import org.bukkit.plugin.java.JavaPlugin;

public class EC_Main extends JavaPlugin {

	private static EC_Main instance;

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		EC_Config.setDefault();
		SQL_Connection.connectMySQL();
		SQL_Methods.createTable();
		SQL_Connection.ping();
		EC_Util.registerEvent(this);
		EC_Util.registerCommand(this);
	}

	@Override
	public void onDisable() {
		SQL_Connection.disconnect();
	}

	public static EC_Main getInstance() {
		return instance;
	}
}
