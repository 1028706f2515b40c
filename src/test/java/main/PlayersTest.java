/*
 * Covers what the plugin does to a player with stored stats: restoring on connect, saving and
 * clearing on quit and on switching to creative, the death and respawn rules, the item, inventory
 * and bed restrictions, and damage handling. STORED gives Steve level 20 with items, health, food
 * and a spawnpoint, and the console output of his connect is kept in joined. Wolves are spawned in
 * a second world and then moved in, because StartTest shows that a wolf spawned directly in the
 * FZI world dies.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftZombie;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayersTest {
	/**
	 * Steve's stored record. Level 20 becomes 21 on join and brings the iron sword, and the item
	 * counts are what assertStoredItems expects.
	 */
	static final String STORED = Fixture.WORLD + "stats:\n  Steve:\n    level: 20\n    breads: 5\n    arrows: 10\n"
			+ "    barricades: 4\n    grenades: 2\n    health: 12\n    foodlevel: 15\n"
			+ "    spawnloc:\n      spawnx: 3\n      spawny: 65\n      spawnz: 4\n";

	@TempDir
	Path dir;
	Fixture f;
	Player p;
	String joined;

	@BeforeEach
	void enable() throws Exception {
		f = Fixture.enabled(dir, STORED);
		// Connecting inside console() captures the broadcast join line. p can be assigned inside
		// the lambda because it is a field.
		joined = Fixture.console(() -> p = f.server.connect("Steve"));
	}

	private Wolf wolfOf(Player owner) {
		Wolf wolf = f.server.createWorld("other").spawn(f.world.getSpawnLocation(), Wolf.class);
		wolf.teleport(f.world.getSpawnLocation());
		wolf.setOwner(owner);
		return wolf;
	}

	/**
	 * Stored counts come back in fixed slots: bread in 4, arrows in 17, the named barricades in 6
	 * and the named grenades in 3.
	 */
	private void assertStoredItems() {
		assertEquals(5, p.getInventory().getItem(4).getAmount());
		assertEquals(Material.ARROW, p.getInventory().getItem(17).getType());
		assertEquals(10, p.getInventory().getItem(17).getAmount());
		assertEquals(Material.WEB, p.getInventory().getItem(6).getType());
		assertEquals("Barricade", p.getInventory().getItem(6).getItemMeta().getDisplayName());
		assertEquals(Material.ENDER_PEARL, p.getInventory().getItem(3).getType());
		assertEquals("Grenade", p.getInventory().getItem(3).getItemMeta().getDisplayName());
	}

	@Test
	void joinRestoresTheStoredPlayer() throws Exception {
		assertTrue(joined.contains("[FZI]: Steve has joined ZombieInvasion."));
		assertTrue(Fixture.text(p).contains("You have joined ZombieInvasion."));
		// Join moves Steve to his stored spawnpoint 3, 65, 4 and puts him in survival mode.
		assertEquals(0, p.getLocation().distance(new Location(f.world, 3, 65, 4)));
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertEquals(21, p.getLevel());
		assertEquals(21, f.saved().getInt("stats.Steve.level"));
		assertEquals("Steve (Lvl. 21)", p.getDisplayName());
		assertEquals(12, p.getHealth());
		assertEquals(15, p.getFoodLevel());
		assertEquals(Material.IRON_SWORD, p.getInventory().getItem(0).getType());
		assertStoredItems();
	}

	@Test
	void quitSavesClearsKillsWolvesAndSendsToTheSpawn() throws Exception {
		Wolf wolf = wolfOf(p);
		p.getInventory().setItem(4, new ItemStack(Material.BREAD, 9));
		p.teleport(new Location(f.world, 40, 64, 40));

		// Quitting saves the bread count of 9 set just before and keeps the other stored stats. It
		// also clears the inventory, kills the owned wolf and moves the player back to the world
		// spawn.
		String said = Fixture.console(() -> f.server.disconnect(p));
		assertTrue(said.contains("[FZI]: Steve has left ZombieInvasion."));
		assertEquals(9, f.saved().getInt("stats.Steve.breads"));
		assertEquals(2, f.saved().getInt("stats.Steve.grenades"));
		assertEquals(21, f.saved().getInt("stats.Steve.level"));
		assertEquals(12, f.saved().getInt("stats.Steve.health"));
		assertNull(p.getInventory().getItem(4));
		assertNull(p.getInventory().getHelmet());
		assertTrue(wolf.isDead());
		assertEquals(0, p.getLocation().distance(f.world.getSpawnLocation()));
	}

	@Test
	void editorModeSavesAndClearsAndBackRestores() throws Exception {
		p.getInventory().setItem(4, new ItemStack(Material.BREAD, 8));
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300, 1));
		// Switching to creative first saves the current stats, including the 8 bread, and then
		// clears the inventory and the level.
		p.setGameMode(GameMode.CREATIVE);
		assertTrue(Fixture.text(p).contains("[FZI]: Steve is now in the FZI-Editor-Mode!"));
		assertEquals(8, f.saved().getInt("stats.Steve.breads"));
		assertEquals(21, f.saved().getInt("stats.Steve.level"));
		assertNull(p.getInventory().getItem(0));
		assertEquals(0, p.getLevel());

		p.teleport(new Location(f.world, 40, 64, 40));
		// Switching back to survival restores the level, the kit and the saved bread, teleports
		// the player to the spawnpoint and removes potion effects.
		p.setGameMode(GameMode.SURVIVAL);
		assertTrue(Fixture.text(p).contains("You has joined ZombieInvasion."));
		assertEquals(21, p.getLevel());
		assertEquals(Material.IRON_SWORD, p.getInventory().getItem(0).getType());
		assertEquals(8, p.getInventory().getItem(4).getAmount());
		assertEquals(0, p.getLocation().distance(new Location(f.world, 3, 65, 4)));
		assertFalse(p.hasPotionEffect(PotionEffectType.SLOW));
	}

	/**
	 * Fires a death with one iron sword drop and 7 dropped experience, so the handler's clearing
	 * of both can be seen.
	 */
	private PlayerDeathEvent die() {
		List<ItemStack> drops = new ArrayList<ItemStack>(List.of(new ItemStack(Material.IRON_SWORD)));
		PlayerDeathEvent death = new PlayerDeathEvent(p, drops, 7, "Steve died");
		f.fire(death);
		return death;
	}

	@Test
	void deathKeepsTheLevelDropsNothingAndCounts() throws Exception {
		Wolf wolf = wolfOf(p);
		// The event keeps the level, yet the saved level falls from 12 to 11. The stored bread and
		// grenade counts become 0 and the owned wolf dies.
		f.plugin.getConfig().set("stats.Steve.level", 12);
		PlayerDeathEvent death = die();

		assertEquals("[FZI]: Steve has died in ZombieInvasion.", Fixture.plain(death.getDeathMessage()));
		assertTrue(death.getKeepLevel());
		assertTrue(death.getDrops().isEmpty());
		assertEquals(0, death.getDroppedExp());
		assertEquals(1, f.saved().getInt("stats.Steve.deaths"));
		assertEquals(11, f.saved().getInt("stats.Steve.level"));
		assertEquals(11, p.getLevel());
		assertEquals(0, f.saved().getInt("stats.Steve.breads"));
		assertEquals(0, f.saved().getInt("stats.Steve.grenades"));
		assertTrue(wolf.isDead());
	}

	@Test
	void deathLowersTheLevelExceptOneAboveAMilestoneOrAtFiveAndBelow() throws Exception {
		// Pairs of level before and after one death. 7, 56 and 92 drop by one. 6, 11, 51, 61 and
		// 91 stay, being one above 5, 10, 50, 60 and 90, and 5 and below stay as well.
		int[][] beforeAfter = { { 7, 6 }, { 92, 91 }, { 6, 6 }, { 11, 11 }, { 51, 51 }, { 56, 55 }, { 61, 61 }, { 91, 91 }, { 5, 5 }, { 1, 1 } };
		for (int[] level : beforeAfter) {
			// The level is set in the config before each death, so each row is independent of the
			// one before.
			f.plugin.getConfig().set("stats.Steve.level", level[0]);
			die();
			assertEquals(level[1], f.saved().getInt("stats.Steve.level"), "level " + level[0]);
		}
	}

	@Test
	void respawnAtTheSpawnpointWithTheKit() {
		p.getInventory().clear();
		// The event starts with the world spawn. The handler has to replace it with the stored
		// spawnpoint 3, 65, 4 and give back the kit after the inventory was cleared.
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, f.world.getSpawnLocation());
		f.fire(respawn);

		assertEquals(0, respawn.getRespawnLocation().distance(new Location(f.world, 3, 65, 4)));
		assertEquals(0, p.getCompassTarget().distance(new Location(f.world, 3, 65, 4)));
		assertEquals(Material.IRON_SWORD, p.getInventory().getItem(0).getType());
	}

	@Test
	void onlyBreadIsPickedUpOrDroppedAndInventoriesAndBedsAreShut() {
		World w = f.world;
		// Picking up bread is cancelled, yet the item entity dies and its 3 loaves join the stored
		// 5 in slot 4, making 8.
		Item bread = w.dropItem(p.getLocation(), new ItemStack(Material.BREAD, 3));
		PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(p, bread);
		f.fire(pickup);
		assertTrue(pickup.isCancelled());
		assertTrue(bread.isDead());
		assertEquals(8, p.getInventory().getItem(4).getAmount());
		// Arrows are refused outright: the event is cancelled and slot 17 keeps its 10.
		PlayerPickupItemEvent arrows = new PlayerPickupItemEvent(p, w.dropItem(p.getLocation(), new ItemStack(Material.ARROW, 3)));
		f.fire(arrows);
		assertTrue(arrows.isCancelled());
		assertEquals(10, p.getInventory().getItem(17).getAmount());

		// Dropping bread is allowed; dropping any other item, such as the sword, is not.
		PlayerDropItemEvent dropBread = new PlayerDropItemEvent(p, w.dropItem(p.getLocation(), new ItemStack(Material.BREAD, 1)));
		f.fire(dropBread);
		assertFalse(dropBread.isCancelled());
		PlayerDropItemEvent dropSword = new PlayerDropItemEvent(p, w.dropItem(p.getLocation(), new ItemStack(Material.IRON_SWORD, 1)));
		f.fire(dropSword);
		assertTrue(dropSword.isCancelled());

		// Every inventory click is cancelled, and only the player's own inventory may be opened.
		InventoryClickEvent click = new InventoryClickEvent(p);
		f.fire(click);
		assertTrue(click.isCancelled());
		InventoryOpenEvent chest = new InventoryOpenEvent(p, new Inventory(InventoryType.CHEST, 27));
		f.fire(chest);
		assertTrue(chest.isCancelled());
		InventoryOpenEvent own = new InventoryOpenEvent(p, p.getInventory());
		f.fire(own);
		assertFalse(own.isCancelled());

		// Entering a bed is refused, but it fills health and food to 20.
		p.setHealth(5);
		p.setFoodLevel(3);
		PlayerBedEnterEvent bed = new PlayerBedEnterEvent(p);
		f.fire(bed);
		assertTrue(bed.isCancelled());
		assertEquals(20, p.getHealth());
		assertEquals(20, p.getFoodLevel());

		// In creative mode pickups go through, as in the editor mode.
		p.setGameMode(GameMode.CREATIVE);
		PlayerPickupItemEvent editor = new PlayerPickupItemEvent(p, w.dropItem(p.getLocation(), new ItemStack(Material.ARROW, 3)));
		f.fire(editor);
		assertFalse(editor.isCancelled());
	}

	@Test
	void damageByExplosionFallAndZombies() {
		// Block-explosion damage is cancelled, and a fall leaves a slowness effect.
		EntityDamageEvent blast = new EntityDamageEvent(p, DamageCause.BLOCK_EXPLOSION, 10);
		f.fire(blast);
		assertTrue(blast.isCancelled());
		f.fire(new EntityDamageEvent(p, DamageCause.FALL, 3));
		assertTrue(p.hasPotionEffect(PotionEffectType.SLOW));

		// A baby zombie's hit is reduced to 0 damage.
		Zombie baby = f.world.spawn(f.world.getSpawnLocation(), Zombie.class);
		baby.setBaby(true);
		EntityDamageByEntityEvent bite = new EntityDamageByEntityEvent(baby, p, DamageCause.ENTITY_ATTACK, 4);
		f.fire(bite);
		assertEquals(0, bite.getDamage());

		// an adult's hit poisons, blinds and confuses in 9 of 100 hits: all three or none
		Zombie adult = f.world.spawn(f.world.getSpawnLocation(), Zombie.class);
		assertTrue(adult instanceof CraftZombie);
		// Effects are cleared before each of the twenty hits, so each hit is judged alone. Damage
		// stays 4, and the effects come all together or not at all, which holds whatever the
		// random draw gives.
		for (int i = 0; i < 20; i++) {
			for (PotionEffect effect : p.getActivePotionEffects()) {
				p.removePotionEffect(effect.getType());
			}
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(adult, p, DamageCause.ENTITY_ATTACK, 4);
			f.fire(hit);
			assertEquals(4, hit.getDamage());
			Set<PotionEffectType> effects = p.getActivePotionEffects().stream().map(PotionEffect::getType).collect(Collectors.toSet());
			assertTrue(effects.isEmpty() || effects.equals(Set.of(PotionEffectType.POISON, PotionEffectType.BLINDNESS, PotionEffectType.CONFUSION)), effects.toString());
		}
	}
}
