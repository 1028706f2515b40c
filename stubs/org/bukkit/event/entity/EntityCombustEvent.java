// Stand-in for the Bukkit API (not the real server): an entity catches fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
	private boolean cancelled;

	public EntityCombustEvent(Entity combustee) {
		super(combustee);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
