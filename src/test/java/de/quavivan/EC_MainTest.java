/*
 * Checks the plugin's start-up, what a join does to an account, config defaults, EconomyAPI
 * arithmetic and reconnection after the database connection is lost, all against the shared
 * console and Profil table.
 */
package de.quavivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.PreparedStatement;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

import de.quavivan.api.EconomyAPI;
import de.quavivan.event.EV_Join;
import de.quavivan.sql.SQL_Connection;

class EC_MainTest extends ServerTest {

	@Test
	void startCreatesTableAndConfigs() throws Exception {
		assertTrue(SQL_Connection.con.getMetaData().getTables(SQL_Connection.con.getCatalog(), null, "Profil", null).next());
		assertTrue(new File("plugins/BigEconomy/config.yml").isFile());
		// ServerTest wrote only Prefix.offline to mainconfig.yml, so this 5000 shows that missing
		// keys were filled in.
		assertEquals(5000, YamlConfiguration.loadConfiguration(new File("plugins/BigEconomy/mainconfig.yml")).getInt("Startamount"));
	}

	@Test
	void firstJoinOpensAccountOnce() throws Exception {
		type("join Anna");
		assertEquals(5000, EconomyAPI.getMoney(Bukkit.getPlayer("Anna")));
		type("join Anna");
		assertEquals(5000, EconomyAPI.getMoney(Bukkit.getPlayer("Anna")));
		// Changes the stored Spielername of Anna's row before the third join, which still reads
		// 5000.
		PreparedStatement rename = SQL_Connection.con.prepareStatement("UPDATE Profil SET Spielername = ? WHERE Spielername = ?");
		rename.setString(1, "Anne");
		rename.setString(2, "Anna");
		rename.executeUpdate();
		type("join Anna");
		assertEquals(5000, EconomyAPI.getMoney(Bukkit.getPlayer("Anna")));
	}

	@Test
	void textChangedInMainconfigIsSentAndKeyLeftOutGetsDefault() {
		type("join Bert");
		// The text is the Prefix.offline that ServerTest wrote, with its &c shown as §c, after
		// PRE.
		assertEquals(sent("Bert", PRE + "§cNicht online"), type("Bert /money Nobody"));
	}

	@Test
	void economyApiChangesBalance() {
		type("join Carl");
		Player carl = Bukkit.getPlayer("Carl");
		EconomyAPI.setMoney(carl, 100);
		EconomyAPI.addMoney(carl, 50);
		EconomyAPI.removeMoney(carl, 30);
		// 100 + 50 - 30 = 120; removing 121 then leaves 120 unchanged.
		assertEquals(120, EconomyAPI.getMoney(carl));
		EconomyAPI.removeMoney(carl, 121);
		assertEquals(120, EconomyAPI.getMoney(carl));
	}

	@Test
	void pingConnectsAgainWithoutConnection() throws Exception {
		// Closes and clears the connection so that ping and the join handler run with none.
		SQL_Connection.con.close();
		SQL_Connection.con = null;
		type("join Paul");
		SQL_Connection.ping();
		try {
			new EV_Join().onJoin(new PlayerJoinEvent(Bukkit.getPlayer("Paul")));
		} finally {
			// Runs even if onJoin throws, so later tests get a connection back.
			awaitConnection();
		}
		SQL_Connection.disconnect();
		SQL_Connection.ping();
		awaitConnection();
		type("join Paul");
		assertEquals(5000, EconomyAPI.getMoney(Bukkit.getPlayer("Paul")));
	}

	static void awaitConnection() throws Exception {
		// Waits up to 100 × 100 ms, ten seconds, then requires the connection to be valid within
		// one second.
		for (int i = 0; i < 100 && !SQL_Connection.isConnected(); i++) {
			Thread.sleep(100);
		}
		assertTrue(SQL_Connection.con.isValid(1));
	}
}
