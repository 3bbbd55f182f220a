/*
 * Shows balances for the money command: with no argument the sender's own, with one argument an
 * online player's, and otherwise a usage line. Amounts come from SQL_Methods and go into the
 * Money.self or Money.other template after & is turned into §.
 */
package de.quavivan.command;

import de.quavivan.EC_Config;
import de.quavivan.P;
import de.quavivan.sql.SQL_Methods;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Money implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(args.length == 0) {
			// The own balance needs economy.use with economy.money.self, or economy.money.
			if((p.hasPermission("economy.use") && p.hasPermission("economy.money.self")) || p.hasPermission("economy.money")) {
				p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Money.self").replace("&", "§").replace("%getAmount%", SQL_Methods.getCoins(p) + ""));
			}else {
				p.sendMessage(P.getPrefix("pre") + P.getPrefix("perm"));
			}
		}else if (args.length == 1) {
			// Looking up another player has no permission check, and getPlayer may match a name
			// prefix, so "Ste" can show the balance of "Steve" under his full name.
			Player t = Bukkit.getPlayer(args[0]);
			
			if(t == null) {
				p.sendMessage(P.getPrefix("pre") + P.getPrefix("offline"));
			}else {
				p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Money.other").replace("&", "§").replace("%getTargetPlayerName%", t.getName()).replace("%getTargetPlayerAmount%", SQL_Methods.getCoins(t) + ""));
			}
			
		}else {
			p.sendMessage(P.getPrefix("use") + "money <Spieler>");
		}
		
		return true;
	}
}
