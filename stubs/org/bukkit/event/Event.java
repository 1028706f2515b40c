// Stand-in for the Bukkit API (not the real server): something that happened, delivered to the listeners.
package org.bukkit.event;

/**
 * No HandlerList here, unlike Bukkit, where each event class declares getHandlers.
 */
public abstract class Event {
}
