// Stand-in for the Bukkit API (not the real server): the order of handlers, first to last.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Two of Bukkit's six priorities, in the same order.
	 */
	NORMAL, HIGH
}
