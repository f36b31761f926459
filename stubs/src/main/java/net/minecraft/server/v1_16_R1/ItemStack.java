// Stand-in for the CraftBukkit 1.16.1 server, which cannot be had here (see README.md).
package net.minecraft.server.v1_16_R1;

import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftMetaItem;

/**
 * The server's form of an item: here a Bukkit item whose meta carries the tag.
 */
public class ItemStack {
    private final org.bukkit.inventory.ItemStack item;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item;
    }

    public org.bukkit.inventory.ItemStack getItem() {
        return item;
    }

    public boolean hasTag() {
        return getTag() != null;
    }

    public NBTTagCompound getTag() {
        return item.hasItemMeta() ? ((CraftMetaItem) item.getItemMeta()).tag : null;
    }

    public void setTag(NBTTagCompound tag) {
        CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
        meta.tag = tag;
        item.setItemMeta(meta);
    }
}
