// Stand-in for the CraftBukkit 1.16.1 server, which cannot be had here (see README.md).
package org.bukkit.craftbukkit.v1_16_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_16_R1.ItemStack asNMSCopy(ItemStack original) {
        return new net.minecraft.server.v1_16_R1.ItemStack(new ItemStack(original));
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_16_R1.ItemStack original) {
        return new ItemStack(original.getItem());
    }
}
