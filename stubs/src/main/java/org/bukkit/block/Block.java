// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.block;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

/**
 * One position of the flat world: grass at y 63, dirt from 60 to 62, stone below and air above.
 * Crops carry an age.
 */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type;
    private int age;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        type = y > 63 ? Material.AIR : y == 63 ? Material.GRASS_BLOCK : y >= 60 ? Material.DIRT : Material.STONE;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    /**
     * Bukkit's setType and setBlockData also apply physics to neighbouring blocks; here only the
     * type and age change.
     */
    public void setType(Material type) {
        this.type = type;
        age = 0;
    }

    /**
     * One item of the block's type, none for air, whatever the tool.
     */
    public Collection<ItemStack> getDrops(ItemStack tool) {
        // In the game, stone yields cobblestone and a grass block yields dirt; here each block
        // yields one stack of its own type, such as STONE or GRASS_BLOCK.
        return type == Material.AIR ? Collections.<ItemStack>emptyList() : Collections.singletonList(new ItemStack(type));
    }

    public BlockData getBlockData() {
        int maximumAge = type == Material.BEETROOTS ? 3
                : type == Material.WHEAT || type == Material.CARROTS || type == Material.POTATOES ? 7 : 0;
        return maximumAge == 0 ? new Data(type) : new AgeableData(type, age, maximumAge);
    }

    public void setBlockData(BlockData data) {
        type = data.getMaterial();
        age = data instanceof Ageable ? ((Ageable) data).getAge() : 0;
    }

    private static class Data implements BlockData {
        private final Material material;

        Data(Material material) {
            this.material = material;
        }

        @Override
        public Material getMaterial() {
            return material;
        }
    }

    private static class AgeableData extends Data implements Ageable {
        private int age;
        private final int maximumAge;

        AgeableData(Material material, int age, int maximumAge) {
            super(material);
            this.age = age;
            this.maximumAge = maximumAge;
        }

        @Override
        public int getAge() {
            return age;
        }

        @Override
        public void setAge(int age) {
            this.age = age;
        }

        @Override
        public int getMaximumAge() {
            return maximumAge;
        }
    }
}
