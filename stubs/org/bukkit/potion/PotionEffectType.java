// Stand-in for the Bukkit API (not the real server): the potion effect types the plugin names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, INCREASE_DAMAGE, JUMP, CONFUSION, BLINDNESS, POISON
}
