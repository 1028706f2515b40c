// Stand-in for the Bukkit API (not the real server): a potion effect on a living entity.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;

	// Effects don't wear off or act in the stand-in: only their type is kept.
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
