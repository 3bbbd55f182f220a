/*
 * Keeps one YAML configuration for the plugin, loaded once from plugins/BigEconomy/mainconfig.yml
 * when the class is first used and shared by every static method. Each setter writes into the
 * in-memory config and saves the whole file at once, so a change persists right away. Getters read
 * only from memory and never reload the file. setDefault registers the start amount and all
 * message texts, which P and the command classes read by key. A missing key read through getString
 * comes back null unless setDefault has supplied a default.
 */
package de.quavivan;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class EC_Config {

	/**
	 * The path is relative to the server's working directory, not to the plugin's data folder.
	 */
	private static File file = new File("plugins/BigEconomy/mainconfig.yml");
	/**
	 * Runs during static initialisation; YamlConfiguration.loadConfiguration gives an empty
	 * configuration when the file does not exist yet, and a later save creates it.
	 */
	private static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

	/**
	 * A failed save is only printed, but the new value stays in memory, so getters still return it
	 * even though the file was not updated.
	 */
	public static void setString(String configpath, String value) {
		config.set(configpath, value);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getString(String configpath) {
		return config.getString(configpath);
	}

	public static void setInt(String configpath, Integer value) {
		config.set(configpath, value);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * getInt yields 0 for a missing or non-numeric path, which is boxed, so callers never get null
	 * here.
	 */
	public static Integer getInt(String configpath) {
		return config.getInt(configpath);
	}

	public static void setDouble(String configpath, Double value) {
		config.set(configpath, value);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * As with getInt, a missing or non-numeric path gives 0.0 rather than null.
	 */
	public static Double getDouble(String configpath) {
		return config.getDouble(configpath);
	}

	public static void setBoolean(String configpath, Boolean value) {
		config.set(configpath, value);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing or non-boolean path gives false.
	 */
	public static Boolean getBoolean(String configpath) {
		return config.getBoolean(configpath);
	}

	/**
	 * Takes any value the YAML serialiser can store, such as lists or nested maps, and saves
	 * straight away like the typed setters.
	 */
	public static void set(String configpath, Object value) {
		config.set(configpath, value);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Object get(String configpath) {
		return config.get(configpath);
	}

	/**
	 * The first save lets an IOException reach the caller; only when it succeeds does the second
	 * save run, and that one's failure is only printed.
	 */
	public static void saveConfig() throws IOException {
		config.save(file);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands out the live shared instance, so edits made through it are seen by every getter but
	 * reach the file only when a setter, saveConfig or setDefault saves.
	 */
	public static YamlConfiguration getConfig() {
		return config;
	}

	public static String getName() {
		return config.getName();
	}
	
	/**
	 * Bukkit returns null when the path is absent or is not a section.
	 */
	public static ConfigurationSection getLocation(String path) {
		return config.getConfigurationSection(path);
	}

	/**
	 * addDefault only registers fallbacks; copyDefaults(true) makes the save write missing keys
	 * into the file while keeping values already there, so edited messages survive a restart.
	 * Placeholders such as %getAmount% are later filled in by the commands with String.replace.
	 */
	public static void setDefault() {
		config.addDefault("Startamount", 5000);
		
		config.addDefault("Prefix.prefix", "&b&lBigCE &8» &7");
		config.addDefault("Prefix.permission", "&cDazu hast du keine Rechte!");
		config.addDefault("Prefix.offline", "&cDieser Spieler ist offline");
		config.addDefault("Prefix.usage", "§cBenutze: /");
		config.addDefault("Prefix.pay", "&cDu kannst dich nicht selbst bezahlen");

		config.addDefault("Coins.startcoins", "&aDu hast §a$&e5000 bekommen");
		config.addDefault("Coins.noCoins", "&cDu hast zu wenig Geld.");
		config.addDefault("Coins.successbuy", "&aDu hast erfolgreich bezahlt");
		config.addDefault("Coins.unsuccessbuy", "&cBeim Kaufen ist ein Fehler aufgetreten");
		
		config.addDefault("Money.self", "&bDein Geld beträgt &a$&e%getAmount%");
		config.addDefault("Money.other", "&bDas Geld von &a%getTargetPlayerName% &bbeträgt &a$&e%getTargetPlayerAmount%");

		config.addDefault("Pay.self", "&aDu hast &b%getTargetPlayerName% &a$&e%getAmountOfPay% &abezahlt");
		config.addDefault("Pay.other", "&aDer Spieler &b%getPlayerName% &ahat dir $&e%getAmountOfPay% &abezahlt");
		
		config.addDefault("Eco.set.self", "&aDu hast dein &eGeld &aauf &a$&e%getPayment% &agesetzt.");
		config.addDefault("Eco.add.self", "&aDu hast &a$&e%getPayment% &aerhalten.");
		config.addDefault("Eco.remove.self", "&aDu hast &a$&e%getPayment% &aweggenommen bekommen.");
		config.addDefault("Eco.set.others", "&aDu hast das &eGeld &avon&b %getTargetPlayerName%&a auf &a$&e%getPayment%&a gesetzt.");
		config.addDefault("Eco.add.others", "&aDu hast &b%getTargetPlayerName% &a$&e%getPayment%  &agegeben.");
        config.addDefault("Eco.remove.others", "&aDu hast &b%getTargetPlayerName%§e &a$&e%getPayment% &aweggenommen.");

		config.options().copyDefaults(true);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
