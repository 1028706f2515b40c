/*
 * Keeps gear from wearing out and runs two right-click mechanics for players in the plugin's game
 * world: jukebox spawnpoints and timed loot chests. Each handler does nothing unless the player's
 * world is the same object as plugin.getWorld(). Item-break and experience-change events set
 * armour and held-item durability back to 0, so the experience orbs a looted chest spawns also
 * repair gear when they are picked up. Jukebox and chest clicks read and write per-player entries
 * under "stats.<name>" in the plugin config and save it after each change. Chest cooldowns live
 * only in a map on this listener instance, so that map starts empty each time the listener is
 * constructed.
 */
package main;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Its only in-memory state is the chest cooldown map; spawnpoints and item counts go to the plugin
 * config.
 */
public class ItemListener implements Listener {
	
	/* 
	 * The following 2 Events reset the Durability of the Armor and the held Item,
	 * but only if the Player triggering the Event is in the ZombieInvasion World.
	 */
	@EventHandler
	public void onPlayerItemBreak(PlayerItemBreakEvent event){
		// Worlds are compared by reference, not by name. Durability 0 is the undamaged value in
		// this API, so every worn armour piece is restored whenever any item breaks.
		if(event.getPlayer().getWorld() == plugin.getWorld()){
		     if(event.getPlayer().getInventory().getHelmet() != null) event.getPlayer().getInventory().getHelmet().setDurability((short)0);          //Set all Durabilities of Armor (if existing) to 0
		     if(event.getPlayer().getInventory().getChestplate() != null) event.getPlayer().getInventory().getChestplate().setDurability((short)0);
		     if(event.getPlayer().getInventory().getLeggings() != null) event.getPlayer().getInventory().getLeggings().setDurability((short)0);
		     if(event.getPlayer().getInventory().getBoots() != null) event.getPlayer().getInventory().getBoots().setDurability((short)0);
			event.getPlayer().getInventory().getItemInHand().setDurability((short)0);    //Item in Player Hand has all the time 0 Durability
			// The broken stack is reset too, whether or not it is one of the stacks handled above.
			event.getBrokenItem().setDurability((short)0);
		}
	}
	
	/**
	 * Runs on every experience gain in the game world, including orbs from looted chests, so gear
	 * is repaired often; the amount gained plays no part.
	 */
	@EventHandler
	public void onPlayerExpChange(PlayerExpChangeEvent event){ //Durability Points get set to 0 all the time, when gaining XP
		if(event.getPlayer().getWorld() == plugin.getWorld()){
			if(event.getPlayer().getInventory().getHelmet() != null) event.getPlayer().getInventory().getHelmet().setDurability((short)0);          //Set all Durabilities of Armor (if existing) to 0
			if(event.getPlayer().getInventory().getChestplate() != null) event.getPlayer().getInventory().getChestplate().setDurability((short)0);
			if(event.getPlayer().getInventory().getLeggings() != null) event.getPlayer().getInventory().getLeggings().setDurability((short)0);
			if(event.getPlayer().getInventory().getBoots() != null) event.getPlayer().getInventory().getBoots().setDurability((short)0);
			event.getPlayer().getInventory().getItemInHand().setDurability((short)0);  //Item in Player Hand has all the time 0 Durability
		}
	}
	
	/**
	 * Last loot time per chest, in milliseconds from System.currentTimeMillis(), keyed by block
	 * coordinates as "x y z" with no world name. All players share it, so one player's looting
	 * starts the cooldown for everyone. It is never written to the config.
	 */
	private HashMap<String,Long> cooldownchest=new HashMap<String,Long>();
	
	/**
	 * Owning plugin, which supplies the game world for the world checks and the config that holds
	 * spawnpoints and item counts.
	 */
	private FKZombieInvasion plugin;
	
	public ItemListener(FKZombieInvasion plugin){
		this.plugin = plugin;
		// The listener registers itself, so constructing it is enough to activate it; a second
		// instance would be registered on its own, with its own cooldown map.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		Player p = event.getPlayer();
		
		// Other worlds, left clicks and clicks on air all fall through without any effect.
		if(p.getWorld()==plugin.getWorld()){
			// Creative players are skipped entirely, so they never set spawnpoints, loot chests or
			// start cooldowns.
			if(p.getGameMode()==GameMode.CREATIVE){
				return;
			} else {
				
				// Only right clicks on a block reach the block-type checks below, so
				// getClickedBlock() refers to a real block here.
				if(event.getAction()==Action.RIGHT_CLICK_BLOCK){
					if(event.getClickedBlock().getType()==Material.JUKEBOX){
						// Only jukeboxes whose block data value is 5 act as spawnpoint markers;
						// any other jukebox is ignored without a message.
						if(event.getClickedBlock().getData()==5){
							// Compares integer block coordinates with the saved ones. A player
							// with no saved spawn reads 0 for each missing key, so a marker at 0,
							// 0, 0 is reported as already being the spawnpoint, and nothing is
							// saved.
							if(event.getClickedBlock().getLocation().getBlockX()==this.plugin.getConfig().getInt("stats." + p.getName() + ".spawnloc.spawnx") && event.getClickedBlock().getLocation().getBlockY()==this.plugin.getConfig().getInt("stats." + p.getName() + ".spawnloc.spawny") && event.getClickedBlock().getLocation().getBlockZ()==this.plugin.getConfig().getInt("stats." + p.getName() + ".spawnloc.spawnz")){
								p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.RED + "This Block is already your Spawnpoint.");
								// A repeat click still refreshes the compass target. The doubles
								// give the block corner, so a saved x of 12 becomes 12.0, not the
								// block centre 12.5.
								Location spawnloc = new Location(p.getWorld(), 0.0D, 0.0D, 0.0D);
								spawnloc.setX(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnx"));
								spawnloc.setY(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawny"));
								spawnloc.setZ(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnz"));
								p.setCompassTarget(spawnloc);
							} else {
								// Overwrites any earlier spawnpoint, so each player name keeps at
								// most one.
								this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawnx", event.getClickedBlock().getLocation().getBlockX());
								this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawny", event.getClickedBlock().getLocation().getBlockY());
								this.plugin.getConfig().set("stats." + p.getName() + ".spawnloc.spawnz", event.getClickedBlock().getLocation().getBlockZ());
								// The config is saved before the location is read back, so the
								// file already matches what the player is told.
								this.plugin.saveConfig();
								this.plugin.getConfig().options().copyDefaults();
								// Rebuilt from the values just written, so the compass points at
								// the clicked block's corner.
								Location spawnloc = new Location(p.getWorld(), 0.0D, 0.0D, 0.0D);
								spawnloc.setX(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnx"));
								spawnloc.setY(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawny"));
								spawnloc.setZ(this.plugin.getConfig().getDouble("stats." + p.getName() + ".spawnloc.spawnz"));
								p.setCompassTarget(spawnloc);
								p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "This is now your Spawnpoint.");
							}
						}
					} else if(event.getClickedBlock().getType()==Material.CHEST){
						// One timestamp serves both the cooldown test and the value stored once
						// looting is done.
						long time = System.currentTimeMillis();
						// Example: a chest at block 10, 64, -3 gives the key "10 64 -3". Chests at
						// the same coordinates in other worlds would share this key, but only the
						// game world reaches this point.
						String locationstring = event.getClickedBlock().getLocation().getBlockX()+ " " +event.getClickedBlock().getLocation().getBlockY()+ " " +event.getClickedBlock().getLocation().getBlockZ();
							// A chest seen before must pass the cooldown. An unseen chest takes
							// the else branch further down, which grants the same loot with no
							// check.
							if(cooldownchest.containsKey(locationstring)){
								Long lastusage = cooldownchest.get(locationstring);
								//A chest can be looted again 15 minutes after its last use
								if(lastusage+900000L<time || lastusage==null){
								} else {
									// Worked example: a chest looted at t=1,000,000 ms cannot be
									// looted again until the time exceeds 1,900,000. Exactly
									// 1,900,000 is still refused because the test is strict. The
									// return skips every reward and leaves the stored time
									// unchanged.
									p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: "+ ChatColor.RED +"This chest can't be opened again yet.");
									return;
								}
									// One draw decides the bread tier. The event is never
									// cancelled, so the loot comes on top of whatever the click
									// itself does.
									double breadrandom=Math.random();
									p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: "+ ChatColor.GRAY +"You just found:");
									
									// Five orbs worth 2 each give 10 experience in total, spawned
									// at the chest block's corner. Picking them up fires the
									// experience handler above.
									ExperienceOrb xp = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
									ExperienceOrb xp2 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
									ExperienceOrb xp3 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
									ExperienceOrb xp4 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
									ExperienceOrb xp5 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
									
									xp.setExperience(2);
									xp2.setExperience(2);
									xp3.setExperience(2);
									xp4.setExperience(2);
									xp5.setExperience(2);
									
									
									// Math.random() returns values in [0, 1), so the last test
									// always holds. The tiers are: up to 0.10 none (10%), up to
									// 0.30 one (20%), up to 0.70 two (40%), otherwise three (30%).
									// The message names the roll even when the cap below refuses
									// the bread.
									if(breadrandom<=0.10){
										p.sendMessage(ChatColor.RED + "- No Food.");
									} else if(breadrandom<=0.30){
										p.sendMessage(ChatColor.GRAY + "- 1 Bread");
										// The cap looks only at the amount in slot 4, whatever
										// item happens to sit there.
										if(p.getInventory().getItem(4) != null && p.getInventory().getItem(4).getAmount() >= 60){ //Already max amount of Bread in Inventory
											p.sendMessage(ChatColor.RED + "You have already enough Food.");
										} else if(p.getInventory().getItem(4) == null){ //No Bread in Inventory
											// An empty slot 4 is filled directly, so bread starts
											// in that fixed slot.
											p.getInventory().setItem(4, new ItemStack(Material.BREAD, 1));
										} else if(p.getInventory().getItem(4) != null){ //Some Bread in Inventory (but not max.)
											// addItem places the bread by the inventory's own
											// rules, so it may land outside slot 4, while the cap
											// and the stats below read slot 4 only.
											p.getInventory().addItem(new ItemStack(Material.BREAD, 1));
										}
										} else if(breadrandom<=0.70){
										p.sendMessage(ChatColor.GRAY + "- 2 Breads");
										if(p.getInventory().getItem(4) != null && p.getInventory().getItem(4).getAmount() >= 60){
											p.sendMessage(ChatColor.RED + "You have already enough Food.");
										} else if(p.getInventory().getItem(4) == null){
											p.getInventory().setItem(4, new ItemStack(Material.BREAD, 2));
										} else if(p.getInventory().getItem(4) != null){
											p.getInventory().addItem(new ItemStack(Material.BREAD, 2));
										}
										} else if(breadrandom<=1){
										p.sendMessage(ChatColor.GRAY + "- 3 Breads");
										if(p.getInventory().getItem(4) != null && p.getInventory().getItem(4).getAmount() >= 60){
											p.sendMessage(ChatColor.RED + "You have already enough Food.");
										} else if(p.getInventory().getItem(4) == null){
											p.getInventory().setItem(4, new ItemStack(Material.BREAD, 3));
										} else if(p.getInventory().getItem(4) != null){
											p.getInventory().addItem(new ItemStack(Material.BREAD, 3));
										}
									}
							// Arrows need level 25 or more, taken from the player's level at the
							// time of the click. The tiers are 10% none, 20% three, 40% five and
							// 30% ten.
							if(p.getLevel()>=25){
								double arrowrandom=Math.random();
								if(arrowrandom<=0.10){
									p.sendMessage(ChatColor.RED + "- No Arrows.");
								} else if(arrowrandom<=0.30){
									p.sendMessage(ChatColor.GRAY + "- 3 Arrows");
									
									// Slot 17 holding 55 or more blocks the roll. Example: 54
									// arrows there plus a roll of 10 is still allowed.
									if(p.getInventory().getItem(17) != null && p.getInventory().getItem(17).getAmount() >= 55){ //Already max amount of Arrows in Inventory
										p.sendMessage(ChatColor.RED + "You have already enough Arrows.");
									} else if(p.getInventory().getItem(17) == null){ //No Arrows in Inventory
										p.getInventory().setItem(17, new ItemStack(Material.ARROW, 3));
									} else if(p.getInventory().getItem(17) != null){ //Some Arrows in Inventory (but not max.)
										p.getInventory().addItem(new ItemStack(Material.ARROW, 3));
									}
									} else if(arrowrandom<=0.70){
									p.sendMessage(ChatColor.GRAY + "- 5 Arrows");
									if(p.getInventory().getItem(17) != null && p.getInventory().getItem(17).getAmount() >= 55){
										p.sendMessage(ChatColor.RED + "You have already enough Arrows.");
									} else if (p.getInventory().getItem(17) == null){
										p.getInventory().setItem(17, new ItemStack(Material.ARROW, 5));
									} else if(p.getInventory().getItem(17) != null){
										p.getInventory().addItem(new ItemStack(Material.ARROW, 5));
									}
									} else if(arrowrandom<=1){
									p.sendMessage(ChatColor.GRAY + "- 10 Arrows");
									if(p.getInventory().getItem(17) != null && p.getInventory().getItem(17).getAmount() >= 55){
										p.sendMessage(ChatColor.RED + "You have already enough Arrows.");
									} else if (p.getInventory().getItem(17) == null){
										p.getInventory().setItem(17, new ItemStack(Material.ARROW, 10));
									} else if(p.getInventory().getItem(17) != null){
										p.getInventory().addItem(new ItemStack(Material.ARROW, 10));
									}
								}
							}
							// Barricades need level 45. The tiers are up to 0.30 none (30%), up to
							// 0.70 two (40%), otherwise three (30%).
							if(p.getLevel()>=45){
								double barricadesrandom=Math.random();
								// One cobweb stack carrying the display name "Barricade" is built
								// per click, and the chosen tier sets its amount.
								ItemStack barricades = new ItemStack(Material.WEB);
								ItemMeta barricadesmeta=barricades.getItemMeta();
								barricadesmeta.setDisplayName("Barricade");
								barricades.setItemMeta(barricadesmeta);
								if(barricadesrandom<=0.30){
									p.sendMessage(ChatColor.RED + "- No Barricades.");
								} else if(barricadesrandom<=0.70){
										barricades.setAmount(2);
										p.sendMessage(ChatColor.GRAY + "- 2 Barricades");
										if(p.getInventory().getItem(6) != null && p.getInventory().getItem(6).getAmount() >= 60){ //Already max amount of Barricades in Inventory
											p.sendMessage(ChatColor.RED + "You have already enough Barricades.");
										} else if(p.getInventory().getItem(6) == null){ //No Barricades in Inventory
											// The named stack itself goes into the empty slot 6.
											p.getInventory().setItem(6, barricades);
										} else if(p.getInventory().getItem(6) != null){ //Some Barricades in Inventory (but not max.)
											p.getInventory().addItem(barricades);
										}
									} else if(barricadesrandom<=1){
										barricades.setAmount(3);
										p.sendMessage(ChatColor.GRAY + "- 3 Barricades");
										if(p.getInventory().getItem(6) != null && p.getInventory().getItem(6).getAmount() >= 60){ //Already max amount of Barricades in Inventory
											p.sendMessage(ChatColor.RED + "You have already enough Barricades.");
										} else if(p.getInventory().getItem(6) == null){ //No Barricades in Inventory
											p.getInventory().setItem(6, barricades);
										} else if(p.getInventory().getItem(6) != null){ //Some Barricades in Inventory (but not max.)
											p.getInventory().addItem(barricades);
										}
								}
							}
							// Grenades need level 80. Only rolls above 0.70 (30%) give one named
							// ender pearl, and slot 3 has the lower cap of 10.
							if(p.getLevel()>=80){
								double grenadesrandom=Math.random();
								ItemStack grenades = new ItemStack(Material.ENDER_PEARL);
								ItemMeta grenadesmeta = grenades.getItemMeta();
								grenadesmeta.setDisplayName("Grenade");
								grenades.setItemMeta(grenadesmeta);
									if(grenadesrandom<=0.70){
										p.sendMessage(ChatColor.RED + "- No Grenades.");
									} else if(grenadesrandom<=1){
										grenades.setAmount(1);
										p.sendMessage(ChatColor.GRAY + "- 1 Grenade");
										// The amount cap here is 10, not the 55 or 60 used for the
										// other items.
										if(p.getInventory().getItem(3) != null && p.getInventory().getItem(3).getAmount() >= 10){ //Already max amount of Grenades in Inventory
											p.sendMessage(ChatColor.RED + "You have already enough Grenades.");
										} else if(p.getInventory().getItem(3) == null){ //No Grenades in Inventory
											p.getInventory().setItem(3, grenades);
										} else if(p.getInventory().getItem(3) != null){ //Some Grenades in Inventory (but not max.)
											p.getInventory().addItem(grenades);
										}
								}
							}
							// Records the amount in each fixed slot under the player's stats, or 0
							// for an empty slot. Only that slot is read, so items that addItem
							// placed elsewhere are not counted.
							if(p.getInventory().getItem(4) == null){
								this.plugin.getConfig().set("stats." + p.getName() + ".breads", 0);
							} else {
							int breads = p.getInventory().getItem(4).getAmount();
							this.plugin.getConfig().set("stats." + p.getName() + ".breads", breads);
							}
							
							if(p.getInventory().getItem(17) == null){
								this.plugin.getConfig().set("stats." + p.getName() + ".arrows", 0);
							} else {
							int arrows = p.getInventory().getItem(17).getAmount();
							this.plugin.getConfig().set("stats." + p.getName() + ".arrows", arrows);
							}
							
							if(p.getInventory().getItem(6) == null){
								this.plugin.getConfig().set("stats." + p.getName() + ".barricades", 0);
							} else {
							int barricadesamount = p.getInventory().getItem(6).getAmount();
							this.plugin.getConfig().set("stats." + p.getName() + ".barricades", barricadesamount);
							}
							
							if(p.getInventory().getItem(3) == null){
								this.plugin.getConfig().set("stats." + p.getName() + ".grenades", 0);
							} else {
							int grenadesamount = p.getInventory().getItem(3).getAmount();
							this.plugin.getConfig().set("stats." + p.getName() + ".grenades", grenadesamount);
							}
							
							// One save covers all four counts written above.
							this.plugin.saveConfig();
							// The time is stored only after a completed loot, so a refused open
							// never extends the cooldown. A chest looted at time t can next be
							// looted after t + 900000.
							cooldownchest.put(locationstring, time);
						
					} else {
						// First loot of this chest since the listener was created. Rewards, tiers,
						// caps and stats match the branch above, but there is no cooldown check.
						double breadrandom=Math.random();
						p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: "+ ChatColor.GRAY +"You just found:");
						
						ExperienceOrb xp = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
						ExperienceOrb xp2 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
						ExperienceOrb xp3 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
						ExperienceOrb xp4 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
						ExperienceOrb xp5 = p.getWorld().spawn(event.getClickedBlock().getLocation(),ExperienceOrb.class);
						
						xp.setExperience(2);
						xp2.setExperience(2);
						xp3.setExperience(2);
						xp4.setExperience(2);
						xp5.setExperience(2);
						
						
						if(breadrandom<=0.10){
							p.sendMessage(ChatColor.RED + "- No Food.");
						} else if(breadrandom<=0.30){
							p.sendMessage(ChatColor.GRAY + "- 1 Bread");
							if(p.getInventory().getItem(4) != null && p.getInventory().getItem(4).getAmount() >= 60){
								p.sendMessage(ChatColor.RED + "You have already enough Food.");
							} else if(p.getInventory().getItem(4) == null){
								p.getInventory().setItem(4, new ItemStack(Material.BREAD, 1));
							} else if(p.getInventory().getItem(4) != null){
								p.getInventory().addItem(new ItemStack(Material.BREAD, 1));
							}
						} else if(breadrandom<=0.70){
							p.sendMessage(ChatColor.GRAY + "- 2 Breads");
							if(p.getInventory().getItem(4) != null && p.getInventory().getItem(4).getAmount() >= 60){
								p.sendMessage(ChatColor.RED + "You have already enough Food.");
							} else if(p.getInventory().getItem(4) == null){
								p.getInventory().setItem(4, new ItemStack(Material.BREAD, 2));
							} else if(p.getInventory().getItem(4) != null){
								p.getInventory().addItem(new ItemStack(Material.BREAD, 2));
							}
						} else if(breadrandom<=1){
							p.sendMessage(ChatColor.GRAY + "- 3 Breads");
							if(p.getInventory().getItem(4) != null && p.getInventory().getItem(4).getAmount() >= 60){
								p.sendMessage(ChatColor.RED + "You have already enough Food.");
							} else if(p.getInventory().getItem(4) == null){
								p.getInventory().setItem(4, new ItemStack(Material.BREAD, 3));
							} else if(p.getInventory().getItem(4) != null){
								p.getInventory().addItem(new ItemStack(Material.BREAD, 3));
							}
						}
				// Same level-25 arrow tiers and slot-17 cap as the cooldown branch.
				if(p.getLevel()>=25){
					double arrowrandom=Math.random();
					if(arrowrandom<=0.10){
						p.sendMessage(ChatColor.RED + "- No Arrows.");
					} else if(arrowrandom<=0.30){
						p.sendMessage(ChatColor.GRAY + "- 3 Arrows");
						if(p.getInventory().getItem(17) != null && p.getInventory().getItem(17).getAmount() >= 55){
							p.sendMessage(ChatColor.RED + "You have already enough Arrows.");
						} else if(p.getInventory().getItem(17) == null){
							p.getInventory().setItem(17, new ItemStack(Material.ARROW, 3));
						} else if(p.getInventory().getItem(17) != null){
							p.getInventory().addItem(new ItemStack(Material.ARROW, 3));
						}
					} else if(arrowrandom<=0.70){
						p.sendMessage(ChatColor.GRAY + "- 5 Arrows");
						if(p.getInventory().getItem(17) != null && p.getInventory().getItem(17).getAmount() >= 55){
							p.sendMessage(ChatColor.RED + "You have already enough Arrows.");
						} else if(p.getInventory().getItem(17) == null){
							p.getInventory().setItem(17, new ItemStack(Material.ARROW, 5));
						} else if(p.getInventory().getItem(17) != null){
							p.getInventory().addItem(new ItemStack(Material.ARROW, 5));
						}
					} else if(arrowrandom<=1){
						p.sendMessage(ChatColor.GRAY + "- 10 Arrows");
						if(p.getInventory().getItem(17) != null && p.getInventory().getItem(17).getAmount() >= 55){
							p.sendMessage(ChatColor.RED + "You have already enough Arrows.");
						} else if(p.getInventory().getItem(17) == null){
							p.getInventory().setItem(17, new ItemStack(Material.ARROW, 10));
						} else if(p.getInventory().getItem(17) != null){
							p.getInventory().addItem(new ItemStack(Material.ARROW, 10));
						}
				}
						}
						// Same level-45 barricade roll and slot-6 cap as the cooldown branch.
						if(p.getLevel()>=45){
							double barricadesrandom=Math.random();
							ItemStack barricades = new ItemStack(Material.WEB);
							ItemMeta barricadesmeta=barricades.getItemMeta();
							barricadesmeta.setDisplayName("Barricade");
							barricades.setItemMeta(barricadesmeta);
							if(barricadesrandom<=0.30){
								p.sendMessage(ChatColor.RED + "- No Barricades.");
							} else if(barricadesrandom<=0.70){
									barricades.setAmount(2);
									p.sendMessage(ChatColor.GRAY + "- 2 Barricades");
									if(p.getInventory().getItem(6) != null && p.getInventory().getItem(6).getAmount() >= 60){
										p.sendMessage(ChatColor.RED + "You have already enough Barricades.");
									} else if(p.getInventory().getItem(6) == null){
										p.getInventory().setItem(6, barricades);
									} else if(p.getInventory().getItem(6) != null){
										p.getInventory().addItem(barricades);
									}
								} else if(barricadesrandom<=1){
									barricades.setAmount(3);
									p.sendMessage(ChatColor.GRAY + "- 3 Barricades");
									if(p.getInventory().getItem(6) != null && p.getInventory().getItem(6).getAmount() >= 60){
										p.sendMessage(ChatColor.RED + "You have already enough Barricades.");
									} else if(p.getInventory().getItem(6) == null){
										p.getInventory().setItem(6, barricades);
									} else if(p.getInventory().getItem(6) != null){
										p.getInventory().addItem(barricades);
									}
							}
						}
						// Same level-80 grenade roll and slot-3 cap as the cooldown branch.
						if(p.getLevel()>=80){
							double grenadesrandom=Math.random();
							ItemStack grenades = new ItemStack(Material.ENDER_PEARL);
							ItemMeta grenadesmeta = grenades.getItemMeta();
							grenadesmeta.setDisplayName("Grenade");
							grenades.setItemMeta(grenadesmeta);
								if(grenadesrandom<=0.70){
									p.sendMessage(ChatColor.RED + "- No Grenades.");
								} else if(grenadesrandom<=1){
									grenades.setAmount(1);
									p.sendMessage(ChatColor.GRAY + "- 1 Grenade");
									if(p.getInventory().getItem(3) != null && p.getInventory().getItem(3).getAmount() >= 10){
										p.sendMessage(ChatColor.RED + "You have already enough Grenades.");
									} else if(p.getInventory().getItem(3) == null){
										p.getInventory().setItem(3, grenades);
									} else if(p.getInventory().getItem(3) != null){
										p.getInventory().addItem(grenades);
									}
							}
						}
						
						// Same slot-based stats as above, written before the chest's time is
						// recorded.
						if(p.getInventory().getItem(4) == null){
							this.plugin.getConfig().set("stats." + p.getName() + ".breads", 0);
						} else {
						int breads = p.getInventory().getItem(4).getAmount();
						this.plugin.getConfig().set("stats." + p.getName() + ".breads", breads);
						}
						
						if(p.getInventory().getItem(17) == null){
							this.plugin.getConfig().set("stats." + p.getName() + ".arrows", 0);
						} else {
						int arrows = p.getInventory().getItem(17).getAmount();
						this.plugin.getConfig().set("stats." + p.getName() + ".arrows", arrows);
						}
						
						if(p.getInventory().getItem(6) == null){
							this.plugin.getConfig().set("stats." + p.getName() + ".barricades", 0);
						} else {
						int barricadesamount = p.getInventory().getItem(6).getAmount();
						this.plugin.getConfig().set("stats." + p.getName() + ".barricades", barricadesamount);
						}
						
						if(p.getInventory().getItem(3) == null){
							this.plugin.getConfig().set("stats." + p.getName() + ".grenades", 0);
						} else {
						int grenadesamount = p.getInventory().getItem(3).getAmount();
						this.plugin.getConfig().set("stats." + p.getName() + ".grenades", grenadesamount);
						}
						
						this.plugin.saveConfig();
						// Adds the chest to the map, so its next open goes through the cooldown
						// branch.
						cooldownchest.put(locationstring, time);							
					}
				}
				}
			}
		}
	}
}
