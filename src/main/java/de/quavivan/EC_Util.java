/*
 * Connects the plugin to Bukkit: one method registers the join listener, the other binds the eco,
 * money, Economy and pay commands to their executors.
 */
package de.quavivan;

import de.quavivan.command.CMD_Eco;
import de.quavivan.command.CMD_Economy;
import de.quavivan.command.CMD_Money;
import de.quavivan.command.CMD_Pay;
import de.quavivan.event.EV_Join;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class EC_Util {

	public static final synchronized void registerEvent(EC_Main main) {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new EV_Join(), main);
	}

	/**
	 * getCommand returns null for a name not declared in the plugin's plugin.yml, so each name
	 * here must match that file.
	 */
	public static final synchronized void registerCommand(EC_Main main) {
		main.getCommand("eco").setExecutor(new CMD_Eco());
		main.getCommand("money").setExecutor(new CMD_Money());
		main.getCommand("Economy").setExecutor(new CMD_Economy());
		main.getCommand("pay").setExecutor(new CMD_Pay());
	}
	
}
