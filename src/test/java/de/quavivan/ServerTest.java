package de.quavivan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;

import console.Console;

/**
 * Runs the tests through the stand-in console with the real plugin, loaded from plugin.yml, against
 * the MariaDB of config.yml. The console starts once, in target/server, from a clean slate: no table
 * Profil, and a mainconfig.yml holding only a changed Prefix.offline.
 */
public abstract class ServerTest {

	static final String PRE = "§b§lBigCE §8» §7";

	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private static Console console;

	@BeforeAll
	static synchronized void start() throws Exception {
		if (console != null) {
			return;
		}
		try (Stream<Path> files = Files.walk(Files.createDirectories(Path.of("plugins")))) {
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		Files.createDirectories(Path.of("plugins/BigEconomy"));
		Files.writeString(Path.of("plugins/BigEconomy/mainconfig.yml"), "Prefix:\n  offline: '&cNicht online'\n");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(ServerTest.class.getResource("/config.yml").toURI()));
		try (Connection con = DriverManager.getConnection("jdbc:mysql://" + config.getString("Config.MySQL.Host") + ":"
				+ config.getInt("Config.MySQL.Port") + "/" + config.getString("Config.MySQL.Database"),
				config.getString("Config.MySQL.User"), config.getString("Config.MySQL.Password"))) {
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS Profil");
		}
		console = new Console(new PrintStream(output, true, StandardCharsets.UTF_8));
		console.start();
	}

	/** Types a line at the console and returns the lines that it printed. */
	static synchronized List<String> type(String line) {
		output.reset();
		console.type(line);
		return output.toString(StandardCharsets.UTF_8).lines().toList();
	}

	/** The lines that the console prints when the player is sent these messages. */
	static List<String> sent(String player, String... messages) {
		return Stream.of(messages).map(message -> "[" + player + "] " + message).toList();
	}
}
