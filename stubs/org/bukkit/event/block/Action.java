// Stand-in for the Bukkit API (not the real server): the clicks the plugin names.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
