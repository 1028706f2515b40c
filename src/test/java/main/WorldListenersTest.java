/*
 * Tests the three world listeners against a freshly enabled plugin. Block breaking is limited to
 * creative players, rain is blocked only in the configured world, and a player's ender pearl
 * explodes without teleporting.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldListenersTest {
	@TempDir
	Path dir;
	Fixture f;
	Player p;

	@BeforeEach
	void enable() throws Exception {
		f = Fixture.enabled(dir, Fixture.WORLD);
		p = f.server.connect("Steve");
	}

	@Test
	void onlyEditorsBreakBlocks() {
		BlockBreakEvent survival = new BlockBreakEvent(f.world.getBlockAt(1, 64, 1), p);
		f.fire(survival);
		assertTrue(survival.isCancelled());

		// Creative mode is the editor mode, and there the break goes ahead.
		p.setGameMode(GameMode.CREATIVE);
		BlockBreakEvent creative = new BlockBreakEvent(f.world.getBlockAt(1, 64, 1), p);
		f.fire(creative);
		assertFalse(creative.isCancelled());
	}

	@Test
	void noRainInTheFziWorldOnly() {
		WeatherChangeEvent rain = new WeatherChangeEvent(f.world, true);
		f.fire(rain);
		assertTrue(rain.isCancelled());

		// A second world on the same server shows that the world check lets its rain through.
		WeatherChangeEvent elsewhere = new WeatherChangeEvent(f.server.createWorld("other"), true);
		f.fire(elsewhere);
		assertFalse(elsewhere.isCancelled());
	}

	@Test
	void aGrenadeKillsZombiesSparesPlayersAndDoesNotTeleport() {
		World w = f.world;
		// The player and the zombie each stand one block from the pearl. The zombie dies, while
		// the player keeps full health of 20.
		p.teleport(new Location(w, 1, 64, 0));
		Zombie zombie = w.spawn(new Location(w, 0, 64, 1), Zombie.class);
		EnderPearl grenade = w.spawn(new Location(w, 0, 64, 0), EnderPearl.class);
		grenade.setShooter(p);

		f.fire(new ProjectileHitEvent(grenade));
		assertTrue(zombie.isDead());
		assertEquals(20, p.getHealth());
		// The pearl's teleport is checked separately, because the hit event alone does not move
		// the player.
		PlayerTeleportEvent teleport = new PlayerTeleportEvent(p, TeleportCause.ENDER_PEARL);
		f.fire(teleport);
		assertTrue(teleport.isCancelled());
	}
}
