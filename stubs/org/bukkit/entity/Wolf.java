// Stand-in for the Bukkit API (not the real server): a wolf, perhaps tamed by a player.
package org.bukkit.entity;

public class Wolf extends LivingEntity {
	private Player owner;

	public Player getOwner() {
		return owner;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}
}
