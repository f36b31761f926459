// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public interface Player extends HumanEntity {
    UUID getUniqueId();

    Location getLocation();

    void giveExp(int amount);

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    void updateInventory();
}
