// Stand-in for CraftBukkit v1_6_R2 (not the real server): the runtime class of zombies.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.entity.Zombie;

public class CraftZombie extends Zombie {
}
