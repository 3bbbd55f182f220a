/*
 * Moves money from the sender to another online player for the pay command. The checks run in
 * order: permission, amount format, non-negative amount, enough balance, target online, and target
 * not the sender. Only then is the target credited, the sender debited, and both told through the
 * Pay.self and Pay.other templates.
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

public class CMD_Pay implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		
		if((p.hasPermission("economy.use") && p.hasPermission("economy.pay")) || p.hasPermission("economy.*")) {
			// The regex allows only an optional minus followed by digits, so "5x" or "1.5" gets
			// the usage line without being parsed.
			if (args.length == 2 && args[1].matches("-?\\d+")) {
				if (Integer.parseInt(args[1]) < 0) {
					p.sendMessage(P.getPrefix("use") + "pay <spieler> <wert>");
				} else if (SQL_Methods.getCoins(p) >= Integer.parseInt(args[1])) {
					Player t = Bukkit.getPlayer(args[0]);
					if (t == null) {
						p.sendMessage(P.getPrefix("pre") + P.getPrefix("offline"));
					} else if (t.getName() != p.getName()) {
						// The target is credited before the sender is debited, through two
						// separate SQL_Methods calls.
						SQL_Methods.addCoins(t, Integer.parseInt(args[1]));
						SQL_Methods.removeCoins(p, Integer.parseInt(args[1]));
						p.sendMessage(P.getPrefix("pre")
								+ EC_Config.getString("Pay.self").replace("&", "§")
										.replace("%getTargetPlayerName%", t.getName())
										.replace("%getAmountOfPay%", Integer.parseInt(args[1]) + ""));

						t.sendMessage(P.getPrefix("pre") + EC_Config.getString("Pay.other").replace("&", "§")
								.replace("%getAmountOfPay%", Integer.parseInt(args[1]) + "").replace("%getPlayerName%", p.getName()));
					}else {
						// Prefix.pay holds the refusal text shown when the target is the sender.
						p.sendMessage(P.getPrefix("pre") + P.getPrefix("pay"));
					}
				} else {
					p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Coins.noCoins").replace("&", "§"));
				}
			} else {
				p.sendMessage(P.getPrefix("use") + "pay <spieler> <wert>");
			}
		}else {
			p.sendMessage(P.getPrefix("pre") + P.getPrefix("perm"));
		}
		return true;
	}
}
