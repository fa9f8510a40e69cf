// Stand-in for Bukkit's ConfigurationSection, not the real API: values by dotted path, the empty path being the section itself.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final String path;

	public ConfigurationSection(String path) {
		this.path = path;
	}

	public Object get(String path) {
		if (path.isEmpty())
			return this;
		int dot = path.indexOf('.');
		if (dot < 0)
			return values.get(path);
		Object child = values.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	// Sets the value at the path, making the sections on the way; null removes it
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				values.remove(path);
			else
				values.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		if (!(values.get(key) instanceof ConfigurationSection))
			values.put(key, new ConfigurationSection(this.path.isEmpty() ? key : this.path + "." + key));
		((ConfigurationSection) values.get(key)).set(path.substring(dot + 1), value);
	}

	// The values, with each section as a map of its own, as YAML writes them
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet())
			map.put(entry.getKey(), entry.getValue() instanceof ConfigurationSection
					? ((ConfigurationSection) entry.getValue()).toMap() : entry.getValue());
		return map;
	}

	// The section's text: what getString gives for the section itself
	@Override
	public String toString() {
		return "ConfigurationSection '" + path + "'";
	}
}
