// Stand-in for the Bukkit API (not the real server): the game modes the plugin names.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
