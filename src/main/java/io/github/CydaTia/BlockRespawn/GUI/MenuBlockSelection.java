/*
 * Paged chest menu where a player toggles which materials count as breakable. It edits an existing
 * region, or, given a null region, finishes the block step of region creation. The selection lives
 * in materialsSelected; each click updates that list and restyles the clicked item. Confirm
 * converts crop items back to crop blocks before handing the list on. Closing without Confirm
 * during creation tells the player that creation was cancelled.
 */
package io.github.CydaTia.BlockRespawn.GUI;

import io.github.CydaTia.BlockRespawn.Blocks.BlockSelectionManager;
import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;
import io.github.CydaTia.BlockRespawn.Utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.mattstudios.mfgui.gui.components.ItemBuilder;
import me.mattstudios.mfgui.gui.guis.PaginatedGui;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuBlockSelection implements Menu {
    private PaginatedGui inv;
    /**
     * Holds materials in item form while the menu is open; they are switched back to crop blocks
     * only on Confirm.
     */
    private List<Material> materialsSelected;
    /**
     * Lets the close action tell a confirmation apart from a cancel.
     */
    private boolean confirm = false;

    // If the region is null, the menu is used during region creation, so the chosen blocks go to the region creation
    public MenuBlockSelection(Region region) {
        // Copies the region's list, so toggles change nothing in the region unless Confirm is
        // clicked.
        materialsSelected = region != null ? new ArrayList<>(region.getBreakableBlock()) : new ArrayList<>();
        // Toggles compare the items shown, so crop blocks are held in their item form too.
        materialsSelected.replaceAll(Tools::ConvertCropsToItem);
        // Uses six rows with 45 paged slots, leaving the bottom row for the controls placed below.
        inv = new PaginatedGui(6, 45, Messages.Get("GUI.BlockSelection.Title"));

        for (Material material : BlockSelectionManager.GetInstance().GetAllMaterials()) {
            // Crop blocks are shown through their item counterpart from Tools, matching the item
            // form held in materialsSelected.
            if (Tools.crops.contains(material))
                material = Tools.ConvertCropsToItem(material);
            ItemStack item = new ItemStack(material);
            UpdateStatusItem(item);

            inv.addItem(ItemBuilder.from(item).asGuiItem(event -> {
                event.setCancelled(true);

                // The clicked item's type is the material toggled; the contains check keeps a
                // material from being listed twice.
                if (!materialsSelected.contains(event.getCurrentItem().getType()))
                    materialsSelected.add(event.getCurrentItem().getType());
                else
                    materialsSelected.remove(event.getCurrentItem().getType());
                UpdateStatusItem(event.getCurrentItem());
            }));
        }

        inv.setItem(6, 6, ItemBuilder.from(Material.GREEN_WOOL).setName("Confirm").asGuiItem(event -> {
            event.setCancelled(true);
            // Must be set before inv.close, whose close action would otherwise report a cancelled
            // creation.
            confirm = true;

            Player player = (Player) event.getWhoClicked();
            inv.close(player);
            // Converts back only entries that Tools lists as crop items, so the receiver gets
            // block materials.
            materialsSelected.replaceAll(i -> Tools.cropsItems.contains(i) ? Tools.ConvertItemToCrops(i) : i);

            // A null region means the list goes to the creation in progress; otherwise it replaces
            // the region's breakable blocks.
            if (region == null)
                RegionCreation.GetInstance().SetBlockSelectionConfirmed(player, materialsSelected);
            else
                RegionManager.GetInstance().UpdateBrokableBlocksRegion(region, materialsSelected);
        }));

        inv.setItem(6, 4, ItemBuilder.from(Material.RED_WOOL).setName("Cancel").asGuiItem(event -> {
            event.setCancelled(true);
            inv.close(event.getWhoClicked());
        }));

        inv.setItem(6, 2, ItemBuilder.from(Material.PAPER).setName("Previous").asGuiItem(event -> {
            event.setCancelled(true);
            inv.previous();
        }));

        inv.setItem(6, 8, ItemBuilder.from(Material.PAPER).setName("Next").asGuiItem(event -> {
            event.setCancelled(true);
            inv.next();
        }));

        // Only the creation flow reports a cancel; when editing a region, closing without Confirm
        // simply discards the copied selection.
        inv.setCloseGuiAction(event -> {
            if (region == null && !confirm)
                event.getPlayer().sendMessage(Messages.Get("Regions.Creation.CreationCancel"));
        });
    }


    @Override
    public void Open(Player player) {
        // Either permission opens the menu, covering both the edit use and the creation use.
        if (!player.hasPermission("blockrespawn.admin.setblocks") &&
                !player.hasPermission("blockrespawn.admin.creation")) {
            player.sendMessage(Messages.Get("NoPermission"));
            return;
        }

        inv.open(player);
    }

    private void UpdateStatusItem(ItemStack item) {
        // The control buttons use these types and get no status styling.
        if (item == null || item.getType() == Material.GREEN_WOOL || item.getType() == Material.RED_WOOL ||
                item.getType() == Material.PAPER)
            return;

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(item.getType().toString());

        // An unselected item gets a red bold lore and no enchantment; a selected one gets a green
        // bold lore and an enchantment that gives it a glint.
        if (!materialsSelected.contains(item.getType())) {
            meta.setLore(Arrays.asList("§c§lNot selected"));
            meta.removeEnchant(Enchantment.PROTECTION_ENVIRONMENTAL);
        } else {
            meta.setLore(Arrays.asList("§a§lSelected"));
            meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, false);
            item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
        }

        item.setItemMeta(meta);
    }
}
