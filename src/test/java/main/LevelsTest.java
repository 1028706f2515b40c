/*
 * Checks level-up handling. Every level gained updates the display name and the saved level, and
 * reaching level 5 is also announced to others and swaps in the stone sword. A player in creative
 * mode gains levels without the saved level changing.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LevelsTest {
	@TempDir
	Path dir;

	@Test
	void gainingAMilestoneAnnouncesItAndEquipsTheNewKit() throws Exception {
		Fixture f = Fixture.enabled(dir, Fixture.WORLD);
		Player p = f.server.connect("Steve");
		Player alex = f.server.connect("Alex");
		p.giveExpLevels(4);
		assertEquals("Steve (Lvl. 4)", p.getDisplayName());
		assertEquals(4, f.saved().getInt("stats.Steve.level"));
		// Level 4 is not announced, so Alex hears nothing.
		assertFalse(Fixture.text(alex).contains("reached Level"));

		p.giveExpLevels(1);
		assertEquals("Steve (Lvl. 5)", p.getDisplayName());
		assertEquals(5, f.saved().getInt("stats.Steve.level"));
		assertTrue(Fixture.text(alex).contains("[FZI]: Steve has just reached Level 5 in ZombieInvasion."));
		assertTrue(Fixture.text(p).contains("You have just reached Level 5!\nNew Items:\n- Stonesword"));
		assertEquals(Material.STONE_SWORD, p.getInventory().getItem(0).getType());

		p.setGameMode(GameMode.CREATIVE);
		p.giveExpLevels(3);
		assertEquals(5, f.saved().getInt("stats.Steve.level"));
	}
}
