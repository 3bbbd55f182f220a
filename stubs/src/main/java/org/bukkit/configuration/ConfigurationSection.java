/* Stand-in for the Bukkit server API: configuration values, a dotted path being a step into nested maps. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {

	protected final Map<String, Object> values;
	private final String name;

	protected ConfigurationSection(String name, Map<String, Object> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	/** The value at the path, or null when it is not set. */
	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	/** The section at the path, or null when no section is there. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map
				? new ConfigurationSection(path.substring(path.lastIndexOf('.') + 1), (Map<String, Object>) value)
				: null;
	}
}
