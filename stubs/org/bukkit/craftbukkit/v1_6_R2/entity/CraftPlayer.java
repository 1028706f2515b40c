// Stand-in for CraftBukkit v1_6_R2 (not the real server): the runtime class of players, with their handle.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.entity.Player;

import net.minecraft.server.v1_6_R2.EntityPlayer;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name) {
		super(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
