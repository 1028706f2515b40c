/*
 * Keeps the configured world zombie-only and tunes zombies when they pick a target. Spawns of any
 * other entity type there are removed on the spot. Zombies that target a player get potion
 * effects, armour, a held item and a visible name chosen from that player's experience level.
 * Wolves are kept from targeting players at all. The constructor registers both handlers, so
 * creating the object is all it takes to activate it, and both handlers ignore events from every
 * other world.
 */
package main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftZombie;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no state of its own beyond the plugin, which supplies the world each event is checked
 * against. The result of a targeting pass is written straight onto the zombie, so it is redone
 * each time the zombie targets a player and follows that player's current level.
 */
public class CreatureSpawnListener implements Listener {

	/**
	 * Source of the world used for filtering; set once in the constructor.
	 */
	private FKZombieInvasion plugin;

	/**
	 * Registers this listener with the server's plugin manager immediately. The plugin only
	 * constructs it after its world has been resolved, so getWorld() is non-null by the time
	 * events arrive.
	 */
	public CreatureSpawnListener(FKZombieInvasion plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager()
				.registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onCreatureSpawn(final CreatureSpawnEvent event) {
		// Worlds are compared by reference, so only events from the exact world object the plugin
		// holds pass; spawns elsewhere are left alone.
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			// Every non-zombie type is removed here, whatever the spawn reason.
			if (event.getEntityType() != EntityType.ZOMBIE) {
				//Wenn es kein Zombie ist --> Entfernen
				event.getEntity().remove();
			}
		}
	}
	
	@EventHandler
	public void onEntityTarget(final EntityTargetEvent event) {
		// Zombie and wolf targeting are handled below; other entity types fall through untouched.
		if (event.getEntity().getWorld() == plugin.getWorld()) {
			//Zombie wird auf einen Spieler fokusiert und entspechend ausgerüstet
			if (event.getEntity() instanceof Zombie) {
				final LivingEntity entity = (LivingEntity) event.getEntity();
				// The helmet type is read before any slot is rewritten, so the skull test below
				// sees what the zombie wore before this pass. An adult zombie wearing a SKULL_ITEM
				// keeps its gear and effects.
				final Material zombiehelmet = entity.getEquipment().getHelmet().getType();
				if (event.getTarget() instanceof Player) {
				final Player target = (Player) event.getTarget();
				event.setTarget(target);
				Location targetground = target.getLocation();
				// Lowering Y by one moves the probe from the player's feet to the block they stand
				// on.
				targetground.setY(targetground.getY() - 1);
				
				//Zombie entfernen, wenn der Block unter dem Spieler den Datenwert 6 hat und keine Wolle ist
				if (targetground.getBlock().getData() == 6 && targetground.getBlock().getType() != Material.WOOL) {
					event.getEntity().remove();

				}
				
				// The CraftBukkit zombie is needed for isBaby(). Babies take their own branch,
				// which ignores both the player's level and the skull test.
				CraftZombie zombie = (CraftZombie) event.getEntity();
				if (zombie.isBaby() ) {
					//Spezielle Ausstattung für die BabyZombies
					//Level 1
					if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
						entity.removePotionEffect(PotionEffectType.SPEED);
					}
					if (entity.hasPotionEffect(PotionEffectType.JUMP)) {
						entity.removePotionEffect(PotionEffectType.JUMP);
					}
					if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
						entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					}
					// A duration of Integer.MAX_VALUE ticks keeps the effect on for as long as the
					// zombie is likely to live; amplifier 1 is the second potion level.
					entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
					entity.addPotionEffect(new PotionEffect (PotionEffectType.JUMP, Integer.MAX_VALUE,1));
					
					// All five equipment slots get the same id-0 stack, overwriting gear from any
					// earlier targeting pass.
					entity.getEquipment().setHelmet(new ItemStack(0,1));
					entity.getEquipment().setChestplate(new ItemStack(0,1));
					entity.getEquipment().setLeggings(new ItemStack(0,1));
					entity.getEquipment().setBoots(new ItemStack(0,1));
					entity.getEquipment().setItemInHand(new ItemStack(0,1));
					entity.setCustomName("BabyZombie (Lvl. 1)");
					entity.setCustomNameVisible(true);
				}
				else {
					//Bestimmt die anzulegende Rüstung für den Zombie in Abhängigkeit des Levels
					if (zombiehelmet != Material.SKULL_ITEM ) {
						// The level ranges below do not overlap and cover every level from 0
						// upward, so exactly one branch runs for a non-negative level. A negative
						// level matches none and leaves the zombie unchanged.
						if (target != null) {
							
							// Each tier clears speed and strength, then re-adds them at its own
							// strength amplifier, so switching to a lower-level player also
							// weakens the zombie. Example: a player at level 25 falls in the 20 to
							// 29 tier and gets a zombie with speed 1, strength 2, a leather
							// chestplate and leggings, and the name "Zombie (Lvl. 20)".
							if (target.getLevel() >= 0 && target.getLevel() < 10) {
								//Level 1
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								// The lowest tier adds speed only, with no strength.
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(0,1));
								entity.getEquipment().setLeggings(new ItemStack(0,1));
								entity.getEquipment().setBoots(new ItemStack(0,1));
								entity.getEquipment().setItemInHand(new ItemStack(0,1));
								entity.setCustomName("Zombie (Lvl. 1)");
								entity.setCustomNameVisible(true);
							}
							if (target.getLevel() >= 10 && target.getLevel() < 20) {
								//Level 10
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,1));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(0,1));
								entity.getEquipment().setLeggings(new ItemStack(0,1));
								entity.getEquipment().setBoots(new ItemStack(0,1));
								entity.getEquipment().setItemInHand(new ItemStack(0,1));
								entity.setCustomName("Zombie (Lvl. 10)");
								entity.setCustomNameVisible(true);
							}
	
							if (target.getLevel() >= 20 && target.getLevel() < 30) {
								//Level 20
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								// The strength amplifier climbs 1, 2, 3 over the 10, 20 and 30
								// tiers and stays at 3 above that, so higher tiers differ only in
								// gear.
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,2));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE,1));
								entity.getEquipment().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS,1));
								entity.getEquipment().setBoots(new ItemStack(0,1));
								entity.getEquipment().setItemInHand(new ItemStack(0,1));
								entity.setCustomName("Zombie (Lvl. 20)");
								entity.setCustomNameVisible(true);
							}
							if (target.getLevel() >= 30 && target.getLevel() < 40) {
								//Level 30
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,3));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE,1));
								entity.getEquipment().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS,1));
								entity.getEquipment().setBoots(new ItemStack(0,1));
								entity.getEquipment().setItemInHand(new ItemStack(0,1));
								entity.setCustomName("Zombie (Lvl. 30)");
								entity.setCustomNameVisible(true);
							}
							if (target.getLevel() >= 40 && target.getLevel() < 50) {
								//Level 40
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,3));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE,1));
								entity.getEquipment().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS,1));
								entity.getEquipment().setBoots(new ItemStack(Material.LEATHER_BOOTS,1));
								entity.getEquipment().setItemInHand(new ItemStack(Material.WOOD_PICKAXE,1));
								entity.setCustomName("Zombie (Lvl. 40)");
								entity.setCustomNameVisible(true);
							}
							// This tier spans twenty levels, 50 to 69. A player at level 65 still
							// meets "Zombie (Lvl. 50)" with a chainmail chestplate and leggings,
							// iron boots and a wooden pickaxe.
							if (target.getLevel() >= 50 && target.getLevel() < 70) {
								//Level 50
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,3));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE,1));
								entity.getEquipment().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS,1));
								entity.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS,1));
								entity.getEquipment().setItemInHand(new ItemStack(Material.WOOD_PICKAXE,1));
								entity.setCustomName("Zombie (Lvl. 50)");
								entity.setCustomNameVisible(true);
							}
							if (target.getLevel() >= 70 && target.getLevel() < 90) {
								//Level 70
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,3));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE,1));
								entity.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS,1));
								entity.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS,1));
								entity.getEquipment().setItemInHand(new ItemStack(Material.WOOD_PICKAXE,1));
								entity.setCustomName("Zombie (Lvl. 70)");
								entity.setCustomNameVisible(true);
							}
							// This top tier is open-ended: any level from 90 up gives full iron
							// armour and a wooden axe.
							if (target.getLevel() >= 90) {
								//Level 90
								if (entity.hasPotionEffect(PotionEffectType.SPEED)) {
									entity.removePotionEffect(PotionEffectType.SPEED);
								}
								if (entity.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
									entity.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
								}
								entity.addPotionEffect(new PotionEffect (PotionEffectType.SPEED, Integer.MAX_VALUE,1));
								entity.addPotionEffect(new PotionEffect (PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE,3));
								
								entity.getEquipment().setHelmet(new ItemStack(0,1));
								entity.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE,1));
								entity.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS,1));
								entity.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS,1));
								entity.getEquipment().setItemInHand(new ItemStack(Material.WOOD_AXE,1));
								entity.setCustomName("Zombie (Lvl. 90)");
								entity.setCustomNameVisible(true);
							}
						}
					}
				}
				}
			}
			
			else if (event.getEntity() instanceof Wolf) {
				// Cancelling only when the target is a player still lets wolves target other mobs,
				// such as zombies.
				if (event.getTarget() instanceof Player) {
					//Spieler sind tabu
					event.setCancelled(true);
				}
			}
		}
	}
}
