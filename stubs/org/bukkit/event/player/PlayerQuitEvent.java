// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerQuitEvent(Player player) {

	public Player getPlayer() {
		return player;
	}
}
