// Stand-in for the Bukkit API (not the real server): an entity with health, potion effects, equipment and a name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class LivingEntity extends Entity {
	private double health = 20;
	private double maxHealth = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final EntityEquipment equipment = new EntityEquipment();
	private String customName;
	private boolean customNameVisible;
	private Player killer;

	public double getHealth() {
		return health;
	}

	// Never above the maximum; 0 or less: dead, gone from the world.
	public void setHealth(double health) {
		this.health = Math.max(0, Math.min(health, maxHealth));
		if (this.health == 0) {
			remove();
		}
	}

	/**
	 * Health above the new maximum stays here. Bukkit lowers it.
	 */
	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public Player getKiller() {
		return killer;
	}

	// Set by whoever drives the host: the player who dealt the last blow.
	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
