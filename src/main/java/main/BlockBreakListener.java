/*
 * Cancels block breaking in the plugin's world for any player not in creative mode. The
 * constructor registers the listener, so creating one is enough to activate it.
 */
package main;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
	private FKZombieInvasion plugin;

	public BlockBreakListener(FKZombieInvasion plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		// Worlds are compared by reference, and breaking in any other world goes ahead untouched.
		if (event.getPlayer().getWorld() == plugin.getWorld()) {
			//Nur im FZI-Editor-Mode (Kreativ) dürfen Blöcke abgebaut werden
			if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
				event.setCancelled(true);
			}
		}
	}
}
