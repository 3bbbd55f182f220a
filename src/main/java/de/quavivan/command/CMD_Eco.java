/*
 * Handles the eco command by argument count: none shows the sender's balance, one shows an online
 * player's balance, two sets, adds or removes on the sender's own balance, and three does the same
 * for a named online player. Balances are read and changed only through SQL_Methods, and replies
 * come from EC_Config templates with & turned into § and placeholders filled in. Every amount is
 * parsed before the SQL_Methods call that uses it, so a bad number stops the command before any
 * balance changes.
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

public class CMD_Eco implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		try {
			if (args.length == 0) {
				// Either economy.use together with economy.money.self, or one of economy.* or
				// economy.money, lets the sender see their own balance.
				if ((p.hasPermission("economy.use") && p.hasPermission("economy.money.self")) || p.hasPermission("economy.*")
						|| p.hasPermission("economy.money")) {

					p.sendMessage(P.getPrefix("pre")
							+ EC_Config.getString("Money.self").replace("&", "§").replace("%getAmount%",
									SQL_Methods.getCoins(p) + ""));

				} else {
					p.sendMessage(P.getPrefix("pre") + P.getPrefix("perm"));
				}
			} else if (args.length == 1) {
				// Bukkit.getPlayer finds online players only and may match a name prefix, so the
				// exact-name check below tells a full match from a partial one.
				Player ta = Bukkit.getPlayer(args[0]);
				if (ta == null) {
					p.sendMessage(P.getPrefix("pre") + P.getPrefix("offline"));
				} else if (args[0].equalsIgnoreCase(ta.getName())) {
					p.sendMessage(P.getPrefix("pre")
							+ EC_Config.getString("Money.other").replace("&", "§")
									.replace("%getTargetPlayerAmount%", SQL_Methods.getCoins(ta) + "")
									.replace("%getTargetPlayerName%", ta.getName()));
				} else {
					// Reached when args[0] only partly names a player, for example "Ste" matching
					// "Steve".
					p.sendMessage(P.getPrefix("use") + "coins <set|remove|add> <Spieler|Anzahl> <Anzahl>");
				}

			} else if (args.length == 2) {
				if ((p.hasPermission("economy.use") && p.hasPermission("economy.eco.self"))
						|| p.hasPermission("economy.*") || p.hasPermission("economy.eco")) {

					// Any + or - in the amount is rejected before parsing, so "-50" gets the usage
					// line instead of reaching the balance methods.
					if (args[1].contains("+") || args[1].contains("-")) {
						p.sendMessage(P.getPrefix("use") + "coins <set|remove|add> <Spieler|Anzahl> <Anzahl>");
					} else {
						// Only set, add and remove act here; any other word sends no message.
						switch(args[0]) {
						case "set":
							SQL_Methods.setCoins(p, Integer.parseInt(args[1]));
							p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Eco.set.self").replace("&", "§")
									.replace("%getPayment%", Integer.parseInt(args[1]) + ""));
							break;
						case "add":
							SQL_Methods.addCoins(p, Integer.parseInt(args[1]));
							p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Eco.add.self").replace("&", "§")
									.replace("%getPayment%", Integer.parseInt(args[1]) + ""));
							break;
						case "remove":
							// The balance is compared with the amount first, so a balance of 300
							// allows removing 300 but not 301, which gets Coins.noCoins instead.
							if (SQL_Methods.getCoins(p) >= Integer.parseInt(args[1])) {
								SQL_Methods.removeCoins(p, Integer.parseInt(args[1]));
								p.sendMessage(P.getPrefix("pre")
										+ EC_Config.getString("Eco.remove.self").replace("&", "§")
												.replace("%getPayment%", Integer.parseInt(args[1]) + ""));
							} else {
								p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Coins.noCoins").replace("&", "§"));
							}
							break;
						}
					}
				} else {
					p.sendMessage(P.getPrefix("pre") + P.getPrefix("perm"));
				}
			} else if (args.length == 3) {
				if ((p.hasPermission("economy.use") && p.hasPermission("economy.eco.self"))
						|| p.hasPermission("economy.*") || p.hasPermission("economy.eco")) {

					// An unknown or offline target ends the command before the amount is parsed.
					Player t = Bukkit.getPlayer(args[1]);
					if (t == null) {
						p.sendMessage(P.getPrefix("pre") + P.getPrefix("offline"));
						return true;
					}

					switch (args[0]) {
					case "set":
						SQL_Methods.setCoins(t, Integer.parseInt(args[2]));
						p.sendMessage(P.getPrefix("pre")
								+ EC_Config.getString("Eco.set.others").replace("&", "§")
										.replace("%getPayment%", Integer.parseInt(args[2]) + "")
										.replace("%getTargetPlayerName%", t.getName()));
						break;
					case "add":
						SQL_Methods.addCoins(t, Integer.parseInt(args[2]));
						p.sendMessage(P.getPrefix("pre")
								+ EC_Config.getString("Eco.add.others").replace("&", "§")
										.replace("%getPayment%", Integer.parseInt(args[2]) + "")
										.replace("%getTargetPlayerName%", t.getName()));
						break;
					case "remove":
						if (SQL_Methods.getCoins(t) >= Integer.parseInt(args[2])) {
							SQL_Methods.removeCoins(t, Integer.parseInt(args[2]));
							p.sendMessage(P.getPrefix("pre")
									+ EC_Config.getString("Eco.remove.others").replace("&", "§")
											.replace("%getPayment%", Integer.parseInt(args[2]) + "").replace("%getTargetPlayerName%",
													t.getName()));
						} else {
							p.sendMessage(P.getPrefix("pre") + EC_Config.getString("Coins.noCoins").replace("&", "§"));
						}
						break;
					// An unknown action gets a reminder listing the three valid words.
					default:
						p.sendMessage(P.getPrefix("pre") + "§c<set|remove|add>");
						break;
					}
				} else {
					p.sendMessage(P.getPrefix("pre") + P.getPrefix("perm"));
				}
			} else {
				p.sendMessage(P.getPrefix("use") + "coins <set|remove|add> <Spieler|Anzahl> <Anzahl>");
			}
		} catch (NumberFormatException e) {
			// Any failed parse ends here, including values beyond the int range such as
			// 3000000000.
			p.sendMessage(P.getPrefix("use") + "coins <set|remove|add> <Spieler|Anzahl> <Anzahl>");
		}
		return true;
	}

}
