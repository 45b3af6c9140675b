// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public List<String> messages = new ArrayList<>();
	public Set<Player> hidden = new HashSet<>();
	final String name;
	final List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		// Only names given at join count, unlike Bukkit, which also applies operator status and
		// permission defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			System.out.println(name + " no longer sees " + player.name);
		}
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player)) {
			System.out.println(name + " sees " + player.name);
		}
	}
}
