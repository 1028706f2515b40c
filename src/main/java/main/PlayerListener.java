/*
 * Keeps players in the plugin's world on a fixed loadout and carries each player's record in the
 * plugin config between sessions. A record lives under "stats.<name>" and holds counters (deaths,
 * kills, level), item counts for four inventory slots (3 grenades, 4 bread, 6 barricades, 17
 * arrows), health, food level and spawn coordinates. Quitting or switching to creative writes the
 * slot counts, level, health and food into the record and resets the player. Joining or leaving
 * creative reads them back, fills gaps with defaults and rebuilds the slots after
 * cmds.joinausrüsten has run. Death zeroes the item counts and may lower the stored level, while
 * the other handlers block item, inventory and bed use and adjust damage for non-creative players.
 */
package main;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftZombie;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener {
	/**
	 * The owning plugin supplies the world that every world check compares against, the config
	 * holding all records, and saveConfig, which writes that config out.
	 */
	private FKZombieInvasion plugin;
	
	/**
	 * Built once in the constructor and shared by join, respawn and the leave-creative branch,
	 * which all call joinausrüsten on it.
	 */
	Commands cmds;

    /**
     * Registering inside the constructor means creating the listener is enough to start receiving
     * events; cmds is assigned first, so it is set before any handler can run.
     */
    public PlayerListener(FKZombieInvasion plugin) {
        this.plugin = plugin;
        this.cmds = new Commands(plugin);
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Non-creative players in the plugin world may pick up only bread, and bread is moved toward
     * slot 4 by hand instead of by the default pickup. Example: 3 bread on the ground with slot 4
     * empty puts a stack of 3 into slot 4; if slot 4 holds anything, addItem places the 3 wherever
     * the inventory accepts them.
     */
    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
    	if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
    		if (event.getPlayer().getWorld() == this.plugin.getWorld()) {
                Material item = event.getItem().getItemStack().getType();
                if (item != Material.BREAD) {
                       event.setCancelled(true);
                }
                else {
                	int pickupbreads = event.getItem().getItemStack().getAmount();
                	// The item entity is removed and the event is still cancelled at the end;
                	// cancelling alone would leave the bread lying on the ground, and not
                	// cancelling would let the server add the same bread a second time.
                	event.getItem().remove();
                	// Slot 4 is the slot that quit and the creative switch read as the bread count
                	// and that join refills, so an empty slot 4 receives the bread directly.
                	if (event.getPlayer().getInventory().getItem(4) == null) {
                		event.getPlayer().getInventory().setItem(4, new ItemStack (Material.BREAD,pickupbreads));	
                	}
                	else {
                		event.getPlayer().getInventory().addItem(new ItemStack(Material.BREAD,pickupbreads));
                	}
                	event.setCancelled(true);
                }
        	}
    	}
    }
    
    /**
     * Only bread may leave a non-creative player's inventory in the plugin world; any other drop
     * is cancelled and the item stays where it was.
     */
    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
    	if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
    		if (event.getPlayer().getWorld() == this.plugin.getWorld()) {
                Material item = event.getItemDrop().getItemStack().getType();
                if (item != Material.BREAD) {
                       event.setCancelled(true);
                }
    		}
    	}
    }
    
    /**
     * Entering a bed in the plugin world restores health and food to 20 and is then cancelled, so
     * the player is healed but never sleeps.
     */
    @EventHandler
    public void onPlayerBedEnter(PlayerBedEnterEvent event) {
    	if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
    		if (event.getPlayer().getWorld() == this.plugin.getWorld()) {
    			event.getPlayer().setHealth(20);
    			event.getPlayer().setFoodLevel(20);
    			event.setCancelled(true);
    		}
    	}
    }
    
    /**
     * Every inventory click by a non-creative player in the plugin world is cancelled, so items
     * stay in the slots that the save and restore code reads by index.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
    	if (event.getWhoClicked().getGameMode() != GameMode.CREATIVE) {
    		if (event.getWhoClicked().getWorld() == this.plugin.getWorld()) {
    			if (event.getWhoClicked().getType() == EntityType.PLAYER) {
        			event.setCancelled(true);
    			}
    		}
    	}
    }
    
    /**
     * Opening any inventory whose type is not PLAYER, such as a chest or furnace, is cancelled for
     * non-creative players in the plugin world; the player's own inventory still opens.
     */
    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
    	if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
    		if (event.getPlayer().getWorld() == this.plugin.getWorld()) {
    			if (event.getPlayer().getType() == EntityType.PLAYER) {
        			if(event.getInventory().getType() != InventoryType.PLAYER) {
        			event.setCancelled(true);
    			}
    		}
    	}
    }
    }
    
    /**
     * On a non-creative death in the plugin world the player keeps the level and drops neither
     * items nor experience, and their wolves are killed. The record is then updated: deaths goes
     * up by one, the stored level may drop by one, and all four item counts are set to 0.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
    	Player p = event.getEntity();
    	if (event.getEntity().getWorld() == this.plugin.getWorld()) {
    		if (p.getGameMode() != GameMode.CREATIVE) {
    			event.setDeathMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + event.getEntity().getName() + ChatColor.GRAY + " has died in ZombieInvasion.");
    			
    			event.setKeepLevel(true);
    			event.setDroppedExp(0);
    			event.getDrops().clear();
  
    			// Every wolf in the world whose owner is this player is killed by setting its
    			// health to 0; quit does the same.
    			Collection<Wolf> wolflist = event.getEntity().getWorld().getEntitiesByClass(Wolf.class);
    			for (Wolf w:wolflist){
    				if (w.getOwner() == event.getEntity()) {
    					w.setHealth(0);
    				}	
    			}
    			
        		// getInt yields 0 for a missing key, so a player's first death stores 1.
        		int deaths = this.plugin.getConfig().getInt("stats." + event.getEntity().getName() + ".deaths");
        		this.plugin.getConfig().set("stats." + event.getEntity().getName() + ".deaths", deaths + 1);
        		
        		// The level comes from the record, which quit and the creative switch update, not
        		// from the player's live level.
        		int cfglevel = this.plugin.getConfig().getInt("stats." + event.getEntity().getName() + ".level");
        		// Example: a stored 12 gives 12-1 = 11, which is not listed, so 11 is stored; a
        		// stored 11 gives 10, which is listed, so 11 stays. Levels of 5 or below are never
        		// lowered and skip the setLevel below.
        		if (cfglevel > 5) {
        		// levels directly above these milestones are not lowered on death
        		if (cfglevel-1 == 5 || cfglevel-1 == 10 || cfglevel-1 == 15 || cfglevel-1 == 20 || cfglevel-1 == 25 || cfglevel-1 == 30 || cfglevel-1 == 35
        				|| cfglevel-1 == 40 || cfglevel-1 == 45 || cfglevel-1 == 50 || cfglevel-1 == 60 || cfglevel-1 == 70 || cfglevel-1 == 80 || cfglevel-1 == 90) {
        			
        		}
        		else {
        			// Re-reading the key gives the same value read above, since nothing changes it
        			// in between.
        			cfglevel = this.plugin.getConfig().getInt("stats." + event.getEntity().getName() + ".level");
        			this.plugin.getConfig().set("stats." + event.getEntity().getName() + ".level", cfglevel - 1);
        		}
        		
    			this.plugin.getConfig().options().copyDefaults();
    			this.plugin.saveConfig();
    			// The level is read back from the saved record and applied to the player.
    			cfglevel = this.plugin.getConfig().getInt("stats." + event.getEntity().getName() + ".level");
    			event.getEntity().setLevel(cfglevel);
        		}
        		
        		// The four item counts are cleared in the record whether or not the level branch
        		// ran, and saved just below.
        		this.plugin.getConfig().set("stats." + event.getEntity().getName() + ".breads", 0);
        		this.plugin.getConfig().set("stats." + event.getEntity().getName() + ".arrows", 0);
        		this.plugin.getConfig().set("stats." + event.getEntity().getName() + ".barricades", 0);  
        		this.plugin.getConfig().set("stats." + event.getEntity().getName() + ".grenades", 0);
    			this.plugin.getConfig().options().copyDefaults();
    			this.plugin.saveConfig();
    		}
    	}
    }
    
    
    
    
    
    
    
    /**
     * If the player is in the plugin world when respawning, the respawn point and compass target
     * use the x, y and z stored under spawnloc, in the plugin world. A missing coordinate reads as
     * 0.0, and yaw and pitch stay 0.
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
    		if (event.getPlayer().getWorld() == this.plugin.getWorld()) {
    		Player p = event.getPlayer();
    		Location spawnloc = new Location(this.plugin.getWorld(), 0, 0, 0);
    		spawnloc.setX(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnx"));
    		spawnloc.setY(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawny"));
    		spawnloc.setZ(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnz"));

    		event.setRespawnLocation(spawnloc);
    		p.setCompassTarget(spawnloc);
    	// A NullPointerException thrown by joinausrüsten is swallowed, so the respawn goes on
    	// without it; any other exception still propagates.
    	try {
    		cmds.joinausrüsten(p);
    	}
    	catch (NullPointerException e) {} 
    }
    }
    
    /**
     * For a non-creative player in any world, quitting writes the four slot counts, level, health
     * and food to the record and resets the player. It then kills their wolves and moves them to
     * the spawn of the world named by config.world.
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
    	if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
    		Player p = event.getPlayer();
    		// An empty slot returns null and is stored as 0; otherwise the stack size is stored,
    		// whatever item fills the slot. Example: 7 arrows in slot 17 store arrows = 7.
    		if (p.getInventory().getItem(4) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".breads", 0);
    		}
    		else {
    			int breads = p.getInventory().getItem(4).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".breads", breads);
    		}
    		if (p.getInventory().getItem(17) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".arrows", 0);
    		}
    		else {
    			int arrows = p.getInventory().getItem(17).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".arrows", arrows);
    		}
    		if (p.getInventory().getItem(6) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".barricades", 0);
    		}
    		else {
    			int barricades = p.getInventory().getItem(6).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".barricades", barricades);
    		}
    		if (p.getInventory().getItem(3) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".grenades", 0);
    		}
    		else {
    			int grenades = p.getInventory().getItem(3).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".grenades", grenades);
    		}
    		
    		this.plugin.getConfig().set("stats." + p.getName() + ".level", p.getLevel());	
    		// Health is read from the server-internal handle of the CraftPlayer rather than from
    		// the Bukkit Player, which ties this line to the server build named in the import.
    		this.plugin.getConfig().set("stats." + p.getName() + ".health", ((CraftPlayer)p).getHandle().getHealth());
    		this.plugin.getConfig().set("stats." + p.getName() + ".foodlevel", p.getFoodLevel());
    		this.plugin.saveConfig();
    		
    		// The clear comes after every slot has been read above; done earlier, all four counts
    		// would be stored as 0.
    		p.getInventory().clear();
    		p.setHealth(20);
    		p.setFoodLevel(20);
    		p.setLevel(0);
    		// Each armor slot is set to an AIR stack, and the display name loses the level suffix
    		// that join adds.
    		p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
    		p.getInventory().setChestplate(new ItemStack(Material.AIR, 1));
    		p.getInventory().setLeggings(new ItemStack(Material.AIR, 1));
    		p.getInventory().setBoots(new ItemStack(Material.AIR, 1));
    		p.setDisplayName(p.getName());
    		
    		Collection<Wolf> wolflist = p.getWorld().getEntitiesByClass(Wolf.class);
			for (Wolf w:wolflist){
				if (w.getOwner() == p) {
					w.setHealth(0);
				}
				
			}
			

    		String spawnworld = this.plugin.getConfig().getString("config.world");
    		Location spawn = this.plugin.getServer().getWorld(spawnworld).getSpawnLocation();
   		    p.teleport(spawn);
    		
    		// The quit message is set only in this branch, so creative players leave with the
    		// default message.
    		event.setQuitMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + event.getPlayer().getName() + ChatColor.GRAY + " has left ZombieInvasion.");
    	}
    }
    

    /**
     * For non-creative players in the plugin world, block-explosion damage is cancelled. Fall
     * damage still applies and also adds Slowness for 300 ticks (15 seconds at 20 ticks per
     * second) at amplifier 1, the second level.
     */
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
    	if (event.getEntity().getWorld() == this.plugin.getWorld()) {
    		if (event.getEntity() instanceof Player) {
    			Player p = (Player) event.getEntity();
    			if (p.getGameMode() != GameMode.CREATIVE) {
    				if (event.getCause() == DamageCause.BLOCK_EXPLOSION) {
    					event.setCancelled(true);
    				}
    				if (event.getCause() == DamageCause.FALL) {
    					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300, 1));
    				}
    			}
    		}
    	}
    }
    

    /**
     * Only hits from zombies on non-creative players in the plugin world are changed: baby zombies
     * deal 0 damage, and melee hits from adult zombies carry a chance of extra effects.
     */
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
    	if (event.getEntity().getWorld() == this.plugin.getWorld()) {
    		if (event.getEntity() instanceof Player) {
    			Player p = (Player) event.getEntity();
    			if (p.getGameMode() != GameMode.CREATIVE) {
    				// Any damager that is not a CraftZombie, including arrows and other mobs,
    				// leaves the event untouched.
    				if (!(event.getDamager() instanceof CraftZombie)) {
    					return;
    				}
    				
    				final CraftZombie zombie = (CraftZombie) event.getDamager();
    				if (zombie.isBaby()) {
    					event.setDamage(0);
    				}
    			
    				else {
					if (event.getCause() == DamageCause.ENTITY_ATTACK) {
						// Math.random() lies in [0, 1), so values above 0.91 make up about 9
						// percent of hits. Each such hit adds Poison for 40 ticks, Blindness for
						// 100 and Nausea (CONFUSION) for 200, all at amplifier 1.
						double poisonrandom = Math.random();
						if (poisonrandom > 0.91) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 40, 1));
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
							p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));
						}
    				}
    			}
    		}
    	}
    }
    }
    
   /**
    * Only changes made while the player is in the plugin world are handled. Switching to creative
    * works like quit, storing the record and resetting the player without teleport or wolf
    * removal. Switching away from creative works like join, restoring the record on top of a fresh
    * loadout.
    */
   @EventHandler
   public void onPlayerGameModeChange(PlayerGameModeChangeEvent event) {
    	if (event.getPlayer().getWorld() == this.plugin.getWorld()) {
    	// getNewGameMode is the mode being entered, while getGameMode in the else branch is still
    	// the mode being left, because the event fires before the change takes effect; a switch
    	// between two non-creative modes matches neither branch.
    	if (event.getNewGameMode() == GameMode.CREATIVE) {
    		this.plugin.getServer().broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + event.getPlayer().getName() + ChatColor.GRAY + " is now in the FZI-Editor-Mode!");
    		
    		Player p = event.getPlayer();
    		if (p.getInventory().getItem(4) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".breads", 0);
    		}
    		else {
    			int breads = p.getInventory().getItem(4).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".breads", breads);
    		}
    		if (p.getInventory().getItem(17) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".arrows", 0);
    		}
    		else {
    			int arrows = p.getInventory().getItem(17).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".arrows", arrows);
    		}
    		if (p.getInventory().getItem(6) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".barricades", 0);
    		}
    		else {
    			int barricades = p.getInventory().getItem(6).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".barricades", barricades);
    		}
    		if (p.getInventory().getItem(3) == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".grenades", 0);
    		}
    		else {
    			int grenades = p.getInventory().getItem(3).getAmount();
    			this.plugin.getConfig().set("stats." + p.getName() + ".grenades", grenades);
    		}
    		
    		this.plugin.getConfig().set("stats." + p.getName() + ".level", p.getLevel());	
    		this.plugin.getConfig().set("stats." + p.getName() + ".health", ((CraftPlayer)p).getHandle().getHealth());
    		this.plugin.getConfig().set("stats." + p.getName() + ".foodlevel", p.getFoodLevel());
    		this.plugin.saveConfig();
    		
    		p.getInventory().clear();
    		p.setHealth(20);
    		p.setFoodLevel(20);
    		p.setLevel(0);
    		p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
    		p.getInventory().setChestplate(new ItemStack(Material.AIR, 1));
    		p.getInventory().setLeggings(new ItemStack(Material.AIR, 1));
    		p.getInventory().setBoots(new ItemStack(Material.AIR, 1));
    		p.setDisplayName(p.getName());
    		
    	}

    	else if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
    		Player p = event.getPlayer();
    		p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You has joined ZombieInvasion.");
    		p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You were equipped.");
			this.plugin.getServer().broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName() + ChatColor.GRAY + " has joined ZombieInvasion.");
	    	 		

    		// Max health is put back to 20 and every active potion effect is removed before the
    		// record is applied.
    		p.setMaxHealth(20);
	    	for (PotionEffect effect : p.getActivePotionEffects()){
	    	    p.removePotionEffect(effect.getType());
	    	}
	    	p.getInventory().clear();
	    	
	    	// getString returns null only for a missing key, so each check writes a default for a
	    	// field the record lacks and leaves stored values alone, including 0. Health and food
	    	// default to 20, the rest to 0.
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".deaths") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".deaths", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".kills") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".kills", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".level") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".level", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".breads") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".breads", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".arrows") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".arrows", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".barricades") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".barricades", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".grenades") == null) {
				this.plugin.getConfig().set("stats." + p.getName() + ".grenades", 0);
				this.plugin.saveConfig();
			}
	    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".health") == null) {
	    		this.plugin.getConfig().set("stats." + p.getName() + ".health", 20);
	    		this.plugin.saveConfig();
	    	}
    		if (this.plugin.getConfig().getString("stats." + p.getName() + ".foodlevel") == null) {
	    		this.plugin.getConfig().set("stats." + p.getName() + ".foodlevel", 20);
	    		this.plugin.saveConfig();
	    	}
    		
    		// getInt drops any fraction of the stored health, so 17.5 restores as 17.
    		int phealth = this.plugin.getConfig().getInt(("stats." + p.getName() + ".health"));
    		int pfoodlevel = this.plugin.getConfig().getInt(("stats." + p.getName() + ".foodlevel"));
    		p.setHealth(phealth);
    		p.setFoodLevel(pfoodlevel);
	    	
			// Example: a stored 10 is listed, so 11 is written back and shown, and since 11-1 = 10
			// the death handler will not lower it. A stored 12 is shown unchanged. The display
			// name gets the suffix " (Lvl. N)" with the final value.
			int cfglevel = this.plugin.getConfig().getInt("stats." + p.getName() + ".level");
			// a stored milestone level is bumped up by one
			if (cfglevel == 5 || cfglevel == 10 || cfglevel == 15 || cfglevel == 20 ||  cfglevel == 25 || cfglevel == 30 ||  cfglevel == 35|| cfglevel == 40 || cfglevel == 45 
					|| cfglevel == 50 || cfglevel == 60 || cfglevel == 70 || cfglevel == 80) {
				this.plugin.getConfig().set("stats." + p.getName() + ".level", cfglevel + 1);
				this.plugin.saveConfig();
				cfglevel = this.plugin.getConfig().getInt(("stats." + p.getName() + ".level"));
				p.setLevel(cfglevel);
			}
			else {
				p.setLevel(cfglevel);
			}
			
			p.setDisplayName(p.getName() + " (Lvl. " + cfglevel + ")");

	    	
	    	// The inventory is cleared again right before joinausrüsten, and the counts are read
	    	// afterwards, so a nonzero stored count replaces whatever is then in slot 3, 4, 6 or
	    	// 17.
	    	event.getPlayer().getInventory().clear();
	    	cmds.joinausrüsten(event.getPlayer());
	    	
	    	int breads = plugin.getConfig().getInt("stats." + p.getName() + ".breads");
	    	int arrows = plugin.getConfig().getInt("stats." + p.getName() + ".arrows");
	    	int barricades = plugin.getConfig().getInt("stats." + p.getName() + ".barricades");
	    	int grenades = plugin.getConfig().getInt("stats." + p.getName() + ".grenades");


			// A count of 0 leaves the slot as joinausrüsten left it. Grenades are ender pearls and
			// barricades are webs, each renamed through ItemMeta; bread and arrows keep their
			// plain names.
			if (grenades != 0) {
				ItemStack grenadesstack = new ItemStack(Material.ENDER_PEARL, grenades);
	    		ItemMeta grenadesmeta = grenadesstack.getItemMeta();
	    		grenadesmeta.setDisplayName("Grenade");
	    		grenadesstack.setItemMeta(grenadesmeta);
				p.getInventory().setItem(3, grenadesstack);
			}
			if (barricades != 0) {
				ItemStack barricadesstack = new ItemStack(Material.WEB, barricades);
				ItemMeta barricademeta = barricadesstack.getItemMeta();
				barricademeta.setDisplayName("Barricade");
				barricadesstack.setItemMeta(barricademeta);
				p.getInventory().setItem(6, barricadesstack);
			}
			if (breads != 0) {
				p.getInventory().setItem(4,new ItemStack(Material.BREAD, breads));
			}
			if (arrows != 0) {
				p.getInventory().setItem(17, new ItemStack(Material.ARROW, arrows));
			}
	    	
	    	// If the spawnx key or the whole spawnloc section is missing, the spawn coordinates of
	    	// the config.world world are stored as the player's spawn point.
	    	if(this.plugin.getConfig().getString("stats." + p.getName() + ".spawnloc.spawnx") == null || this.plugin.getConfig().getString("stats." + p.getName() + ".spawnloc") == null) {
    			this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawnx", this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation().getX());
    			this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawny", this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation().getY());
    			this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawnz", this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation().getZ());
    			this.plugin.saveConfig();
    		}
    		// Starting from that world's spawn location keeps its world, yaw and pitch; only x, y
    		// and z are replaced by the stored values before the teleport.
    		Location spawn = this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation();
    		spawn.setX(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnx"));
    		spawn.setY(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawny"));
    		spawn.setZ(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnz"));
			p.teleport(spawn);
			
			p.setCompassTarget(spawn);

	    	}
    }
    
}

    /**
     * Runs for every joining player, in any world. It sets the join message, teleports the player
     * to their stored spawn and forces survival. It then rebuilds health, food, level and slot
     * items from the record the same way leaving creative does.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		event.setJoinMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + event.getPlayer().getName() + ChatColor.GRAY + " has joined ZombieInvasion.");
    	
		if(this.plugin.getConfig().getString("stats." + p.getName() + ".spawnloc.spawnx") == null || this.plugin.getConfig().getString("stats." + p.getName() + ".spawnloc") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawnx", this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation().getX());
			this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawny", this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation().getY());
			this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawnz", this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation().getZ());
			this.plugin.saveConfig();
		}
		Location spawn = this.plugin.getServer().getWorld(this.plugin.getConfig().getString("config.world")).getSpawnLocation();
		spawn.setX(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnx"));
		spawn.setY(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawny"));
		spawn.setZ(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnz"));
		p.teleport(spawn);
		// setGameMode raises a game-mode change event, so a player who joins in creative and is
		// then in the plugin world also runs the leave-creative branch of onPlayerGameModeChange
		// here, before the steps below repeat the same restore.
		if (p.getGameMode() != GameMode.SURVIVAL) {
			p.setGameMode(GameMode.SURVIVAL);
		}
		p.setCompassTarget(spawn);
		p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have joined ZombieInvasion.");
		p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY +"You were equipped.");

		p.setMaxHealth(20);
    	for (PotionEffect effect : p.getActivePotionEffects()){
    	    p.removePotionEffect(effect.getType());
    	}
    	// Unlike the leave-creative branch, the inventory is cleared only once here, before the
    	// defaults are filled in and joinausrüsten runs.
    	p.getInventory().clear();
    	
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".deaths") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".deaths", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".kills") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".kills", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".level") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".level", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".breads") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".breads", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".arrows") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".arrows", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".barricades") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".barricades", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".grenades") == null) {
			this.plugin.getConfig().set("stats." + p.getName() + ".grenades", 0);
			this.plugin.saveConfig();
		}
    	if (this.plugin.getConfig().getString("stats." + p.getName() + ".health") == null) {
    		this.plugin.getConfig().set("stats." + p.getName() + ".health", 20);
    		this.plugin.saveConfig();
    	}
		if (this.plugin.getConfig().getString("stats." + p.getName() + ".foodlevel") == null) {
    		this.plugin.getConfig().set("stats." + p.getName() + ".foodlevel", 20);
    		this.plugin.saveConfig();
    	}
		
		int phealth = this.plugin.getConfig().getInt(("stats." + p.getName() + ".health"));
		int pfoodlevel = this.plugin.getConfig().getInt(("stats." + p.getName() + ".foodlevel"));
		p.setHealth(phealth);
		p.setFoodLevel(pfoodlevel);
    	
		// Same milestone bump as the leave-creative branch, so a stored 5 becomes 6 and a stored 7
		// stays 7.
		int cfglevel = this.plugin.getConfig().getInt("stats." + p.getName() + ".level");
		// a stored milestone level is bumped up by one
		if (cfglevel == 5 || cfglevel == 10 || cfglevel == 15 || cfglevel == 20 ||  cfglevel == 25 || cfglevel == 30 ||  cfglevel == 35|| cfglevel == 40 || cfglevel == 45 
				|| cfglevel == 50 || cfglevel == 60 || cfglevel == 70 || cfglevel == 80) {
			this.plugin.getConfig().set("stats." + p.getName() + ".level", cfglevel + 1);
			this.plugin.saveConfig();
			cfglevel = this.plugin.getConfig().getInt(("stats." + p.getName() + ".level"));
			p.setLevel(cfglevel);
		}
		else {
			p.setLevel(cfglevel);
		}
		
		p.setDisplayName(p.getName() + " (Lvl. " + cfglevel + ")");

    	
    	cmds.joinausrüsten(event.getPlayer());
    	
    	// Counts are read after joinausrüsten, so a nonzero stored count replaces that slot's
    	// contents, while a count of 0 leaves it as joinausrüsten set it.
    	int breads = plugin.getConfig().getInt("stats." + p.getName() + ".breads");
    	int arrows = plugin.getConfig().getInt("stats." + p.getName() + ".arrows");
    	int barricades = plugin.getConfig().getInt("stats." + p.getName() + ".barricades");
    	int grenades = plugin.getConfig().getInt("stats." + p.getName() + ".grenades");

		if (grenades != 0) {
			ItemStack grenadesstack = new ItemStack(Material.ENDER_PEARL, grenades);
    		ItemMeta grenadesmeta = grenadesstack.getItemMeta();
    		grenadesmeta.setDisplayName("Grenade");
    		grenadesstack.setItemMeta(grenadesmeta);
			p.getInventory().setItem(3, grenadesstack);
		}
		if (barricades != 0) {
			ItemStack barricadesstack = new ItemStack(Material.WEB, barricades);
			ItemMeta barricademeta = barricadesstack.getItemMeta();
			barricademeta.setDisplayName("Barricade");
			barricadesstack.setItemMeta(barricademeta);
			p.getInventory().setItem(6, barricadesstack);
		}
		if (breads != 0) {
			p.getInventory().setItem(4,new ItemStack(Material.BREAD, breads));
		}
		if (arrows != 0) {
			p.getInventory().setItem(17, new ItemStack(Material.ARROW, arrows));
		}
    	

    }
}
