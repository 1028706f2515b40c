// Stand-in for the Bukkit API (not the real server): a player's 36 slots and 4 armour slots; the hand holds slot 0, and an empty hand reads AIR.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private ItemStack helmet, chestplate, leggings, boots;

	public PlayerInventory() {
		super(InventoryType.PLAYER, 36);
	}

	public ItemStack getItemInHand() {
		// Bukkit reads the selected hotbar slot instead.
		return read(getItem(0));
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = empty(item) ? null : item;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = empty(item) ? null : item;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack item) {
		leggings = empty(item) ? null : item;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack item) {
		boots = empty(item) ? null : item;
	}
}
