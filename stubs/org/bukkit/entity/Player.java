// Stand-in for the Bukkit API (not the real server): a connected player; CraftPlayer is the runtime class.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class Player extends LivingEntity implements CommandSender {
	private final String name;
	private String displayName;
	private final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private int foodLevel = 20;
	private Location compassTarget;
	private boolean sneaking;

	protected Player(String name) {
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	// Every message is kept in order, and the console prints it as "[NAME] message".
	@Override
	public void sendMessage(String message) {
		messages.add(message);
		getServer().print("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	// The change is announced first; a cancelled change doesn't happen.
	public void setGameMode(GameMode mode) {
		PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
		getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			gameMode = mode;
		}
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void giveExpLevels(int levels) {
		level += levels;
		getServer().getPluginManager().callEvent(new PlayerLevelChangeEvent(this));
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public Location getCompassTarget() {
		return compassTarget;
	}

	public void setCompassTarget(Location target) {
		compassTarget = target.clone();
	}

	public boolean isOp() {
		return getServer().getOperators().contains(name);
	}

	public void setOp(boolean op) {
		if (op) {
			getServer().getOperators().add(name);
		} else {
			getServer().getOperators().remove(name);
		}
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}
}
