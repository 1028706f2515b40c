// Stand-in for the Bukkit API (not the real server): the effects the plugin plays; the stand-in shows none.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, SMOKE
}
