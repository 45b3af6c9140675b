// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	final Path file = Bukkit.plugins.resolve(Bukkit.description.get("name") + "/config.yml");
	final Map<String, Command> commands = new HashMap<>();
	final Config config = new Config();

	public static class Config extends LinkedHashMap<String, Object> {

		final Map<String, Object> defaults = new LinkedHashMap<>();
		boolean copyDefaults;
		String header;

		public Config options() {
			return this;
		}

		public void copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
		}

		public void header(String header) {
			this.header = header;
		}

		public void addDefault(String key, Object value) {
			defaults.put(key, value);
		}

		public String getString(String key) {
			// A missing key gives null unless saveConfig copied the defaults in, and a non-string
			// value throws; Bukkit returns the default and converts values to strings.
			return (String) get(key);
		}
	}

	public JavaPlugin() {
		try {
			if (Files.exists(file)) {
				config.putAll(new Yaml().load(Files.readString(file)));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Config getConfig() {
		return config;
	}

	public void saveConfig() {
		if (config.copyDefaults) {
			config.defaults.forEach(config::putIfAbsent);
		}
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, "# " + config.header.replace("\n", "\n# ") + "\n" + new Yaml().dumpAsMap(config));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Command getCommand(String name) {
		// Any name gets a new command here, whereas Bukkit gives null for commands not declared in
		// plugin.yml.
		return commands.computeIfAbsent(name, Command::new);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
