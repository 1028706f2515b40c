/*
 * Checks enabling the plugin. With no config, or with a config naming a world that does not exist,
 * it prints an error, writes or keeps config.world and sets nothing up for players. With a valid
 * world it configures that world and activates the listeners. The second fixture uses its own
 * subfolder, so its server and config are separate from the first.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	Path dir;

	@Test
	void enableWithoutWorldWritesThePlaceholderAndRegistersNothing() throws Exception {
		// No config is written, so enable has to create one holding the placeholder world name.
		Fixture f = new Fixture(dir, null);
		Player steve = f.server.connect("Steve");
		String printed = Fixture.console(() -> f.server.getPluginManager().enablePlugin(f.plugin));

		assertTrue(printed.contains("FZI enabled! FZI v. 1.0 coded by [Sample Studio]."));
		assertTrue(printed.contains("ERROR: Please enter the name of the World in the ZombieInvasion Config-File!"));
		// The error reaches Steve, who is already online. Alex joins later, gets no message and no
		// stats section appears, so no join handling ran.
		assertTrue(Fixture.text(steve).contains("ERROR: Please enter the name of the World"));
		assertEquals("Please enter your world here", f.saved().getString("config.world"));
		Player alex = f.server.connect("Alex");
		assertTrue(alex.getMessages().isEmpty());
		assertNull(f.saved().getString("stats"));

		Fixture missing = new Fixture(dir.resolve("missing"), "config:\n  world: nether\n");
		printed = Fixture.console(() -> missing.server.getPluginManager().enablePlugin(missing.plugin));
		assertTrue(printed.contains("ERROR: The World in the ZombieInvasion Config-File does not exist!"));
		alex = missing.server.connect("Alex");
		assertTrue(alex.getMessages().isEmpty());
		// With an unknown world, even fzi join only repeats the error, and the configured name
		// stays as it was.
		missing.server.dispatchCommand(alex, "fzi join");
		assertEquals("[FZI]: The World in the ZombieInvasion Config-File does not exist!", Fixture.text(alex));
		assertEquals("nether", missing.saved().getString("config.world"));
	}

	@Test
	void enableWithWorldSetsTheWorldUpAndRegistersTheListeners() throws Exception {
		Fixture f = Fixture.enabled(dir, Fixture.WORLD);
		// A valid world gets PvP off, no animal spawns and the default monster limit of 50, which
		// is also saved.
		assertFalse(f.world.getPVP());
		assertEquals(0, f.world.getAnimalSpawnLimit());
		assertEquals(50, f.world.getMonsterSpawnLimit());
		assertEquals(50, f.saved().get("config.spawnrate"));

		Player p = f.server.connect("Steve");
		assertEquals("Steve (Lvl. 0)", p.getDisplayName());
		// One level gained is saved right away.
		p.giveExpLevels(1);
		assertEquals(1, f.saved().getInt("stats.Steve.level"));
		// Each remaining check fires at a different listener: wolves die on spawn, zombies do not
		// burn, survival players cannot break blocks, rain is cancelled, broken items are repaired
		// and pearl teleports are cancelled.
		assertTrue(f.world.spawn(f.world.getSpawnLocation(), Wolf.class).isDead());
		Zombie zombie = f.world.spawn(f.world.getSpawnLocation(), Zombie.class);
		EntityCombustEvent combust = new EntityCombustEvent(zombie);
		f.fire(combust);
		assertTrue(combust.isCancelled());
		Block block = f.world.getBlockAt(1, 64, 1);
		BlockBreakEvent breaking = new BlockBreakEvent(block, p);
		f.fire(breaking);
		assertTrue(breaking.isCancelled());
		WeatherChangeEvent rain = new WeatherChangeEvent(f.world, true);
		f.fire(rain);
		assertTrue(rain.isCancelled());
		f.fire(new PlayerItemBreakEvent(p, p.getItemInHand()));
		assertEquals(0, p.getItemInHand().getDurability());
		PlayerTeleportEvent pearl = new PlayerTeleportEvent(p, TeleportCause.ENDER_PEARL);
		f.fire(pearl);
		assertTrue(pearl.isCancelled());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());

		// A key set only in memory shows up on disk after disable, so disabling saves the config.
		f.plugin.getConfig().set("config.note", "kept");
		f.server.getPluginManager().disablePlugins();
		assertEquals("kept", f.saved().getString("config.note"));
	}
}
