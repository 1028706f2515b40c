// Stand-in for the Bukkit API (not the real server): a thing at a location in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public abstract class Entity {
	private Location location;
	private boolean dead;

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Server getServer() {
		return getWorld().getServer();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	// The plugin tells only players and zombies apart by type.
	public EntityType getType() {
		return null;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
}
