// Stand-in for the Bukkit API (not the real server): the player's own inventory, and a chest's.
package org.bukkit.event.inventory;

public enum InventoryType {
	PLAYER, CHEST
}
