// Stand-in for the Bukkit API (not the real server): something thrown or shot, by its shooter.
package org.bukkit.entity;

public abstract class Projectile extends Entity {
	private LivingEntity shooter;

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
