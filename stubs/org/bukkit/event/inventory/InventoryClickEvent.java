// Stand-in for the Bukkit API (not the real server): a player clicks in an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked) {
		this.whoClicked = whoClicked;
	}

	/**
	 * Player here; Bukkit returns HumanEntity.
	 */
	public Player getWhoClicked() {
		return whoClicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
