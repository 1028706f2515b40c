/*
 * Adjusts combat, burning and death for entities in the plugin's world. Zombies there never burn,
 * drop no items and only 6 experience. A zombie's death rewards the killing player with food,
 * health and a kill count kept in the config file. Player hits on zombies are blocked while
 * sneaking and zeroed when the player holds the "Punsher" item, and block explosions hit zombies
 * for 100.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityListener implements Listener {
	private FKZombieInvasion plugin;

	public EntityListener(FKZombieInvasion plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager()
				.registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onEntityCombustByEntityEvent(EntityCombustByEntityEvent event) {
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			// Clears any cancel on combustion caused by another entity that a listener running
			// earlier may have set.
			event.setCancelled(false);
		}
	}
	
	@EventHandler
	public void onEntityCombust(EntityCombustEvent event) {
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			if (event.getEntityType() == EntityType.ZOMBIE) {
				//Wenn es ein Zombie ist --> verhindern das er brennt
				event.setCancelled(true);
				
			}
		}
		
		
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			if (event.getEntityType() == EntityType.ZOMBIE) {

				//Entfernt allen Loot der am Zombie gefundenen wird
				event.getDrops().clear();

				//Killer erhält Gesundheit und Hunger zurück
				Player killer = event.getEntity().getKiller();
				if (killer instanceof Player) {
					// Food goes up by 2 only while below 20, so a killer at 18 reaches 20.
					if (killer.getFoodLevel() < 20) {
						killer.setFoodLevel(killer.getFoodLevel() + 2);
					}
					// Health is read through the CraftBukkit handle and raised by 1 only while
					// below 20.
					if (((CraftPlayer)killer).getHandle().getHealth() < 20) {
						killer.setHealth(((CraftPlayer)killer).getHandle().getHealth() + 1);
					}
					// getInt yields 0 for a player with no entry yet, so the first kill stores 1
					// under stats.<name>.kills, and the file is saved on every kill.
					int kills = plugin.getConfig().getInt("stats." + killer.getName() + ".kills");
					plugin.getConfig().set("stats."+killer.getName()+".kills", kills + 1);
					plugin.getConfig().options().copyDefaults();
					plugin.saveConfig();
					
					event.getEntity().getWorld().playEffect(event.getEntity().getLocation(), Effect.ENDER_SIGNAL, 1);
					event.getEntity().getWorld().playEffect(event.getEntity().getLocation(), Effect.SMOKE, 1);
				}
				//Das Equipment des Zombies wird nicht gedroppt
				event.getEntity().getEquipment().setBootsDropChance(0F);
				event.getEntity().getEquipment().setLeggingsDropChance(0F);
				event.getEntity().getEquipment().setChestplateDropChance(0F);
				event.getEntity().getEquipment().setHelmetDropChance(0F);
				event.getEntity().getEquipment().setItemInHandDropChance(0F);

				// The experience a zombie drops is fixed at 6, whatever killed it.
				event.setDroppedExp(6);
			}

		}
	}
	/**
	 * HIGH priority runs after NORMAL handlers, so the cancels and damage changes here override
	 * theirs.
	 */
	@EventHandler ( priority = EventPriority.HIGH )
	public void onEntityDamageByEntity( EntityDamageByEntityEvent event) {
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			if (event.getEntityType() == EntityType.ZOMBIE) {
				if (event.getDamager() instanceof Player){
					Player p = (Player) event.getDamager();
					// Sneaking cancels the hit without returning, so the Punsher check below still
					// runs on the cancelled event.
					if (p.isSneaking() ) {
						p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.RED + "Fighting while sneaking is disabled for Anti-Cheating reasons!");
						event.setCancelled(true);
					}

					//Die "Punsher" Waffe verursacht keinen Schaden
					if (p.getItemInHand() != null && p.getItemInHand().getItemMeta() != null && p.getItemInHand().getItemMeta().getDisplayName() != null && p.getItemInHand().getItemMeta().getDisplayName().equals("Punsher")) {
						event.setDamage(0);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {

		if (event.getEntity().getWorld() == plugin.getWorld()) {
			if (event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
				if (event.getEntityType() == EntityType.ZOMBIE) {
					// Any block-explosion damage to a zombie is replaced outright with 100,
					// whatever amount was computed.
					event.setDamage(100);
				}
			}
		}
		
	}
}
