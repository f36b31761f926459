/*
 * Drives region creation from player input. Right-clicking a block with the configured creation
 * item adds a corner point, and left-clicking removes the last point. While a name is awaited, the
 * player's next chat message becomes the region name. Quitting takes a player out of creation
 * mode.
 */
package io.github.CydaTia.BlockRespawn.Events;

import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Sources.Config;
import io.github.CydaTia.BlockRespawn.Sources.Logs;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;

public class RegionEvents implements Listener {

    // Verify if the player is in region creation mode
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (RegionCreation.GetInstance().IsInCreationMode(player))
            RegionCreation.GetInstance().ExitCreationMode(player);
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        // Looks up the item by material name on every interaction; a name that matches no material
        // logs an error and stops handling, whether or not the player is creating.
        Material creationModeItem = Material.getMaterial(Config.GetString("item_region_creation"));
        if (creationModeItem == null) {
            Logs.Fatal("Invalid item region creation !");
            return;
        }

        if (player.getInventory().getItemInMainHand().getType() == creationModeItem &&
                RegionCreation.GetInstance().IsInCreationMode(player)) {
            // Interaction events fire once per hand; ignoring the off-hand call keeps one click
            // from adding or removing two points.
            if (event.getHand() != EquipmentSlot.HAND)
                return;

            // A null transparent set lets only air be seen through, up to 5 blocks away.
            Block targetBlock = player.getTargetBlock(null, 5);

            if (event.getAction() == Action.RIGHT_CLICK_BLOCK && targetBlock.getType() != Material.AIR) {
                // Shifts the point to the centre of the block's column, so a block at 10, 64, -3
                // gives 10.5, 64, -2.5.
                RegionCreation.GetInstance().AddLocation(player, targetBlock.getLocation().add(0.5, 0, 0.5));
                event.setCancelled(true);
            } else if (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR) {
                RegionCreation.GetInstance().RemoveLastLocation(player);
                event.setCancelled(true);
            }

        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // This event may run off the main thread; cancelling it keeps the message from being
        // broadcast, and the text becomes the region name.
        if (RegionCreation.GetInstance().IsInNameConfirmationProcess(event.getPlayer())) {
            event.setCancelled(true);
            RegionCreation.GetInstance().SetNameConfirmed(event.getPlayer(), event.getMessage());
        }
    }
}
