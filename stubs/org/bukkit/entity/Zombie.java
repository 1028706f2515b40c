// Stand-in for the Bukkit API (not the real server): a zombie, adult or baby; CraftZombie is the runtime class.
package org.bukkit.entity;

public abstract class Zombie extends LivingEntity {
	private boolean baby;

	@Override
	public EntityType getType() {
		return EntityType.ZOMBIE;
	}

	public boolean isBaby() {
		return baby;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
