// Stand-in for the Bukkit API (not the real server): numbered slots of item stacks; an empty slot reads null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final ItemStack[] slots;

	public Inventory(InventoryType type, int size) {
		this.type = type;
		this.slots = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	// Setting AIR empties the slot.
	public void setItem(int index, ItemStack item) {
		slots[index] = empty(item) ? null : item;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	// Tops up stacks of the same item to the stack size, then takes the first empty slots; returns what found no room.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			// A null item throws NullPointerException here; Bukkit throws
			// IllegalArgumentException.
			int amount = items[i].getAmount();
			int max = items[i].getMaxStackSize();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (items[i].isSimilar(slots[slot]) && slots[slot].getAmount() < max) {
					int moved = Math.min(amount, max - slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (slots[slot] == null) {
					slots[slot] = items[i].clone();
					slots[slot].setAmount(Math.min(amount, max));
					amount -= slots[slot].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	static boolean empty(ItemStack item) {
		return item == null || item.getType() == Material.AIR;
	}

	// An empty hand or armour slot reads AIR, never null.
	static ItemStack read(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
