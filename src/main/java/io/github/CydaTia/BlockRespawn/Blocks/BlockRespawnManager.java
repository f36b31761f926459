/*
 * Tracks blocks broken inside regions and restores them after a delay taken from the config. A
 * break records the block's original material in a shared static map. It then drops the block's
 * items for the player's held tool, gives experience, swaps the block for a replacement material
 * and schedules a delayed restore. While a block is in the map, IsBreakableBlockInRegion reports
 * it as not breakable, so it cannot be broken again until it has been restored.
 */
package io.github.CydaTia.BlockRespawn.Blocks;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Sources.Config;
import io.github.CydaTia.BlockRespawn.Sources.Logs;
import io.github.CydaTia.BlockRespawn.Sources.Main;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockRespawnManager {
    private static BlockRespawnManager instance = null;
    /**
     * Maps each broken block to its material before the break; an entry lives from the break until
     * the scheduled restore runs or RemoveBlock drops it.
     */
    private static Map<Block, Material> mapBlocksBroke = new HashMap<>();

    public static boolean IsBreakableBlockInRegion(Region region, Block block)
    {
        return region.getBreakableBlock().contains(block.getType()) && !mapBlocksBroke.keySet().contains(block);
    }

    public static void BreakBlockInRegion(Block block, Player player, int exp)
    {
        try
        {
            // Recorded first because the type is overwritten below; the catch removes the entry
            // again if any later step throws.
            mapBlocksBroke.put(block, block.getType());
            Material newMaterial = Material.getMaterial(Config.GetString("blocks." + block.getType().toString() + ".replaceby"));
            // An unrecognised replacement name falls back to bedrock.
            if(newMaterial == null) { newMaterial = Material.BEDROCK; }
            // The config holds seconds and 20 converts them to server ticks, so a time of 5 gives
            // 100 ticks; a non-numeric value throws and is handled by the catch.
            int ticks = Integer.parseInt(Config.GetString("blocks." + block.getType().toString() + ".time")) * 20;
            // Drops are worked out with the main-hand item before the type changes, so they match
            // the original block.
            Collection<ItemStack> drops = block.getDrops(player.getInventory().getItemInMainHand());
            for (ItemStack item: drops) {
                block.getWorld().dropItemNaturally(block.getLocation(), item);
            }
            player.giveExp(exp);
            block.setType(newMaterial);

            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                @Override
                public void run() {
                    // Restores before removing the entry, because RespawnBlock only acts while the
                    // block is still in the map.
                    RespawnBlock(block);
                    mapBlocksBroke.remove(block);
                }
            }, ticks);
        }
        catch (Exception e)
        {
            mapBlocksBroke.remove(block);
            Logs.Fatal("Error to replace broke block !");
            Logs.Fatal(e.getMessage());
        }
    }

    public static void RespawnAllBlocks()
    {
        // Entries stay in the map here, and each pending scheduled task still removes its own
        // block later.
        for (Block block: mapBlocksBroke.keySet()) {
            RespawnBlock(block);
        }
    }

    public static void RemoveBlock(Block block) { mapBlocksBroke.remove(block); }

    private static void RespawnBlock(Block block)
    {
        // Does nothing for blocks that are no longer recorded, for example after RemoveBlock.
        if(mapBlocksBroke.containsKey(block))
        {
            block.setType(mapBlocksBroke.get(block));
            if (Config.GetBool("crops_respawn_with_max_age")) {
                BlockData blockData = block.getBlockData();
                // Only ageable block data, such as crops, is raised to its maximum age, and only
                // when crops_respawn_with_max_age is on.
                if (blockData instanceof Ageable ) {
                    Ageable age = (Ageable) blockData;
                    age.setAge(age.getMaximumAge());
                    block.setBlockData(age);
                }
            }
        }
    }
}
