/*
 * Shows fixed information pages for the Economy command. With no argument or page 0 it prints the
 * credits and version, and page 1 lists the plugin's commands. More arguments get the usage line.
 */
package de.quavivan.command;

import de.quavivan.P;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Economy implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		// Both permissions are required here; economy.* alone does not pass, unlike in the other
		// commands.
		if (p.hasPermission("economy.economy") && p.hasPermission("economy.use")) {
			
			if (args.length == 0) {
				p.sendMessage("§6§m--------§r§6[§aEconomy§6]§m--------");
				p.sendMessage("§aEconomy System by Riverstone");
				p.sendMessage("§aVersion: b1.0");
				p.sendMessage("§a/Economy <page 0-1>");
				p.sendMessage("§6§m--------§r§6[§aEconomy§6]§m--------");
			} else if(args.length == 1) {
				// Pages match as exact strings, so only "0" and "1" print anything; "2" or "01"
				// sends no message.
				switch(args[0]) {
				case "0":
					p.sendMessage("§6§m--------§r§6[§aEconomy§6]§m--------");
					p.sendMessage("§aEconomy System by Riverstone");
					p.sendMessage("§aVersion: b1.0");
					p.sendMessage("§aChecke die Configs");
					p.sendMessage("§6§m--------§r§6[§aEconomy§6]§m--------");
					break;
				case "1":
					p.sendMessage("§6§m--------§r§6[§aEconomy§6]§m--------");
					p.sendMessage("§a/economy <page> zeigt diese Seite");
					p.sendMessage("§a/money <player> zeit das Geld von einem Spieler");
					p.sendMessage("§a/coins <set|remove|add> \n<Spieler|Anzahl> <Anzahl>\nGeld setzen");
					p.sendMessage("§a/pay <Spieler> <Anzahl> bezahlt einen Spieler");
					p.sendMessage("§6§m--------§r§6[§aEconomy§6]§m--------");
					break;
				}
			} else {
				p.sendMessage(P.getPrefix("use") + "economy <0-1>");
			}
		}else {
			p.sendMessage(P.getPrefix("pre") + P.getPrefix("perm"));
		}
		return true;
	}
}
