// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes(char alt, String text) {
		// Only lowercase codes are converted, unlike Bukkit, which also converts uppercase ones.
		return text.replaceAll(alt + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
