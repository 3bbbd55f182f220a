/*
 * Holds one shared static JDBC connection to a MySQL database, with host, port, database name and
 * credentials read from the plugin config when the class is first loaded. connectMySQL opens the
 * connection, isConnected reports whether it is open, ping schedules a repeating asynchronous task
 * that either runs a trivial query or reconnects, and disconnect closes it. The connected flag is
 * rewritten by both connectMySQL and isConnected, so it holds only the result of the latest call.
 */
package de.quavivan.sql;

import de.quavivan.EC_Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public class SQL_Connection {
	
	public static int pingTimer = 1200;
	public static BukkitTask pingTask;
	public static Connection con;
	public static boolean connected;
	/**
	 * These values are read once, when the class loads, so later config edits are not picked up,
	 * and EC_Main's instance must already exist by then.
	 */
	public static String host =  EC_Main.getInstance().getConfig().getString("Config.MySQL.Host");
	public static String password = EC_Main.getInstance().getConfig().getString("Config.MySQL.Password");
	public static String database = EC_Main.getInstance().getConfig().getString("Config.MySQL.Database");
	public static String user = EC_Main.getInstance().getConfig().getString("Config.MySQL.User");
	public static int port = EC_Main.getInstance().getConfig().getInt("Config.MySQL.Port");

	
	public static boolean connectMySQL(){
		connected = false;
		try {
			try {
				// A missing driver class is only logged; getConnection still runs and throws
				// SQLException if no driver accepts the URL.
				Class.forName("com.mysql.jdbc.Driver");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			con = DriverManager.getConnection("jdbc:mysql://" + SQL_Connection.host + ":" + SQL_Connection.port+ "/" + SQL_Connection.database, SQL_Connection.user, SQL_Connection.password);
            connected = true;
		} catch (SQLException e) {
			System.out.println("Es konnte keine verbindung hergestellt werden!");
		}
		return connected;
	}
	/**
	 * True while con is assigned and not closed, by disconnect or by a failed query on a dropped
	 * connection.
	 */
	public static boolean isConnected(){
		connected = false;
		try {
			if(con != null && !con.isClosed()) {
				connected = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return connected;
	}
		// Keeps the connection alive by querying periodically, reconnecting if none is open
		public static void ping() {
		    pingTask = Bukkit.getScheduler().runTaskTimerAsynchronously(EC_Main.getInstance(), new Runnable() {
	
				@Override
				public void run() {
					try
				    {
				      if (isConnected() == true) {
				        Statement s = SQL_Connection.con.createStatement();
				        s.executeQuery("/* ping */ SELECT 1");
				        s.close();
				      } else {
				        connectMySQL();
				      }
				    } catch (SQLException e) {
				    	System.out.println("Ein Fehler ist aufgetretten");
				    }
				}
	    	}
		    
		, 20L, 20 * pingTimer);
		}
	
	public static void disconnect(){
		// The guard means close is never called on a null connection.
		if(isConnected()){
			try {
				con.close();
				System.out.println("geschlossen");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
