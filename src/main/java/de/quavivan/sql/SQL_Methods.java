/*
 * Reads and writes player profiles in a Profil table of UUID, player name and coin balance,
 * through the shared connection in SQL_Connection. createTable must have run on an open connection
 * before the other methods work. The coin methods use con directly and wrap SQL errors in
 * RuntimeException, while hasProfile and createProfile check isConnected first and only print on
 * failure. addCoins and removeCoins read the balance with getCoins and then write back the
 * computed total as an absolute value.
 */
package de.quavivan.sql;

import de.quavivan.EC_Config;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SQL_Methods {

	public static void createTable() {
		try {
			Statement s = SQL_Connection.con.createStatement();
			// IF NOT EXISTS lets this run on every startup; there is no key on UUID, so one row
			// per player depends on the join check.
			s.executeUpdate("CREATE TABLE IF NOT EXISTS Profil (UUID VARCHAR(100), Spielername VARCHAR(100), Coins INT(100))");
			s.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Returns the first matching row's Coins, or 0 when the UUID has no row, so callers cannot
	 * tell a missing profile from an empty balance.
	 */
	@SuppressWarnings("deprecation")
	public static int getCoins(OfflinePlayer t) {
		try {
			Statement s = SQL_Connection.con.createStatement();
			ResultSet rs = s.executeQuery("SELECT Coins FROM Profil WHERE UUID= '" + t.getUniqueId() + "'");
			if(rs.next()) {
				int coins = rs.getInt("Coins");
				s.close();
				return coins;
			}
			s.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return 0;
	}
	
	/**
	 * Writes an absolute balance; a UUID with no row updates nothing and raises no error.
	 */
	@SuppressWarnings("deprecation")
	public static void setCoins(OfflinePlayer p, int Coins) {
		try {
			Statement s = SQL_Connection.con.createStatement();
			s.executeUpdate("UPDATE Profil SET Coins = " + Coins + " WHERE UUID= '" + p.getUniqueId() + "'");
			s.close();
		} catch(SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void addCoins(OfflinePlayer p, int Coins) {
		// Example: stored 50 and Coins 25 give a total of 75. A missing profile reads as 0, but
		// the UPDATE then matches no row. A sum past Integer.MAX_VALUE wraps negative.
		int Playercoins = getCoins(p);
		int total = Playercoins + Coins;
		try {
		Statement s = SQL_Connection.con.createStatement();
		s.executeUpdate("UPDATE Profil SET Coins = "+ total + " WHERE UUID= '" + p.getUniqueId() + "'");
		s.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
		
	/**
	 * Only a positive stored balance that covers Coins is debited; else the noCoins text is sent.
	 */
	public static void removeCoins(OfflinePlayer p, int Coins) {
		// Example: stored 30 and Coins 50 give -20, so the message is sent and nothing is written;
		// stored 30 and Coins 10 writes 20. The message path casts p to CommandSender, so p must
		// be an online Player or the cast throws ClassCastException.
		int Playercoins = getCoins(p);
		int total = Playercoins - Coins;
		try {
			Statement s = SQL_Connection.con.createStatement();
			// In the message, & becomes § for colour codes, and the 'getCoins', 'getPlayerName'
			// and 'getPlayerUniqueID' placeholders are filled in.
			if(getCoins(p)<0) {
				((CommandSender) p).sendMessage(EC_Config.getString("Coins.noCoins").replace("&", "§").replace("'getCoins'", getCoins(p) + "").replace("'getPlayerName'", p.getName()).replace("'getPlayerUniqueID'", p.getUniqueId() + ""));
			} else if(getCoins(p)==0 || total < 0) {
				((CommandSender) p).sendMessage(EC_Config.getString("Coins.noCoins").replace("&", "§").replace("'getCoins'", getCoins(p) + "").replace("'getPlayerName'", p.getName()).replace("'getPlayerUniqueID'", p.getUniqueId() + ""));
			} else {
			s.executeUpdate("UPDATE Profil SET Coins = "+ total + " WHERE UUID= '" + p.getUniqueId() + "'");
			}
			s.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Matches on UUID. Returns the stored name, or null when there is no row, on error, or when not
	 * connected.
	 */
	public static String hasProfile(String uuid) {
		if (SQL_Connection.isConnected() == true) {
			try {
				// The UUID is bound as a parameter rather than concatenated into the SQL.
				PreparedStatement s = SQL_Connection.con.prepareStatement("SELECT Spielername FROM Profil WHERE UUID=?");
				s.setString(1, uuid);
				ResultSet rs = s.executeQuery();
				if (rs.next()) {
					String name = rs.getString("Spielername");
					s.close();
					return name;
				} else {
					s.close();
					return null;
				}
			} catch (SQLException e) {
				System.out.println("Ein Fehler ist aufgetretten");
				return null;
			}
		}
		return null;
	}
	
	public static void createProfile(Player player) {
		if (SQL_Connection.isConnected() == true) {
			try {
				// Coins starts at 0, and a failed insert is only printed, so a later addCoins
				// finds no row to update.
				PreparedStatement s = SQL_Connection.con.prepareStatement("INSERT INTO Profil (UUID, Spielername, Coins) VALUES (?,?,'0')");
				s.setString(1, String.valueOf(player.getUniqueId()));
				s.setString(2, player.getName());
				s.executeUpdate();
				s.close();
			} catch (SQLException e) {
				System.out.println("Ein fehler!");
			}
		}
	}
	
}
