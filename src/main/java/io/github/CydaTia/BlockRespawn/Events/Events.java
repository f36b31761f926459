/*
 * Guards regions against world changes, looking up the region from each block's X and Z only, so a
 * region covers every height. Breaking is the one action passed onward. Players in region creation
 * mode break normally, and the block goes to BlockRespawnManager.RemoveBlock. Other players'
 * breaks of allowed blocks go to BlockRespawnManager.BreakBlockInRegion, with the vanilla break
 * cancelled. Placing, emptying buckets, trampling farmland, explosions and leaf decay are
 * cancelled inside regions; where a player is involved, creation mode exempts them.
 */
package io.github.CydaTia.BlockRespawn.Events;

import io.github.CydaTia.BlockRespawn.Blocks.BlockRespawnManager;
import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Utils.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Events implements Listener {
    @EventHandler
    public void blockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        Point point = new Point(block.getX(), block.getZ());
        // A one-point list is enough to ask whether this block's column lies in a region; a null
        // result means it lies in none.
        Region region = RegionManager.GetInstance().IsRegionEncroachesOnAnother(Arrays.asList(point));
        // A break that another plug-in or the server already cancelled is left as it is.
        if (region == null || event.isCancelled())
            return;

        // Runs before the permission check, so a player who is creating a region is not limited by
        // the region's permission.
        if (RegionCreation.GetInstance().IsInCreationMode(event.getPlayer())) {
            BlockRespawnManager.RemoveBlock(event.getBlock());
            return;
        }

        // A null permission leaves the region open to every player.
        if (region.getPermission() != null && !event.getPlayer().hasPermission(region.getPermission())) {
            event.getPlayer().sendMessage("You don't have permission to break block here!");
            event.setCancelled(true);
            return;
        }

        // A block outside the region's breakable set is refused without a message.
        if (!BlockRespawnManager.IsBreakableBlockInRegion(region, block)) {
            event.setCancelled(true);
            return;
        }

        // Passes on the experience the break would have dropped; cancelling afterwards stops the
        // vanilla break and its drops, leaving any world change to BreakBlockInRegion.
        BlockRespawnManager.BreakBlockInRegion(block, event.getPlayer(), event.getExpToDrop());
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent event) {
        if (preventActionInRegion(event.getBlock(), event.getPlayer()))
            event.setCancelled(true);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // A PHYSICAL action on farmland is trampling; other physical triggers, such as pressure
        // plates, pass through.
        if (event.getAction() == Action.PHYSICAL && event.getClickedBlock().getType() == Material.FARMLAND)
            if (preventActionInRegion(event.getClickedBlock(), event.getPlayer()))
                event.setCancelled(true);
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        List<Point> points = new ArrayList<>();
        for (Block block : event.blockList())
            points.add(new Point(block.getX(), block.getZ()));

        Region region = RegionManager.GetInstance().IsRegionEncroachesOnAnother(points);
        // The whole explosion is cancelled if any block is in a region, including the blocks
        // outside it. Otherwise another plug-in's cancellation stands.
        if (region != null)
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
        if (preventActionInRegion(event.getBlockClicked(), event.getPlayer()))
            event.setCancelled(true);
    }

    @EventHandler
    public void onLeaveDecayEvent(LeavesDecayEvent event) {
        // Leaf decay involves no player, so creation mode gives no exemption here.
        Point point = new Point(event.getBlock().getX(), event.getBlock().getZ());
        Region region = RegionManager.GetInstance().IsRegionEncroachesOnAnother(Arrays.asList(point));
        if (region != null)
            event.setCancelled(true);
    }

    /**
     * Returns true when the block's column is in a region and the player is not creating a region;
     * callers cancel the event on true.
     */
    private boolean preventActionInRegion(Block block, Player player) {
        Point point = new Point(block.getX(), block.getZ());
        Region region = RegionManager.GetInstance().IsRegionEncroachesOnAnother(Arrays.asList(point));
        return region != null && !RegionCreation.GetInstance().IsInCreationMode(player);
    }
}
