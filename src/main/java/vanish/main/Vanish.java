/*
 * Hides players who run the vanish command from everyone online and shows them again on unvanish,
 * keeping the hidden players in one static list. onEnable registers this plugin as listener and as
 * executor of both commands, then writes config defaults. onCommand passes player senders to
 * vanish or unVanish and answers other senders with a config message. Joining players are made
 * blind to everyone listed, and quitting players leave the list through unVanishQuit. Messages
 * come from config strings whose & color codes fixColors translates.
 */
package vanish.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Vanish extends JavaPlugin implements Listener, CommandExecutor{
	
	String prefix = getConfig().getString("prefix");
	/**
	 * Players currently hidden, read by every method here; being listed decides whether a call
	 * hides, shows or only messages.
	 */
	static ArrayList<Player> vanishplayers = new ArrayList<Player>();
	static boolean vanished = false;
	
    private static Vanish vanish;
    
    public void onEnable() {
    	vanish = this;
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("vanish").setExecutor(this);
		getCommand("unvanish").setExecutor(this);
		// With copyDefaults on, saveConfig writes each addDefault value whose key is absent from
		// the file and keeps values already there.
		getConfig().options().copyDefaults(true);
		getConfig().options().header("This Plugin is fully configurable / Dieses Plugin ist voll konfigurierbar!\nYou can use ColorCodes! / Du kannst ColorCodes benutzen!");
		getConfig().addDefault("prefix", "&6Vanish&7" + "\u00BB" + " &b");
		getConfig().addDefault("message-vanish", "&bYou are now Vanished!");
		getConfig().addDefault("message-alreadyvanished", "&bYou are already Vanished!");
		getConfig().addDefault("message-unvanished", "&bYou have been unvanished");
		getConfig().addDefault("message-notaplayer", "&bYou are not a player!");
		getConfig().addDefault("message-notvanished", "&bYou are not vanished!");
		getConfig().addDefault("message-consoleactivated", "&aVanish activated by ExampleDev");
		saveConfig();
		// Read again after the defaults are in place, so a missing prefix key falls back to the
		// default prefix.
		prefix = getConfig().getString("prefix");
		Bukkit.getConsoleSender().sendMessage(fixColors(getConfig().getString("message-consoleactivated")));
    }
    
    public void onDisable() {
    	// iterate over a copy, unVanish removes from the list
    	for(Player vanished : new ArrayList<Player>(vanishplayers)) {
    		unVanish(vanished);
    	}
    }
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

    	if (command.getName().equalsIgnoreCase("vanish")) {
				// Overwrites the field with its translated form, which later messages then reuse.
				prefix = ChatColor.translateAlternateColorCodes('&', prefix);
				if (sender instanceof Player) {
					Player p = (Player) sender;
					vanish(p);
				} else {
					sender.sendMessage(prefix + fixColors(getConfig().getString("message-notaplayer")));
				}
    	}

		if (command.getName().equalsIgnoreCase("unvanish")) {
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			if (sender instanceof Player) {
				Player p = (Player) sender;
				unVanish(p);
			} else {
				sender.sendMessage(prefix + fixColors(getConfig().getString("message-notaplayer")));
			}
		}
		// Returning true for every command keeps Bukkit from printing the usage text.
		return true;
    }
    
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		unVanishQuit(e.getPlayer());
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Hiding works per viewer, so a newcomer would otherwise see everyone already vanished.
		for (Player vanished : vanishplayers) {
			e.getPlayer().hidePlayer(vanished);
		}
	}
    
    public void vanish(Player p) { 	
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			// Without this permission the call neither hides the player nor sends any message.
			if (p.hasPermission("traplex.vanish")) {
				if(vanishplayers.contains(p)) {
					p.sendMessage(prefix + fixColors(getConfig().getString("message-alreadyvanished")));
				}
				if(!vanishplayers.contains(p)) {
					vanishplayers.add(p);
					// Every online player loses sight of p, while p keeps seeing all of them.
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.hidePlayer(p);
						p.showPlayer(all);
					}
					p.sendMessage(prefix + fixColors(getConfig().getString("message-vanish")));
				}
			}
    }
    
	public void unVanish(Player p) {
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		if (p.hasPermission("traplex.vanish")) {
			if (!vanishplayers.contains(p)) {
				p.sendMessage(prefix + fixColors(getConfig().getString("message-notvanished")));
			}
			if (vanishplayers.contains(p)) {
				vanishplayers.remove(p);
				// Reverses vanish in both directions and runs only when p was listed.
				for (Player all : Bukkit.getOnlinePlayers()) {
					all.showPlayer(p);
					p.showPlayer(all);
				}
				p.sendMessage(prefix + fixColors(getConfig().getString("message-unvanished")));
			}
		}
	}

	
	/**
	 * Static and free of permission checks or messages, for players who are leaving.
	 */
	public static void unVanishQuit(Player p) {
			if(vanishplayers.contains(p)) {
				if (vanishplayers.contains(p)) {
					vanishplayers.remove(p);
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.showPlayer(p);
						p.showPlayer(all);
					}
				}
			}
	}
	
    
    public static Vanish getInstance() {
        return vanish;
    }
    
    /**
     * Turns & followed by a color code into Minecraft formatting, so "&bYou" becomes aqua "You".
     */
    public String fixColors(String msg) {
    	return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
