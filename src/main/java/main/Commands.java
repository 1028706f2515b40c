/*
 * Runs the in-game actions behind the /fzi subcommands of a zombie-survival mode, keeping each
 * player's data in the plugin's config under stats.<player name>. Joining moves the player to a
 * stored spawn point and fills in any missing stat keys. It then restores the saved health, food
 * and level and hands off to joinausrüsten, which picks one gear tier from the player's current
 * level. Leaving goes through leavefzi, which writes the level, health, food and the stack counts
 * of four fixed inventory slots back to the config before wiping the player. Methods that change
 * the config save it themselves before returning, so a crash afterwards does not lose the change.
 */
package main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class Commands {
	
	/**
	 * Shared plugin handle through which every method reaches the config, the server for
	 * broadcasts and world lookups, and the world check; it is set once in the constructor.
	 */
	private FKZombieInvasion plugin;
	
	public Commands(FKZombieInvasion plugin){
		this.plugin = plugin;
	}
	
	//Bei /fzi help
	public void help(Player p){
		// Only sends text and touches no config or player state, so the command list here can
		// change freely; it lists only some of the commands this class serves.
		p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"FKZombieInvasion by Sample Studio.");
		p.sendMessage(ChatColor.DARK_AQUA+" Commands:");
		p.sendMessage(ChatColor.DARK_AQUA+" -fzi s / fzi s [Player] :"+ChatColor.GRAY+" Display your statistics. / Display the statistics of [Player].");
		p.sendMessage(ChatColor.DARK_AQUA+" -fzi resetlevel :"+ChatColor.GRAY+" Set your FZI-Level to 0 (Stats don´t change).");
		p.sendMessage(ChatColor.DARK_AQUA+" -fzi getspawnrate :"+ChatColor.GRAY+" Shows the current Zombie Spawnrate of the Server (FZI-Standart: 50).");


		
	}
	
	//Bei /fzi join
		public void join(Player p){
			// This check runs before anything else, so when the configured world cannot be
			// resolved, the method stops without writing config keys, clearing the inventory or
			// broadcasting a join.
			if(plugin.getWorld()==null){
				p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.RED+"The World in the ZombieInvasion Config-File does not exist!");
				return;
			}
			// The spawn point is seeded on the first join, or whenever either the x key or the
			// whole spawnloc section is absent, from the spawn location of the world named by
			// config.world; the y and z keys are written alongside x so the three always come from
			// the same source.
			if(null==plugin.getConfig().getString("stats."+p.getName()+".spawnloc.spawnx") || null==plugin.getConfig().getString("stats."+p.getName()+".spawnloc")){
				plugin.getConfig().set("stats."+p.getName()+".spawnloc.spawnx", plugin.getServer().getWorld(plugin.getConfig().getString("config.world")).getSpawnLocation().getX());
				plugin.getConfig().set("stats."+p.getName()+".spawnloc.spawny", plugin.getServer().getWorld(plugin.getConfig().getString("config.world")).getSpawnLocation().getY());
				plugin.getConfig().set("stats."+p.getName()+".spawnloc.spawnz", plugin.getServer().getWorld(plugin.getConfig().getString("config.world")).getSpawnLocation().getZ());
				plugin.saveConfig();
			}
			
			//Teleportiert den Spieler an den gespeicherten Spawnpunkt
			Location spawn = plugin.getServer().getWorld(plugin.getConfig().getString("config.world")).getSpawnLocation();
			// The world's spawn location is fetched only to get a Location bound to the right
			// world; its x, y and z are then replaced by the per-player stored values, so a player
			// with saved coordinates (100, 64, -20) lands there, not at the world spawn.
			spawn.setX(plugin.getConfig().getDouble("stats."+p.getName()+".spawnloc.spawnx"));
			spawn.setY(plugin.getConfig().getDouble("stats."+p.getName()+".spawnloc.spawny"));
			spawn.setZ(plugin.getConfig().getDouble("stats."+p.getName()+".spawnloc.spawnz"));
			
			p.teleport(spawn);
			
			// Forcing survival mode means creative or adventure players are also switched, so
			// damage and hunger apply while in the mode.
			if(p.getGameMode()!=GameMode.SURVIVAL){
				p.setGameMode(GameMode.SURVIVAL);
			}
			// Points the compass, which higher gear tiers put in slot 9, at the same stored spawn
			// the player was just sent to.
			p.setCompassTarget(spawn);
			p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"You have joined the ZombieInvasion.");
			p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"You were equipped.");
			plugin.getServer().broadcastMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.DARK_AQUA+p.getName()+ChatColor.GRAY+" has joined ZombieInvasion.");
			
			//Entfernt alle Effekte
			for (PotionEffect effect : p.getActivePotionEffects()){
			    p.removePotionEffect(effect.getType());
			}
			// The inventory is emptied before any stats are read or gear is handed out, so
			// joinausrüsten always fills an empty inventory rather than mixing with what the
			// player carried before.
			p.getInventory().clear();
			
			
			//Überprüft ob der Spieler schon inderConfig ist
			if(null==plugin.getConfig().getString("stats."+p.getName()+".deaths")){
				// Each of the nine stat keys is created only when missing, with 0 for the counters
				// and level and 20 for health and food level, and each creation saves at once;
				// existing values are never overwritten, so a returning player keeps their old
				// numbers.
				plugin.getConfig().set("stats."+p.getName()+".deaths", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".kills")){
				plugin.getConfig().set("stats."+p.getName()+".kills", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".level")){
				plugin.getConfig().set("stats."+p.getName()+".level", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".breads")){
				plugin.getConfig().set("stats."+p.getName()+".breads", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".arrows")){
				plugin.getConfig().set("stats."+p.getName()+".arrows", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".barricades")){
				plugin.getConfig().set("stats."+p.getName()+".barricades", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".grenades")){
				plugin.getConfig().set("stats."+p.getName()+".grenades", 0);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".health")){
				plugin.getConfig().set("stats."+p.getName()+".health", 20);
				plugin.saveConfig();
			}
			if(null==plugin.getConfig().getString("stats."+p.getName()+".foodlevel")){
				plugin.getConfig().set("stats."+p.getName()+".foodlevel", 20);
				plugin.saveConfig();
			}
			
			// Health and food are read as ints after the defaults above, so a new player gets 20
			// and 20; the stored health may have been written as a fractional value by leavefzi
			// and is truncated here.
			int phealth = plugin.getConfig().getInt("stats."+p.getName()+".health");
			int pfoodlevel = plugin.getConfig().getInt("stats."+p.getName()+".foodlevel");
			
			
			
			((CraftPlayer)p).getHandle().setHealth(phealth);
			p.setFoodLevel(pfoodlevel);
			
			//Setzt den Level des Spielers anhand der Config (so steht im Levelfeld der Level)
			int cfglevel = plugin.getConfig().getInt("stats."+p.getName()+".level");
			// A stored level that is exactly one of the listed milestones is raised by one and
			// saved before being applied; for example a stored 10 becomes 11, so the player joins
			// at level 11, while a stored 12 or 55 is used unchanged.
			if(cfglevel==5 || cfglevel==10 || cfglevel==15 || cfglevel==20 || cfglevel==25 || cfglevel==30 || cfglevel==35 || cfglevel==40 || cfglevel==45 || cfglevel==50 || cfglevel==60 || cfglevel==70 || cfglevel==80 ){
				plugin.getConfig().set("stats."+p.getName()+".level", cfglevel+1);
				plugin.saveConfig();
				// Re-reading the saved value keeps cfglevel, the player's level and the display
				// name built below all in step with the config.
				cfglevel = plugin.getConfig().getInt("stats."+p.getName()+".level");
				p.setLevel(cfglevel);
			} else{
				p.setLevel(cfglevel);
			}
			

			// The display name carries the level, e.g. a player named Alex at level 11 shows as
			// "Alex (Lvl. 11)"; leavefzi later restores the plain name.
			String levelbyname = (p.getName()+" (Lvl. "+cfglevel+")");
			p.setDisplayName(levelbyname);
			
			// Gear must be handed out after p.setLevel above, because joinausrüsten picks its tier
			// from p.getLevel(), not from the config.
			joinausrüsten(p);
			
	}
		
		//Rüstet den Spieler nach dem level aus
		public void joinausrüsten(Player p){
			//Level unter 5
			if(p.getLevel()<5){
				// The tiers have disjoint level ranges, so exactly one block runs for any level;
				// anything below 5, including negative levels, gets this basic leather set and a
				// wooden sword. The method only overwrites armour and a few slots and never clears
				// the inventory, so callers clear it first.
				p.getInventory().setHelmet(new ItemStack (Material.LEATHER_HELMET,1,Short.MIN_VALUE));
				p.getInventory().setChestplate(new ItemStack (Material.LEATHER_CHESTPLATE,1,Short.MIN_VALUE));
				p.getInventory().setLeggings(new ItemStack (Material.LEATHER_LEGGINGS,1,Short.MIN_VALUE));
				p.getInventory().setBoots(new ItemStack (Material.LEATHER_BOOTS,1,Short.MIN_VALUE));
				p.getInventory().setItem(0, new ItemStack(Material.WOOD_SWORD,1,Short.MIN_VALUE));
			}
			//Level ab 5
			if(p.getLevel()>=5 && p.getLevel()<10){
				// Levels 5 to 9 differ from the base tier only by a stone sword in slot 0.
				ItemStack sword = new ItemStack(Material.STONE_SWORD,1,Short.MIN_VALUE);
				p.getInventory().setHelmet(new ItemStack (Material.LEATHER_HELMET,1,Short.MIN_VALUE));
				p.getInventory().setChestplate(new ItemStack (Material.LEATHER_CHESTPLATE,1,Short.MIN_VALUE));
				p.getInventory().setLeggings(new ItemStack (Material.LEATHER_LEGGINGS,1,Short.MIN_VALUE));
				p.getInventory().setBoots(new ItemStack (Material.LEATHER_BOOTS,1,Short.MIN_VALUE));
				p.getInventory().setItem(0, sword);
			}
			//Level ab 10
			if(p.getLevel()>=10 && p.getLevel()<15){
				ItemStack sword = new ItemStack(Material.STONE_SWORD,1,Short.MIN_VALUE);
				ItemStack helmet = new ItemStack (Material.LEATHER_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.LEATHER_CHESTPLATE,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(new ItemStack (Material.LEATHER_LEGGINGS,1,Short.MIN_VALUE));
				p.getInventory().setBoots(new ItemStack (Material.LEATHER_BOOTS,1,Short.MIN_VALUE));
				p.getInventory().setItem(0, sword);
			}
			//Level ab 15
			if(p.getLevel()>=15 && p.getLevel()<20){
				// Levels 15 to 19 enchant all four leather pieces and first hand out the compass
				// and watch in slots 9 and 10, which are in the main inventory rather than the
				// hotbar; every later tier repeats those two slots.
				ItemStack sword = new ItemStack(Material.STONE_SWORD,1,Short.MIN_VALUE);
				ItemStack helmet = new ItemStack (Material.LEATHER_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.LEATHER_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.LEATHER_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.LEATHER_BOOTS,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 20
			if(p.getLevel()>=20 && p.getLevel()<25){
				// Levels 20 to 24 mix chainmail helmet and leggings with leather chestplate and
				// boots and bring the iron sword, which stays the slot 0 sword in every tier up to
				// the top.
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack helmet = new ItemStack (Material.CHAINMAIL_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.LEATHER_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.CHAINMAIL_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.LEATHER_BOOTS,1,Short.MIN_VALUE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 25
			if(p.getLevel()>=25 && p.getLevel()<30){
				// Levels 25 to 29 are the first tier with a bow, placed in slot 1; no arrows are
				// given by this method.
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack helmet = new ItemStack (Material.CHAINMAIL_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.LEATHER_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.CHAINMAIL_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.LEATHER_BOOTS,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 30
			if(p.getLevel()>=30 && p.getLevel()<35){
				// Levels 30 to 34 move to iron helmet and boots with chainmail body pieces, and
				// the chestplate and leggings carry Protection II instead of I.
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.CHAINMAIL_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.CHAINMAIL_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 35
			if(p.getLevel()>=35 && p.getLevel()<40){
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.CHAINMAIL_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.CHAINMAIL_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 40
			if(p.getLevel()>=40 && p.getLevel()<45){
				// Levels 40 to 44 swap the chestplate to iron and keep the rest of the previous
				// tier.
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.IRON_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.CHAINMAIL_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 45
			if(p.getLevel()>=45 && p.getLevel()<50){
				// Levels 45 to 49 hand out exactly the same gear as the 40 to 44 tier, so a player
				// moving between these two ranges sees no change.
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.IRON_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.CHAINMAIL_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 50
			if(p.getLevel()>=50 && p.getLevel()<60){
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.IRON_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.IRON_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 60
			if(p.getLevel()>=60 && p.getLevel()<70){
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.IRON_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.IRON_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.THORNS, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.THORNS, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 70
			if(p.getLevel()>=70 && p.getLevel()<80){
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.IRON_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.IRON_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				helmet.addEnchantment(Enchantment.THORNS, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.THORNS, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.THORNS, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				boots.addEnchantment(Enchantment.THORNS, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				// This is the only tier with Sharpness II; the 80 to 89 tier below goes back to
				// Sharpness I.
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 80
			if(p.getLevel()>=80 && p.getLevel()<90){
				// Levels 80 to 89 add the named gold sword in slot 2, and all later tiers keep it;
				// the rest of the gear repeats the 70 to 79 tier apart from the sword's Sharpness
				// level.
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.IRON_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.IRON_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.IRON_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				
				//Erstellt ein Item
				ItemStack punsher = new ItemStack(Material.GOLD_SWORD, 1);
				// The item is built by reading its meta, setting a display name and one lore line,
				// then writing the meta back; the setItemMeta call is what applies the changes to
				// the stack.
				ArrayList<String> punsherlore = new ArrayList<String>();
				punsherlore.add("Nutze den Punsher um Zombies von dir weg zu stoßen!");
				ItemMeta punshermeta = punsher.getItemMeta();
				punshermeta.setDisplayName("Punsher");
				punshermeta.setLore(punsherlore);
				punsher.setItemMeta(punshermeta);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				helmet.addEnchantment(Enchantment.THORNS, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				chestplate.addEnchantment(Enchantment.THORNS, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.THORNS, 1);
				boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				boots.addEnchantment(Enchantment.THORNS, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				
				//Verzaubert das Punsher!
				punsher.addEnchantment(Enchantment.KNOCKBACK, 2);
				punsher.addEnchantment(Enchantment.DURABILITY, 3);
				
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(2, punsher);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 90
			if(p.getLevel()>=90 && p.getLevel()<100){
				// Levels 90 to 99 replace chestplate and boots with diamond, but the diamond
				// pieces carry less enchantment than the iron ones they replace, and the boots
				// carry none.
				ItemStack helmet = new ItemStack (Material.IRON_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.DIAMOND_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.IRON_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.DIAMOND_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				
				//Erstellt ein Item
				ItemStack punsher = new ItemStack(Material.GOLD_SWORD, 1);
				ArrayList<String> punsherlore = new ArrayList<String>();
				punsherlore.add("Nutze den Punsher um Zombies von dir weg zu stoßen!");
				ItemMeta punshermeta = punsher.getItemMeta();
				punshermeta.setDisplayName("Punsher");
				punshermeta.setLore(punsherlore);
				punsher.setItemMeta(punshermeta);
				helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				helmet.addEnchantment(Enchantment.THORNS, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				leggings.addEnchantment(Enchantment.THORNS, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				
				//Verzaubert das Punsher!
				punsher.addEnchantment(Enchantment.KNOCKBACK, 2);
				punsher.addEnchantment(Enchantment.DURABILITY, 3);
				
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(2, punsher);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
			//Level ab 100
			if(p.getLevel()>=100){
				ItemStack helmet = new ItemStack (Material.DIAMOND_HELMET,1,Short.MIN_VALUE);
				ItemStack chestplate = new ItemStack (Material.DIAMOND_CHESTPLATE,1,Short.MIN_VALUE);
				ItemStack leggings = new ItemStack (Material.DIAMOND_LEGGINGS,1,Short.MIN_VALUE);
				ItemStack boots = new ItemStack (Material.DIAMOND_BOOTS,1,Short.MIN_VALUE);
				ItemStack sword = new ItemStack(Material.IRON_SWORD,1,Short.MIN_VALUE);
				ItemStack bow = new ItemStack (Material.BOW,1,Short.MIN_VALUE);
				//Erstellt ein Item
				ItemStack punsher = new ItemStack(Material.GOLD_SWORD, 1);
				ArrayList<String> punsherlore = new ArrayList<String>();
				punsherlore.add("Nutze den Punsher um Zombies von dir weg zu stoßen!");
				ItemMeta punshermeta = punsher.getItemMeta();
				punshermeta.setDisplayName("Punsher");
				punshermeta.setLore(punsherlore);
				punsher.setItemMeta(punshermeta);
				helmet.addEnchantment(Enchantment.THORNS, 1);
				chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				chestplate.addEnchantment(Enchantment.THORNS, 1);
				leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
				leggings.addEnchantment(Enchantment.THORNS, 1);
				boots.addEnchantment(Enchantment.THORNS, 1);
				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				sword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				sword.addEnchantment(Enchantment.KNOCKBACK, 1);
				//Verzaubert das Punsher!
				punsher.addEnchantment(Enchantment.KNOCKBACK, 2);
				punsher.addEnchantment(Enchantment.DURABILITY, 3);
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.getInventory().setItem(0, sword);
				p.getInventory().setItem(1, bow);
				p.getInventory().setItem(2, punsher);
				p.getInventory().setItem(9, new ItemStack (Material.COMPASS,1));
				p.getInventory().setItem(10, new ItemStack (Material.WATCH,1));
			}
		}
	
	//Bei /fzi leave
	public void leave(Player p){
				// Announces the leave to the player and the whole server before leavefzi runs, so
				// the messages go out even though the reset follows.
				p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"You have left the ZombieInvasion.");
				plugin.getServer().broadcastMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.DARK_AQUA+p.getName()+ChatColor.GRAY+" has left ZombieInvasion.");
				
				leavefzi(p);
		}
	
	//Aktion bei jedem leave
			public void leavefzi(Player p){

				// Fixed slots hold the tracked consumables: 4 for breads, 17 for arrows, 6 for
				// barricades and 3 for grenades. The stored value is the whole stack size in that
				// slot, whatever item it holds, e.g. 12 items in slot 4 store breads = 12, and an
				// empty slot stores 0.
				if(p.getInventory().getItem(4)==null){
					plugin.getConfig().set("stats."+p.getName()+".breads", 0);
				} else{
					int breads = p.getInventory().getItem(4).getAmount();
					plugin.getConfig().set("stats."+p.getName()+".breads", breads);
				}
				
				if(p.getInventory().getItem(17)==null){
					plugin.getConfig().set("stats."+p.getName()+".arrows", 0);
				} else{
					int arrows = p.getInventory().getItem(17).getAmount();
					plugin.getConfig().set("stats."+p.getName()+".arrows", arrows);
				}
				
				if(p.getInventory().getItem(6)==null){
					plugin.getConfig().set("stats."+p.getName()+".barricades", 0);
				} else{
					int barricades = p.getInventory().getItem(6).getAmount();
					plugin.getConfig().set("stats."+p.getName()+".barricades", barricades);
				}
				
				if(p.getInventory().getItem(3)==null){
					plugin.getConfig().set("stats."+p.getName()+".grenades", 0);
				} else{
					int grenades = p.getInventory().getItem(3).getAmount();
					plugin.getConfig().set("stats."+p.getName()+".grenades", grenades);
				}
				
				// Level, health and food are written from the live player state, and the single
				// saveConfig after them also saves the four slot counts set above.
				plugin.getConfig().set("stats."+p.getName()+".level", p.getLevel());
				plugin.getConfig().set("stats."+p.getName()+".health", ((CraftPlayer)p).getHandle().getHealth());
				plugin.getConfig().set("stats."+p.getName()+".foodlevel", p.getFoodLevel());
				plugin.saveConfig();
				
				// Clearing has to come after the slot counts are read, since the counts are taken
				// straight from the inventory contents.
				p.getInventory().clear();
				
				((CraftPlayer)p).getHandle().setHealth(20);
				// After saving, the player is reset to full health and food and level 0, so
				// nothing from the mode carries over into normal play; the saved values are what
				// join restores next time.
				p.setFoodLevel(20);
				p.setLevel(0);
				// Armour slots are filled with stacks of item id 0, which is air in the numeric
				// ids of this API, emptying the armour the mode handed out.
				p.getInventory().setHelmet(new ItemStack (0,1));
				p.getInventory().setChestplate(new ItemStack (0,1));
				p.getInventory().setLeggings(new ItemStack (0,1));
				p.getInventory().setBoots(new ItemStack (0,1));
				// Drops the level suffix that join and resetlevel put into the display name.
				p.setDisplayName(p.getName());
			}
			
	//Bei /fzi s
	public void statistik(Player p){
		p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"Here are your Stats:");
		// Reads straight from the config without creating keys; a player with no stored value
		// shows 0, the default getInt returns for a missing path.
		p.sendMessage(ChatColor.GRAY+" Current Level: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".level"));
		p.sendMessage(ChatColor.GRAY+" Killed Zombies: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".kills"));
		p.sendMessage(ChatColor.GRAY+" Deaths: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".deaths"));
	}
	
	//Bei /fzi s [Player]
		public void statistikbyplayer(Player s, Player p){
			// The sender s receives the output while p is the player whose stats are shown; the
			// player name of p selects the config keys.
			s.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"Here are the Stats of "+ChatColor.DARK_AQUA+p.getName()+ChatColor.GRAY+" :");
			if(null!=plugin.getConfig().getString("stats."+p.getName()+".level")){
				s.sendMessage(ChatColor.GRAY+" Current Level: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".level"));
			} else{
				// A missing key is written as 0 and saved before being shown, so looking up
				// someone's stats also creates their level, kills and deaths entries.
				plugin.getConfig().set("stats."+p.getName()+".level", 0);
				plugin.getConfig().options().copyDefaults();
				plugin.saveConfig();
				s.sendMessage(ChatColor.GRAY+" Current Level: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".level"));
			}
			if(null!=plugin.getConfig().getString("stats."+p.getName()+".kills")){
				s.sendMessage(ChatColor.GRAY+" Killed Zombies: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".kills"));
			} else{
				plugin.getConfig().set("stats."+p.getName()+".kills", 0);
				plugin.getConfig().options().copyDefaults();
				plugin.saveConfig();
				s.sendMessage(ChatColor.GRAY+" Killed Zombies: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".kills"));
			}
			if(null!=plugin.getConfig().getString("stats."+p.getName()+".deaths")){
				s.sendMessage(ChatColor.GRAY+" Deaths: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".deaths"));
			} else{
				plugin.getConfig().set("stats."+p.getName()+".deaths", 0);
				plugin.getConfig().options().copyDefaults();
				plugin.saveConfig();
				s.sendMessage(ChatColor.GRAY+" Deaths: "+ChatColor.DARK_AQUA+plugin.getConfig().getInt("stats."+p.getName()+".deaths"));
			}
			
		}
		
		//Bei /fzi resetlevel
		public void resetlevel(Player p){
			// Only the level key is changed; kills, deaths, the slot counts and the spawn point
			// stay as they are.
			plugin.getConfig().set("stats."+p.getName()+".level", 0);
			plugin.saveConfig();
			p.setLevel(0);
			p.setDisplayName(p.getName()+" (Lvl. 0)");
			p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.RED+"Your FZI-Level was changed to 0.");
			// The inventory is cleared before re-equipping so the old tier's gear does not remain;
			// with the level now 0, joinausrüsten gives the basic leather set and wooden sword.
			p.getInventory().clear();
			joinausrüsten(p);
		}
		
		//Bei /fzi setspawnrate
		public void setspawnrate(String rate, Player p){
			// Same world guard as join, checked before the rate is parsed, so a missing world is
			// reported even when the rate text is also invalid.
			if(plugin.getWorld()==null){
				p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.RED+"The World in the ZombieInvasion Config-File does not exist!");
				return;
			}
			// Integer.parseInt throws NumberFormatException for non-numeric text such as "fast",
			// which ends the method before the world limit or the config is changed.
			int spawnrate = Integer.parseInt(rate);
			World fziworld = plugin.getServer().getWorld(plugin.getConfig().getString("config.world"));
			// The new limit is applied to the configured world at once and also stored as
			// config.spawnrate, so getspawnrate reports it and later code can read it back; the
			// broadcast goes to every player on the server.
			fziworld.setMonsterSpawnLimit(spawnrate);
			plugin.getConfig().set("config.spawnrate", spawnrate);
			plugin.saveConfig();
			plugin.getServer().broadcastMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"The Zombie-Spawnrate on this Server was changed to "+ChatColor.RED+spawnrate+ChatColor.GRAY+" (FZI-Standart: 50)");
		}
		
		//Bei /fzi getspawnrate
		public void getspawnrate(Player p){
			// Reports the stored value, not the world's live limit, and shows 0 when
			// config.spawnrate has never been set, since getInt falls back to 0 for a missing
			// path.
			int spawnrate = plugin.getConfig().getInt("config.spawnrate");
			p.sendMessage(ChatColor.DARK_GREEN+"[FZI]: "+ChatColor.GRAY+"The Zombie-Spawnrate on this Server is "+ChatColor.RED+spawnrate+ChatColor.GRAY+" (FZI-Standart: 50)");
		}
	}
