// Stand-in for the Bukkit API (not the real server): the host that holds worlds, players and the plugin manager.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginFolder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final List<World> worlds = new ArrayList<World>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<String> operators = new HashSet<String>();

	public Server(File pluginFolder) {
		this.pluginFolder = pluginFolder;
	}

	public File getPluginFolder() {
		return pluginFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Each call adds a new world even when one with that name exists, and getWorld then finds the
	 * first; Bukkit's createWorld returns the already loaded world instead.
	 */
	public World createWorld(String name) {
		World world = new World(this, name);
		worlds.add(world);
		return world;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public void addEntity(Entity entity, Location location) {
		entity.teleport(location);
		entities.add(entity);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Set<String> getOperators() {
		return operators;
	}

	// A player connects at the first world's spawn; the join message is printed after the event.
	public Player connect(String name) {
		Player player = new CraftPlayer(name);
		addEntity(player, worlds.get(0).getSpawnLocation());
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.GRAY + name + " joined the game.");
		pluginManager.callEvent(event);
		print(event.getJoinMessage());
		return player;
	}

	public void disconnect(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.GRAY + player.getName() + " left the game.");
		pluginManager.callEvent(event);
		players.remove(player.getName());
		player.remove();
		print(event.getQuitMessage());
	}

	/**
	 * Every online player gets the message here, with no permission check; Bukkit sends a
	 * broadcast only to holders of its user broadcast permission.
	 */
	public int broadcastMessage(String message) {
		print(message);
		for (Player player : new ArrayList<Player>(players.values())) {
			player.sendMessage(message);
		}
		return players.size();
	}

	// "fzi join" or "/fzi join": the plugin whose plugin.yml names the command answers it.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			if (plugin.getDescription().getCommands().containsKey(words[0])) {
				try {
					return plugin.onCommand(sender, new Command(words[0]), words[0], args);
				} catch (RuntimeException e) {
					sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
					e.printStackTrace();
					return false;
				}
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	// The console prints without colour codes.
	public void print(String line) {
		if (line != null) {
			System.out.println(line.replaceAll("\u00a7.", ""));
		}
	}
}
