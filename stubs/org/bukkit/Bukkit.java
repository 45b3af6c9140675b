// Stand-in for the Bukkit server, driven by the console lines of README.md.
package org.bukkit;

import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	public static Path plugins = Path.of("plugins");
	public static CommandSender console = System.out::println;
	public static Map<String, Object> description;
	public static JavaPlugin plugin;
	public static final Map<String, Player> players = new LinkedHashMap<>();
	static final List<Listener> listeners = new ArrayList<>();

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Bukkit returns a PluginManager here; this stub returns a new Bukkit object whose
	 * registerEvents fills the shared static list.
	 */
	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static void load() throws Exception {
		description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void handle(String line) throws Exception {
		String[] words = line.split(" ");
		Object event = null;
		if (words[1].equals("join")) {
			players.put(words[0], new Player(words[0], List.of(words).subList(2, words.length)));
			event = new PlayerJoinEvent(players.get(words[0]));
		} else if (words[1].equals("quit")) {
			event = new PlayerQuitEvent(players.remove(words[0]));
		} else {
			Command command = plugin.getCommand(words[1].substring(1));
			command.executor.onCommand(words[0].equals("console") ? console : players.get(words[0]), command, command.getName(), Arrays.copyOfRange(words, 2, words.length));
		}
		for (var listener : listeners) {
			for (var method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		load();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			handle(in.nextLine());
		}
		plugin.onDisable();
	}
}
