/*
 * Turns an ender pearl thrown by a player in the plugin's world into an explosion of power 4 that
 * sets no fire and breaks no blocks, and cancels the pearl's teleport there. Both handlers check
 * the world first, and the constructor registers them with the plugin manager.
 */
package main;

import org.bukkit.Location;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class GrenadesListener implements Listener {
	private FKZombieInvasion plugin;

	public GrenadesListener(FKZombieInvasion plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			//Eine geworfene Granate (Enderperle) explodiert, ohne Feuer und ohne Blöcke zu zerstören
			if (event.getEntity() instanceof EnderPearl && event.getEntity().getShooter() instanceof Player) {
				Location loc = event.getEntity().getLocation();
				loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 4F, false, false);
			}
		}
	}

	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		if (event.getPlayer().getWorld() == plugin.getWorld()) {
			//Der Werfer wird nicht teleportiert
			if (event.getCause() == TeleportCause.ENDER_PEARL) {
				event.setCancelled(true);
			}
		}
	}
}
