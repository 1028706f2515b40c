// Stand-in for the Bukkit API (not the real server): what a mob wears and holds; empty reads AIR.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack helmet, chestplate, leggings, boots, itemInHand;
	/**
	 * Drop chances are only stored in this stub, and it has no getters for the chestplate,
	 * leggings or boots chances, which Bukkit has.
	 */
	private float helmetDropChance = 0.085F, chestplateDropChance = 0.085F, leggingsDropChance = 0.085F,
			bootsDropChance = 0.085F, itemInHandDropChance = 0.085F;

	public ItemStack getHelmet() {
		return Inventory.read(helmet);
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public ItemStack getChestplate() {
		return Inventory.read(chestplate);
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public ItemStack getLeggings() {
		return Inventory.read(leggings);
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public ItemStack getBoots() {
		return Inventory.read(boots);
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	public ItemStack getItemInHand() {
		return Inventory.read(itemInHand);
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public float getHelmetDropChance() {
		return helmetDropChance;
	}

	public void setHelmetDropChance(float chance) {
		helmetDropChance = chance;
	}

	public void setChestplateDropChance(float chance) {
		chestplateDropChance = chance;
	}

	public void setLeggingsDropChance(float chance) {
		leggingsDropChance = chance;
	}

	public void setBootsDropChance(float chance) {
		bootsDropChance = chance;
	}

	public float getItemInHandDropChance() {
		return itemInHandDropChance;
	}

	public void setItemInHandDropChance(float chance) {
		itemInHandDropChance = chance;
	}
}
