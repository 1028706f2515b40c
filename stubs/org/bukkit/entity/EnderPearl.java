// Stand-in for the Bukkit API (not the real server): a thrown ender pearl (in FZI: a grenade).
package org.bukkit.entity;

public class EnderPearl extends Projectile {
}
