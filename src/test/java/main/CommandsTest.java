/*
 * Drives the /fzi command through the server's dispatcher as the player Steve and checks the chat
 * replies, the player's state and the config.yml written to disk. Each test gets a fresh temporary
 * plugin folder and an enabled plugin whose config names the world. Stats set through getConfig()
 * live only in memory until the command's handling saves them, so f.saved() shows what the command
 * wrote.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
	@TempDir
	Path dir;
	Fixture f;
	Player p;

	@BeforeEach
	void enable() throws Exception {
		// Fixture.WORLD names the world "world", which the fixture creates, so the plugin finds
		// its world on enable.
		f = Fixture.enabled(dir, Fixture.WORLD);
		p = f.server.connect("Steve");
	}

	/**
	 * Clears earlier chat so the result holds only this command's reply, with the lines joined by
	 * newlines and the colour codes removed.
	 */
	private String run(String command) {
		p.getMessages().clear();
		f.server.dispatchCommand(p, command);
		return Fixture.text(p);
	}

	@Test
	void helpForNoUnknownOrWrongArguments() {
		// A bare command, a leading slash with an unknown subcommand, and a known subcommand with
		// an extra argument all fall back to the same five-message help text.
		for (String command : List.of("fzi", "/fzi dance", "fzi join now")) {
			assertTrue(run(command).startsWith("[FZI]: FKZombieInvasion by Sample Studio.\n Commands:"), command);
			assertEquals(5, p.getMessages().size(), command);
		}
		List<String> console = new ArrayList<String>();
		// The list's add method acts as a non-player sender that collects each reply, and
		// getspawnrate answers it with the players-only message.
		f.server.dispatchCommand(console::add, "fzi getspawnrate");
		assertEquals(List.of("This Command is only for Players!"), console);
	}

	@Test
	void joinOfANewPlayer() throws Exception {
		// Removing the whole stats section makes Steve a newcomer, so join has to write every
		// default stat.
		f.plugin.getConfig().set("stats", null);
		// The position, the potion effect and the chest in slot 5 let the test see that join
		// moves, cures and clears the player.
		p.teleport(new Location(f.world, 30, 70, 30));
		p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
		p.getInventory().setItem(5, new ItemStack(Material.CHEST, 1));

		String said = run("fzi j");
		assertTrue(said.contains("You have joined the ZombieInvasion.") && said.contains("You were equipped."));
		assertTrue(said.contains("[FZI]: Steve has joined ZombieInvasion."));
		// A newcomer is sent to the world spawn, and the compass points there too.
		assertEquals(0, p.getLocation().distance(f.world.getSpawnLocation()));
		assertEquals(0, p.getCompassTarget().distance(f.world.getSpawnLocation()));
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertNull(p.getInventory().getItem(5));
		assertEquals(Material.WOOD_SWORD, p.getInventory().getItem(0).getType());
		assertEquals("Steve (Lvl. 0)", p.getDisplayName());
		FileConfiguration saved = f.saved();
		for (String stat : List.of("deaths", "kills", "level", "breads", "arrows", "barricades", "grenades")) {
			// get() is used instead of getInt(), so a missing key gives null and fails the check
			// instead of passing as the default 0.
			assertEquals(0, saved.get("stats.Steve." + stat), stat);
		}
		assertEquals(20, saved.getInt("stats.Steve.health"));
		assertEquals(20, saved.getInt("stats.Steve.foodlevel"));
		assertEquals(64, saved.getDouble("stats.Steve.spawnloc.spawny"));
	}

	@Test
	void joinWithStoredStatsBumpsAMilestoneLevel() throws Exception {
		// Level 10 on disk becomes 11 after join. The stone sword and the protection-1 helmet are
		// the kit expected for that level.
		f.plugin.getConfig().set("stats.Steve.level", 10);
		f.plugin.getConfig().set("stats.Steve.health", 14);
		f.plugin.getConfig().set("stats.Steve.spawnloc.spawnx", 5);
		f.plugin.getConfig().set("stats.Steve.spawnloc.spawny", 70);
		f.plugin.getConfig().set("stats.Steve.spawnloc.spawnz", 6);

		run("fzi join");
		assertEquals(11, p.getLevel());
		assertEquals(11, f.saved().getInt("stats.Steve.level"));
		assertEquals("Steve (Lvl. 11)", p.getDisplayName());
		assertEquals(14, p.getHealth());
		assertEquals(Material.STONE_SWORD, p.getInventory().getItem(0).getType());
		assertEquals(1, p.getInventory().getHelmet().getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
		// For a returning player, the stored spawnloc coordinates decide where they land, not the
		// world spawn.
		assertEquals(0, p.getLocation().distance(new Location(f.world, 5, 70, 6)));
	}

	@Test
	void leaveSavesTheItemsAndClearsThePlayer() throws Exception {
		// These slots hold grenades, bread, barricades and arrows, and the saved stats are
		// expected to equal these counts after leaving.
		p.getInventory().setItem(3, new ItemStack(Material.ENDER_PEARL, 2));
		p.getInventory().setItem(4, new ItemStack(Material.BREAD, 7));
		p.getInventory().setItem(6, new ItemStack(Material.WEB, 3));
		p.getInventory().setItem(17, new ItemStack(Material.ARROW, 9));
		p.setLevel(12);
		p.setHealth(15);
		p.setFoodLevel(17);

		String said = run("fzi leave");
		assertTrue(said.contains("You have left the ZombieInvasion.") && said.contains("[FZI]: Steve has left ZombieInvasion."));
		FileConfiguration saved = f.saved();
		assertEquals(2, saved.getInt("stats.Steve.grenades"));
		assertEquals(7, saved.getInt("stats.Steve.breads"));
		assertEquals(3, saved.getInt("stats.Steve.barricades"));
		assertEquals(9, saved.getInt("stats.Steve.arrows"));
		assertEquals(12, saved.getInt("stats.Steve.level"));
		assertEquals(15, saved.getInt("stats.Steve.health"));
		assertEquals(17, saved.getInt("stats.Steve.foodlevel"));
		// After leaving, the kit and armour are gone, health, food and level are back at their
		// defaults, and the plain name is restored.
		assertNull(p.getInventory().getItem(0));
		assertNull(p.getInventory().getHelmet());
		assertNull(p.getInventory().getBoots());
		assertEquals(20, p.getHealth());
		assertEquals(20, p.getFoodLevel());
		assertEquals(0, p.getLevel());
		assertEquals("Steve", p.getDisplayName());
	}

	@Test
	void ownStats() {
		f.plugin.getConfig().set("stats.Steve.level", 3);
		f.plugin.getConfig().set("stats.Steve.kills", 7);
		f.plugin.getConfig().set("stats.Steve.deaths", 2);
		// The reply is one text of four lines. Level, kills and deaths come from the config, not
		// from the player's XP level, which is still 0.
		assertEquals("[FZI]: Here are your Stats:\n Current Level: 3\n Killed Zombies: 7\n Deaths: 2", run("fzi s"));
	}

	@Test
	void anotherPlayersStatsTheirMissingOnesSavedAsZero() throws Exception {
		Player alex = f.server.connect("Alex");
		// Clearing Alex's stats and setting only kills checks that the stats command fills the
		// missing keys with 0 and saves them.
		f.plugin.getConfig().set("stats.Alex", null);
		f.plugin.getConfig().set("stats.Alex.kills", 4);

		assertEquals("[FZI]: Here are the Stats of Alex :\n Current Level: 0\n Killed Zombies: 4\n Deaths: 0", run("fzi s Alex"));
		assertEquals(0, f.saved().get("stats.Alex.level"));
		assertEquals(0, f.saved().get("stats.Alex.deaths"));
		// Bob never connected, so the lookup fails. Naming yourself gives the own-stats form, and
		// Alex himself is never sent anything.
		assertTrue(run("fzi s Bob").endsWith("The Player must be on the server!"));
		assertTrue(run("fzi s Steve").startsWith("[FZI]: Here are your Stats:"));
		assertTrue(alex.getMessages().stream().noneMatch(m -> m.contains("Stats")));
	}

	@Test
	void resetLevel() throws Exception {
		f.plugin.getConfig().set("stats.Steve.level", 20);
		p.setLevel(20);
		// Joining first gives Steve the kit of a high level, so resetlevel can be seen replacing
		// it with the level-0 wooden sword and leaving slot 9 empty.
		f.server.dispatchCommand(p, "fzi join");

		assertTrue(run("fzi resetlevel").contains("Your FZI-Level was changed to 0."));
		assertEquals(0, p.getLevel());
		assertEquals(0, f.saved().getInt("stats.Steve.level"));
		assertEquals(Material.WOOD_SWORD, p.getInventory().getItem(0).getType());
		assertNull(p.getInventory().getItem(9));
	}

	@Test
	void setSpawnRateOnlyForOperatorsAndWithANumber() throws Exception {
		// Without op the limit stays at its default of 50. A non-operator also gets the
		// missing-argument reply, so that check answers before the operator check.
		assertEquals("This Command is only for Operators!", run("fzi setspawnrate 30"));
		assertEquals(50, f.world.getMonsterSpawnLimit());
		assertEquals("Not enough arguments...", run("fzi setspawnrate"));

		p.setOp(true);
		assertTrue(run("fzi setspawnrate 30").contains("The Zombie-Spawnrate on this Server was changed to 30"));
		assertEquals(30, f.world.getMonsterSpawnLimit());
		// The new rate is both applied as the world's monster spawn limit and saved under
		// config.spawnrate.
		assertEquals(30, f.saved().get("config.spawnrate"));
	}

	@Test
	void getSpawnRateAfterAFreshEnable() {
		// A fresh enable sets the rate to 50, so the current and standard values shown are the
		// same.
		assertEquals("[FZI]: The Zombie-Spawnrate on this Server is 50 (FZI-Standart: 50)", run("fzi getspawnrate"));
	}
}
