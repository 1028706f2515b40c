// Stand-in for the Bukkit API (not the real server): the enchantments the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, THORNS, DAMAGE_ALL, KNOCKBACK, DURABILITY, ARROW_DAMAGE
}
