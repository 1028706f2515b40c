// Stand-in for the Bukkit API (not the real server): the meta of a skull.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
}
