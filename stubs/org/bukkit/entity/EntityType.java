// Stand-in for the Bukkit API (not the real server): the entity types the plugin names.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE
}
