/* Stand-in for the Bukkit server API: a configuration read from and written to a YAML file, with defaults. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public YamlConfiguration() {
		super("", new LinkedHashMap<>());
	}

	/** Reads the file; a missing or unreadable one gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> loaded = new Yaml().load(in);
				if (loaded != null) {
					config.values.putAll(loaded);
				}
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** The value at the path, else its default, else null. */
	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value != null ? value : defaults.get(path);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** Stands for the options of the configuration, which are set on the configuration itself. */
	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	/** Writes the values, with each default not set when copyDefaults is on, making the file's folders. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (super.get(path) == null) {
					set(path, value);
				}
			});
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		}
	}
}
