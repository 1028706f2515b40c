/*
 * Checks the plugin's item handling for Steve: armour and held-item repair when an item breaks or
 * experience changes, the jukebox spawnpoint, and chest loot with its cooldown, its level gates
 * and its stack limits. Events are fired straight at the plugin manager. block() places blocks in
 * a row at y 64, z 10, so each x gives a separate block.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemsTest {
	@TempDir
	Path dir;
	Fixture f;
	Player p;

	@BeforeEach
	void enable() throws Exception {
		f = Fixture.enabled(dir, Fixture.WORLD);
		p = f.server.connect("Steve");
	}

	/**
	 * Fires a right-click on the block and returns only the chat produced by that click.
	 */
	private String click(Block block) {
		p.getMessages().clear();
		f.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
		return Fixture.text(p);
	}

	/**
	 * setData writes the raw data value, which separates a plain jukebox (0) from the one that
	 * sets the spawnpoint (5).
	 */
	private Block block(int x, Material type, int data) {
		Block block = f.world.getBlockAt(x, 64, 10);
		block.setType(type);
		block.setData((byte) data);
		return block;
	}

	/**
	 * Builds a stack with a display name, like the named barricades and grenades checked in
	 * PlayersTest.
	 */
	private static ItemStack named(Material type, int amount, String name) {
		ItemStack stack = new ItemStack(type, amount);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}

	@Test
	void breakingOrGainingExpRepairsArmourAndTheHeldItem() {
		// Durability counts damage taken, so 0 after the event means fully repaired.
		p.getInventory().getHelmet().setDurability((short) 5);
		p.getItemInHand().setDurability((short) 7);
		f.fire(new PlayerItemBreakEvent(p, p.getItemInHand()));
		assertEquals(0, p.getInventory().getHelmet().getDurability());
		assertEquals(0, p.getItemInHand().getDurability());

		p.getInventory().getBoots().setDurability((short) 9);
		p.getItemInHand().setDurability((short) 3);
		f.fire(new PlayerExpChangeEvent(p));
		assertEquals(0, p.getInventory().getBoots().getDurability());
		assertEquals(0, p.getItemInHand().getDurability());

		// With slot 0 emptied, the handler has to cope with no held item. The console stays
		// silent, so no exception was printed, and the slot is not refilled.
		p.getInventory().setItem(0, null);
		assertEquals("", Fixture.console(() -> f.fire(new PlayerExpChangeEvent(p))));
		assertNull(p.getInventory().getItem(0));
	}

	@Test
	void aJukeboxWithData5BecomesTheSpawnpoint() throws Exception {
		// A jukebox with data 0 gives no reply, and no spawnx is saved.
		assertEquals("", click(block(9, Material.JUKEBOX, 0)));
		assertEquals(0, f.saved().getInt("stats.Steve.spawnloc.spawnx"));

		assertEquals("[FZI]: This is now your Spawnpoint.", click(block(10, Material.JUKEBOX, 5)));
		assertEquals(10, f.saved().getInt("stats.Steve.spawnloc.spawnx"));
		assertEquals(64, f.saved().getInt("stats.Steve.spawnloc.spawny"));
		assertEquals(10, f.saved().getInt("stats.Steve.spawnloc.spawnz"));
		assertEquals(0, p.getCompassTarget().distance(new Location(f.world, 10, 64, 10)));
		// Clicking the same block again gives a distinct reply.
		assertEquals("[FZI]: This Block is already your Spawnpoint.", click(f.world.getBlockAt(10, 64, 10)));
	}

	@Test
	void aChestGivesExpAndBreadOnceIn15Minutes() throws Exception {
		Block chest = block(20, Material.CHEST, 0);
		String found = click(chest);
		assertTrue(found.startsWith("[FZI]: You just found:\n- "));
		// Each chest drops five experience orbs of 2 points each, 10 in total.
		assertEquals(5, f.world.getEntitiesByClass(ExperienceOrb.class).size());
		for (ExperienceOrb orb : f.world.getEntitiesByClass(ExperienceOrb.class)) {
			assertEquals(2, orb.getExperience());
		}
		ItemStack bread = p.getInventory().getItem(4);
		// Bread is random. If none was found the saved count is 0; otherwise it equals the bread
		// stack in slot 4.
		assertEquals(found.contains("No Food.") ? 0 : bread.getAmount(), f.saved().getInt("stats.Steve.breads"));
		// At level 0 none of the level-gated loot may appear.
		assertFalse(found.contains("Arrow") || found.contains("Barricade") || found.contains("Grenade"));

		// The second click falls within the lock, so no further orbs appear.
		assertEquals("[FZI]: This chest can't be opened again yet.", click(chest));
		assertEquals(5, f.world.getEntitiesByClass(ExperienceOrb.class).size());
	}

	@Test
	void chestLootUnlocksAtItsLevel() {
		// Each row is a level followed by whether arrows, barricades and grenades must appear.
		// Arrows start at 25, barricades at 45 and grenades at 80, and the level just below each
		// is the negative case.
		int[][] levels = { { 24, 0, 0, 0 }, { 25, 1, 0, 0 }, { 44, 1, 0, 0 }, { 45, 1, 1, 0 }, { 79, 1, 1, 0 }, { 80, 1, 1, 1 } };
		for (int[] row : levels) {
			p.setLevel(row[0]);
			// Using x = 100 + level makes every chest a new block, so no cooldown interferes.
			String found = click(block(100 + row[0], Material.CHEST, 0));
			assertEquals(row[1] == 1, found.contains("Arrow"), "level " + row[0]);
			assertEquals(row[2] == 1, found.contains("Barricade"), "level " + row[0]);
			assertEquals(row[3] == 1, found.contains("Grenade"), "level " + row[0]);
		}
	}

	@Test
	void chestLootStopsAtItsLimit() throws Exception {
		// The stacks start at their limits: 60 bread, 55 arrows, 60 barricades and 10 grenades.
		// Five chests at level 80 must not raise any of them or spill into slot 5.
		p.setLevel(80);
		p.getInventory().setItem(4, new ItemStack(Material.BREAD, 60));
		p.getInventory().setItem(17, new ItemStack(Material.ARROW, 55));
		p.getInventory().setItem(6, named(Material.WEB, 60, "Barricade"));
		p.getInventory().setItem(3, named(Material.ENDER_PEARL, 10, "Grenade"));
		for (int x = 0; x < 5; x++) {
			click(block(200 + x, Material.CHEST, 0));
		}
		assertEquals(60, p.getInventory().getItem(4).getAmount());
		assertEquals(55, p.getInventory().getItem(17).getAmount());
		assertEquals(60, p.getInventory().getItem(6).getAmount());
		assertEquals(10, p.getInventory().getItem(3).getAmount());
		assertNull(p.getInventory().getItem(5));
		// The saved stats match the capped stacks.
		assertEquals(60, f.saved().getInt("stats.Steve.breads"));
		assertEquals(10, f.saved().getInt("stats.Steve.grenades"));
	}
}
