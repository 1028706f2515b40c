// Stand-in for the Minecraft 1.6.2 server (not the real one): a player's handle, whose health is a float.
package net.minecraft.server.v1_6_R2;

import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;

public class EntityPlayer {
	private final CraftPlayer player;

	public EntityPlayer(CraftPlayer player) {
		this.player = player;
	}

	public float getHealth() {
		return (float) player.getHealth();
	}

	public void setHealth(float health) {
		player.setHealth(health);
	}
}
