/*
 * Reacts to experience level changes of players who are in the plugin's world and not in creative
 * mode. Each such change puts the new level into the player's display name, stores it under
 * "stats.<name>.level" in the plugin config and saves the config at once. When the level equals
 * one of the fixed milestones (every 5 from 5 to 50, then every 10 up to 100), it broadcasts the
 * achievement to the server, lists the unlocked items to the player and passes the player to the
 * joinausrüsten method of a Commands object. The constructor registers the listener, so creating
 * an instance is enough to start receiving events.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class PlayerLevelChangeListener implements Listener {
	/**
	 * Source of the game world, config and server that the handler reads and writes.
	 */
	private FKZombieInvasion plugin;

	/**
	 * Built once per listener from the same plugin, and every milestone branch passes the player
	 * to its joinausrüsten.
	 */
	Commands cmds;

	/**
	 * Registration is the last step, after both fields are set. Each new instance adds its own
	 * registration, so two instances would each handle every level change.
	 */
	public PlayerLevelChangeListener(FKZombieInvasion plugin) {
		this.plugin = plugin;
		this.cmds = new Commands(plugin);
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@SuppressWarnings("deprecation")
	@EventHandler()
	public void onPlayerLevelChange(PlayerLevelChangeEvent event) {

		Player p = event.getPlayer();
		// The worlds are compared by reference, so this only matches when both calls return the
		// same World object. Players in any other world get no display name change, no stats entry
		// and no milestone handling.
		if (p.getWorld() == plugin.getWorld()) {
			// Creative players are skipped entirely, so their stored level and display name stay
			// as they were.
			if (p.getGameMode() != GameMode.CREATIVE) {
				// The level is read from the player, not from the event, and this single value
				// drives the name, the config entry and the milestone checks below.
				int level = p.getLevel();
				// Example: a player named Steve at level 12 is shown as "Steve (Lvl. 12)". This
				// runs on every change, including a drop in level, and it replaces the display
				// name that was there before.
				p.setDisplayName(p.getName() + " (Lvl. " + level + ")");
				// For Steve at level 12 this sets stats.Steve.level to 12. The key is the current
				// player name, so a renamed player starts a separate entry. Because the config is
				// saved on every level change, each change causes a write to disk.
				plugin.getConfig().set("stats." + p.getName() + ".level", level);
				plugin.saveConfig();
				// Each milestone needs exact equality, so a jump that skips past a milestone (say
				// 4 to 6) never triggers it. The checks are separate ifs, but one level can match
				// at most one of them.
				if (level == 5) {
					plugin.getServer().broadcastMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " has just reached Level 5 in ZombieInvasion.");
					p.sendMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have just reached Level 5!");
					p.sendMessage(ChatColor.GRAY + "New Items:");
					p.sendMessage(ChatColor.GRAY + "- Stonesword");
					// Called only after the broadcast and the item list have been sent to the
					// player.
					cmds.joinausrüsten(p);
					// The ender signal effect is played at the player's position only at
					// milestones 5 to 25.
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
				}
				// Milestones 10, 20, 30, 40, 50, 70 and 90 also send a red warning that enemies
				// are now stronger.
				if (level == 10) {
					this.plugin.getServer().broadcastMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " has just reached Level 10 in ZombieInvasion.");
					p.sendMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have just reached Level 10!");
					p.sendMessage(ChatColor.GRAY + "New Items:");
					p.sendMessage(ChatColor.GRAY + "- Leatherhelmet(Protection I)");
					p.sendMessage(ChatColor.GRAY + "- Leatherchestplate(Protection I)");
					p.sendMessage(ChatColor.RED + "Danger! Your Enemys are now stronger!");
					cmds.joinausrüsten(p);
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
				}
				if (level == 15) {
					this.plugin.getServer().broadcastMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " has just reached Level 15 in ZombieInvasion.");
					p.sendMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have just reached Level 15!");
					p.sendMessage(ChatColor.GRAY + "New Items:");
					p.sendMessage(ChatColor.GRAY + "- Leatherleggings(Protection I)");
					p.sendMessage(ChatColor.GRAY + "- Leatherboots(Protection I)");
					p.sendMessage(ChatColor.GRAY + "- Compass(in your Inventory, shows your Spawnpoint)");
					p.sendMessage(ChatColor.GRAY + "- Clock(in your Inventory)");
					cmds.joinausrüsten(p);
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
				}
				if (level == 20) {
					this.plugin.getServer().broadcastMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " has just reached Level 20 in ZombieInvasion.");
					p.sendMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have just reached Level 20!");
					p.sendMessage(ChatColor.GRAY + "New Items:");
					p.sendMessage(ChatColor.GRAY + "- Chainhelmet(Schutz I)");
					p.sendMessage(ChatColor.GRAY + "- Chainleggings");
					p.sendMessage(ChatColor.GRAY + "- Ironsword");
					p.sendMessage(ChatColor.RED + "Danger! Your Enemys are now stronger!");
					cmds.joinausrüsten(p);
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
				}
				if (level == 25) {
					this.plugin.getServer().broadcastMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " has just reached Level 25 in ZombieInvasion.");
					p.sendMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have just reached Level 25!");
					p.sendMessage(ChatColor.GRAY + "New Items:");
					p.sendMessage(ChatColor.GRAY + "- Bow (You are now able to find Arrows in Chests.)");
					cmds.joinausrüsten(p);
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
				}
				// From this milestone on, no effect is played and only the messages and the
				// joinausrüsten call happen.
				if (level == 30) {
					this.plugin.getServer().broadcastMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " has just reached Level 30 in ZombieInvasion.");
					p.sendMessage(
							ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY + "You have just reached Level 30!");
					p.sendMessage(ChatColor.GRAY + "New Items:");
					p.sendMessage(ChatColor.GRAY + "- Ironhelmet(Protection I)");
					p.sendMessage(ChatColor.GRAY + "- Chainchestplate(Protection II)");
					p.sendMessage(ChatColor.GRAY + "- Chainleggings(Protection II)");
					p.sendMessage(ChatColor.GRAY + "- Ironboots(Protection I)");
					p.sendMessage(ChatColor.RED + "Danger! Your Enemys are now stronger!");
					cmds.joinausrüsten(p);
				}
				// From level 35 on, the broadcast and player messages are in German, while the
				// "[FZI]: " prefix and colours stay the same.
				if (level == 35) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 35 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 35 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "- Bogen (Stärke I)");
					cmds.joinausrüsten(p);
				}
				if (level == 40) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 40 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 40 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "- Eisenharnisch (Schutz II)");
					p.sendMessage(ChatColor.RED + "Achtung! Deine Gegner sind nun stärker!");
					cmds.joinausrüsten(p);

				}
				if (level == 45) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 45 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 45 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "- Du kannst nun Barrikaden in Kisten finden");
					cmds.joinausrüsten(p);
				}
				if (level == 50) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 50 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 50 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "- Eisenhose (Schutz II)");
					p.sendMessage(ChatColor.GRAY + "- Eisenschwert (Schärfe I)");
					p.sendMessage(ChatColor.RED + "Achtung! Deine Gegner sind nun stärker!");
					cmds.joinausrüsten(p);
				}
				// After level 50, the milestones are 10 levels apart instead of 5.
				if (level == 60) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 60 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 60 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "- Eisenharnisch (Thorns I)");
					p.sendMessage(ChatColor.GRAY + "- Eisenhose (Thorns I)");
					p.sendMessage(ChatColor.GRAY + "- Eisenhelm (Schutz II)");
					cmds.joinausrüsten(p);
				}
				if (level == 70) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 70 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 70 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "- Eisenhelm (Thorns I)");
					p.sendMessage(ChatColor.GRAY + "- Eisenschuhe (Thorns I)");
					p.sendMessage(ChatColor.GRAY + "- Eisenschwert (Schärfe II)");
					p.sendMessage(ChatColor.RED + "Achtung! Deine Gegner sind nun stärker!");
					cmds.joinausrüsten(p);
				}
				// At level 80 the unlocked items are written without a space after the dash, and
				// the same holds for 90 and 100.
				if (level == 80) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 80 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 80 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "-Punsher");
					p.sendMessage(ChatColor.GRAY + "-Du kannst nun Granaten in Kisten finden");
					cmds.joinausrüsten(p);
					
				}
				if (level == 90) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 90 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 90 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "-Diamantharnisch (Schutz I)");
					p.sendMessage(ChatColor.GRAY + "-Diamantschuhe");
					p.sendMessage(ChatColor.RED + "Achtung! Deine Gegner sind nun stärker!");
					cmds.joinausrüsten(p);
				}
				// Level 100 is the highest milestone. Above it, changes only update the display
				// name and the stored level.
				if (level == 100) {
					this.plugin.getServer()
							.broadcastMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.DARK_AQUA + p.getName()
									+ ChatColor.GRAY + " hat Level 100 in ZombieInvasion erreicht.");
					p.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.GRAY
							+ "Du hast Level 100 erreicht und erhältst bessere Ausrüstung.");
					p.sendMessage(ChatColor.GRAY + "Neue Ausrüstung:");
					p.sendMessage(ChatColor.GRAY + "-Diamanthelm (Thorns I)");
					p.sendMessage(ChatColor.GRAY + "-Diamantharnisch (Thorns I)");
					p.sendMessage(ChatColor.GRAY + "-Diamanthose (Schutz I ,Thorns I)");
					p.sendMessage(ChatColor.GRAY + "-Diamantschuhe(Thorns I)");
					p.sendMessage(ChatColor.GRAY + "-Eisenschwert(Rückstoß I)");
					cmds.joinausrüsten(p);
				}
			}
		}
	}
}
