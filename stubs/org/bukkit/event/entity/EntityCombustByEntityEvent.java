// Stand-in for the Bukkit API (not the real server): an entity is set on fire by another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustByEntityEvent extends EntityCombustEvent {
	public EntityCombustByEntityEvent(Entity combustee) {
		super(combustee);
	}
}
