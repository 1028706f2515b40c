// Stand-in for the Bukkit API (not the real server): a player's level has changed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLevelChangeEvent extends PlayerEvent {
	public PlayerLevelChangeEvent(Player player) {
		super(player);
	}
}
