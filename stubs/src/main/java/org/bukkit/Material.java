// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit;

/**
 * The materials that the plug-in, its config.yml, its menus and the flat world use.
 */
public enum Material {
    AIR, STONE, COBBLESTONE, GRASS_BLOCK, DIRT, BEDROCK, COAL_ORE, IRON_ORE, WATER, FARMLAND,
    OAK_LEAVES, OAK_LOG, WHEAT, CARROTS, POTATOES, BEETROOTS, CARROT, POTATO, BEETROOT, BARRIER, GREEN_WOOL, RED_WOOL,
    PAPER, BLACK_STAINED_GLASS_PANE, OAK_DOOR, ENDER_PEARL, LEATHER, ARROW, STICK;

    /**
     * The material of exactly that name, or null.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name))
                return material;
        }
        return null;
    }
}
