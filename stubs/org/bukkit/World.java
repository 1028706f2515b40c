// Stand-in for the Bukkit API (not the real server): a world with blocks, a spawn, spawn limits and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftZombie;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final Location spawn = new Location(this, 0, 64, 0);
	private boolean pvp = true;
	private int animalSpawnLimit = 15;
	private int monsterSpawnLimit = 70;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	public void setAnimalSpawnLimit(int limit) {
		animalSpawnLimit = limit;
	}

	public int getMonsterSpawnLimit() {
		return monsterSpawnLimit;
	}

	public void setMonsterSpawnLimit(int limit) {
		monsterSpawnLimit = limit;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	// A creature that is spawned is announced with a CreatureSpawnEvent; zombies are CraftZombies.
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		T entity;
		try {
			entity = clazz.cast(clazz == Zombie.class ? new CraftZombie() : clazz.getConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
		}
		server.addEntity(entity, at(location));
		if (entity instanceof LivingEntity) {
			server.getPluginManager().callEvent(new CreatureSpawnEvent((LivingEntity) entity));
		}
		return entity;
	}

	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(stack);
		server.addEntity(item, at(location));
		return item;
	}

	// The same coordinates in this world.
	private Location at(Location location) {
		return new Location(this, location.getX(), location.getY(), location.getZ());
	}

	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> clazz) {
		List<T> found = new ArrayList<T>();
		for (Entity entity : server.getEntities()) {
			if (clazz.isInstance(entity) && !entity.isDead() && entity.getWorld() == this) {
				found.add(clazz.cast(entity));
			}
		}
		return found;
	}

	/**
	 * The body is empty: Bukkit plays the effect to players near the location, but this stub shows
	 * nothing.
	 */
	public void playEffect(Location location, Effect effect, int data) {
	}

	// Every living entity within twice the power is hurt, less the further it stands; no fire, no broken blocks.
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		Location centre = new Location(this, x, y, z);
		double reach = power * 2;
		for (LivingEntity entity : getEntitiesByClass(LivingEntity.class)) {
			double distance = entity.getLocation().distance(centre);
			if (distance <= reach) {
				EntityDamageEvent event = new EntityDamageEvent(entity, DamageCause.BLOCK_EXPLOSION, (1 - distance / reach) * power * 4 + 1);
				server.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					entity.setHealth(entity.getHealth() - event.getDamage());
				}
			}
		}
		return true;
	}
}
