/*
 * Stand-in for the Minecraft server: a console that loads each plugin.yml on the class path, lets
 * players join and type commands, and prints what they are sent. Not the real server.
 */
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Console(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(System.out);
		console.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.type(line);
		}
		console.stop();
	}

	/** Loads each plugin.yml on the class path and enables its plugin, with the data folder plugins/NAME. */
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		for (URL url : Collections.list(Console.class.getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> description;
			try (InputStream in = url.openStream()) {
				description = new Yaml().load(in);
			}
			Map<String, PluginCommand> commands = new HashMap<>();
			Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
			declared.forEach((name, properties) -> {
				PluginCommand command = new PluginCommand();
				commands.put(name.toLowerCase(Locale.ROOT), command);
				Object aliases = properties == null ? List.of() : properties.getOrDefault("aliases", List.of());
				for (Object alias : aliases instanceof List ? (List<?>) aliases : List.of(aliases)) {
					commands.put(alias.toString().toLowerCase(Locale.ROOT), command);
				}
			});
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, Console.class.getClassLoader())
					.getDeclaredConstructor().newInstance();
			plugin.init(new File("plugins", (String) description.get("name")), commands);
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	/** Carries out one line typed at the console. */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("join")) {
			Player player = Bukkit.getPlayer(words[1]);
			if (player == null) {
				player = new OnlinePlayer(words[1]);
				Bukkit.addPlayer(player);
			}
			// Unlike a real server, where a player already online cannot join again, a repeated
			// join here fires PlayerJoinEvent again for the same player object.
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		} else if ((words.length == 2 && words[0].equals("op")) || (words.length == 3 && words[0].equals("perm"))) {
			OnlinePlayer player = (OnlinePlayer) Bukkit.getPlayer(words[1]);
			if (player == null) {
				out.println(words[1] + " is not online");
			} else if (words.length == 2) {
				player.op = true;
			} else {
				player.nodes.add(words[2]);
			}
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			Player player = Bukkit.getPlayer(words[0]);
			if (player == null) {
				out.println(words[0] + " is not online");
				return;
			}
			String label = words[1].substring(1);
			// The first plugin that declares the label wins, and a plugin-name prefix such as
			// /name:label finds nothing here, unlike Bukkit, which accepts it.
			PluginCommand command = plugins.stream().map(plugin -> plugin.getCommand(label)).filter(c -> c != null).findFirst().orElse(null);
			if (command == null) {
				player.sendMessage("Unknown command: /" + label);
				return;
			}
			try {
				// The boolean from execute is dropped, so an executor returning false prints
				// nothing, unlike Bukkit, which then sends the command's usage from plugin.yml.
				command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
				player.sendMessage("§cAn internal error occurred while running this command");
			}
		} else {
			out.println("Type: join NAME | op NAME | perm NAME NODE | NAME /COMMAND ARGS... | stop");
		}
	}

	/** Stops the tasks and disables the plugins. */
	public void stop() {
		Bukkit.getScheduler().cancelTasks();
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** A player at this console, with the UUID that a server in offline mode derives from the name. */
	private class OnlinePlayer implements Player {

		private final String name;
		private final Set<String> nodes = new HashSet<>();
		private boolean op;

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String node) {
			return op || nodes.contains(node);
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}
	}
}
