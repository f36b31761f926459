// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * A flat world holding one Block object per position, made when first asked for. It records the
 * items dropped and counts the particles spawned, for the host to read.
 */
public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();
    private final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                              double offsetZ) {
        particles.merge(particle, 1, Integer::sum);
    }

    /**
     * The items dropped since the last call.
     */
    public List<ItemStack> takeDrops() {
        List<ItemStack> taken = new ArrayList<>(drops);
        drops.clear();
        return taken;
    }

    /**
     * The particles spawned since the last call, counted by particle.
     */
    public Map<Particle, Integer> takeParticles() {
        Map<Particle, Integer> taken = new EnumMap<>(particles);
        particles.clear();
        return taken;
    }
}
