// Stand-in for the Bukkit API (not the real server): a player gains experience.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerExpChangeEvent extends PlayerEvent {
	public PlayerExpChangeEvent(Player player) {
		super(player);
	}
}
