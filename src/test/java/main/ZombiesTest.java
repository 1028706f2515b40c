/*
 * Drives the plugin through entity events fired at a fixture, and checks what becomes of zombies
 * and other creatures in the fixture's world. Each test gets a freshly enabled fixture in its own
 * temporary folder and a connected player named Steve. It then spawns entities at the world's
 * spawn and fires target, combust, death and damage events built by hand. Names and equipment are
 * read only after an EntityTargetEvent that names Steve, so each test spawns first and targets
 * second.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZombiesTest {
	@TempDir
	Path dir;
	Fixture f;
	Player p;

	@BeforeEach
	void enable() throws Exception {
		// A field with @TempDir gets a new folder for each test, so the kill count saved in one
		// test doesn't carry over to the next.
		f = Fixture.enabled(dir, Fixture.WORLD);
		// Steve is the target of every event built by target(), and his name keys the saved stats
		// checked below.
		p = f.server.connect("Steve");
	}

	private Zombie zombie() {
		// World.spawn fires a CreatureSpawnEvent, so the plugin's spawn handling has already run
		// when this returns.
		return f.world.spawn(f.world.getSpawnLocation(), Zombie.class);
	}

	private EntityTargetEvent target(org.bukkit.entity.Entity who) {
		// Steve is always the target and the given entity does the targeting; the event is
		// returned so a test can read whether it was cancelled.
		EntityTargetEvent event = new EntityTargetEvent(who, p);
		f.fire(event);
		return event;
	}

	@Test
	void onlyZombiesSpawnInTheFziWorld() {
		Location spawn = f.world.getSpawnLocation();
		assertFalse(zombie().isDead());
		// A wolf spawned in the fixture's world is dead at once, while one spawned in a new world
		// named "other" lives, so the rule depends on the world as well as the type.
		assertTrue(f.world.spawn(spawn, Wolf.class).isDead());
		assertFalse(f.server.createWorld("other").spawn(spawn, Wolf.class).isDead());
	}

	@Test
	void aZombieTargetingAPlayerIsEquippedByHisLevel() {
		Zombie zombie = zombie();
		// Steve is still at level 0 here, which gives level 1 in the name, speed without strength,
		// and no chestplate.
		target(zombie);
		assertEquals("Zombie (Lvl. 1)", zombie.getCustomName());
		assertTrue(zombie.isCustomNameVisible());
		assertTrue(zombie.hasPotionEffect(PotionEffectType.SPEED));
		assertFalse(zombie.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
		assertEquals(Material.AIR, zombie.getEquipment().getChestplate().getType());

		Zombie baby = zombie();
		baby.setBaby(true);
		// At player level 50 an adult zombie is named Lvl. 50 and gets iron boots (see the table
		// below); the baby keeps Lvl. 1, bare feet, and gets jump.
		p.setLevel(50);
		target(baby);
		assertEquals("BabyZombie (Lvl. 1)", baby.getCustomName());
		assertTrue(baby.hasPotionEffect(PotionEffectType.JUMP));
		assertEquals(Material.AIR, baby.getEquipment().getBoots().getType());

		// The wolf is spawned in "other" so that it survives, then moved into the fixture's world,
		// where its targeting of Steve is cancelled.
		Wolf wolf = f.server.createWorld("other").spawn(f.world.getSpawnLocation(), Wolf.class);
		wolf.teleport(f.world.getSpawnLocation());
		assertTrue(target(wolf).isCancelled());
	}

	@Test
	void theZombieKitFollowsTheTargetsLevel() {
		// Each pair on either side of a step (9/10, 29/30, 69/70) pins where the step falls; 69
		// gives 50 and 120 gives 90. Chestplates go leather at 20, chainmail at 30 and iron at 70.
		// Boots go leather at 40 and iron from 50. The pickaxe comes at 40 and the axe by 90.
		Object[][] table = { // player level, zombie level, chestplate, boots, in hand
				{ 9, 1, Material.AIR, Material.AIR, Material.AIR },
				{ 10, 10, Material.AIR, Material.AIR, Material.AIR },
				{ 29, 20, Material.LEATHER_CHESTPLATE, Material.AIR, Material.AIR },
				{ 30, 30, Material.CHAINMAIL_CHESTPLATE, Material.AIR, Material.AIR },
				{ 40, 40, Material.CHAINMAIL_CHESTPLATE, Material.LEATHER_BOOTS, Material.WOOD_PICKAXE },
				{ 69, 50, Material.CHAINMAIL_CHESTPLATE, Material.IRON_BOOTS, Material.WOOD_PICKAXE },
				{ 70, 70, Material.IRON_CHESTPLATE, Material.IRON_BOOTS, Material.WOOD_PICKAXE },
				{ 120, 90, Material.IRON_CHESTPLATE, Material.IRON_BOOTS, Material.WOOD_AXE } };
		for (Object[] row : table) {
			p.setLevel((Integer) row[0]);
			Zombie zombie = zombie();
			target(zombie);
			assertEquals("Zombie (Lvl. " + row[1] + ")", zombie.getCustomName());
			assertEquals(row[2], zombie.getEquipment().getChestplate().getType(), "level " + row[0]);
			assertEquals(row[3], zombie.getEquipment().getBoots().getType(), "level " + row[0]);
			assertEquals(row[4], zombie.getEquipment().getItemInHand().getType(), "level " + row[0]);
			// Strength needs player level 10 or more, so the first row (9) is the only one without
			// it.
			assertEquals((Integer) row[0] >= 10, zombie.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
		}
	}

	@Test
	void aZombieIsRemovedWhenItsTargetStandsOnANonWoolBlockWithData6() {
		// Every stub world spawns at (0, 64, 0), so y = 63 is the block under Steve's feet.
		Block ground = f.world.getBlockAt(0, 63, 0);
		ground.setType(Material.WOOL);
		ground.setData((byte) 6);
		Zombie onWool = zombie();
		target(onWool);
		assertFalse(onWool.isDead());

		// setType leaves the data at 6, so this is a jukebox with data 6, and that removes the
		// zombie.
		ground.setType(Material.JUKEBOX);
		Zombie onBlock = zombie();
		target(onBlock);
		assertTrue(onBlock.isDead());
		// The same jukebox with data 5 leaves the zombie alive, so it is data 6 on a block other
		// than wool that counts.
		ground.setData((byte) 5);
		Zombie onData5 = zombie();
		target(onData5);
		assertFalse(onData5.isDead());
	}

	@Test
	void zombiesDontBurnDropNothingAndFeedTheirKiller() throws Exception {
		Zombie zombie = zombie();
		EntityCombustEvent fire = new EntityCombustEvent(zombie);
		f.fire(fire);
		assertTrue(fire.isCancelled());

		// Food goes 10 to 12 and health 15 to 16 on the kill, while the death event's 5 experience
		// becomes 6 and the iron sword drop is cleared.
		p.setFoodLevel(10);
		p.setHealth(15);
		zombie.setKiller(p);
		List<ItemStack> drops = new ArrayList<ItemStack>(List.of(new ItemStack(Material.IRON_SWORD)));
		EntityDeathEvent death = new EntityDeathEvent(zombie, drops, 5);
		f.fire(death);
		assertTrue(death.getDrops().isEmpty());
		assertEquals(6, death.getDroppedExp());
		assertEquals(0F, zombie.getEquipment().getHelmetDropChance());
		assertEquals(0F, zombie.getEquipment().getItemInHandDropChance());
		assertEquals(12, p.getFoodLevel());
		assertEquals(16, p.getHealth());
		// The kill is counted under the killer's name in the saved config.
		assertEquals(1, f.saved().getInt("stats.Steve.kills"));
	}

	@Test
	void sneakingHitsPunsherAndExplosions() {
		Zombie zombie = zombie();
		p.setSneaking(true);
		EntityDamageByEntityEvent sneaking = new EntityDamageByEntityEvent(p, zombie, DamageCause.ENTITY_ATTACK, 5);
		f.fire(sneaking);
		// The sneaking hit is cancelled, and the last text Steve gets is the warning.
		assertTrue(sneaking.isCancelled());
		assertTrue(Fixture.text(p).endsWith("Fighting while sneaking is disabled for Anti-Cheating reasons!"));

		p.setSneaking(false);
		// A gold sword named Punsher in slot 0 lets the hit through, but its damage becomes 0.
		ItemStack punsher = new ItemStack(Material.GOLD_SWORD, 1);
		ItemMeta meta = punsher.getItemMeta();
		meta.setDisplayName("Punsher");
		punsher.setItemMeta(meta);
		p.getInventory().setItem(0, punsher);
		EntityDamageByEntityEvent punsh = new EntityDamageByEntityEvent(p, zombie, DamageCause.ENTITY_ATTACK, 5);
		f.fire(punsh);
		assertFalse(punsh.isCancelled());
		assertEquals(0, punsh.getDamage());

		EntityDamageEvent blast = new EntityDamageEvent(zombie, DamageCause.BLOCK_EXPLOSION, 3);
		f.fire(blast);
		// An explosion's 3 damage to a zombie is raised to 100.
		assertEquals(100, blast.getDamage());
	}
}
