/*
 * Single-page detail menu for one region; its name, icon, lore and permission are read when the
 * menu is built. The buttons teleport the player to the region, edit its breakable blocks through
 * MenuBlockSelection, delete it through RegionManager, or go back to a freshly built region list.
 * Teleport and delete check their own permissions, and block editing is checked when
 * MenuBlockSelection opens; these are separate from the permission needed to open this menu.
 */
package io.github.CydaTia.BlockRespawn.GUI;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import me.mattstudios.mfgui.gui.components.ItemBuilder;
import me.mattstudios.mfgui.gui.guis.Gui;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class MenuRegion implements Menu {
    private Gui inv;
    private Region region;

    public MenuRegion(Region region) {
        this.region = region;
        // The §1 code colours the title dark blue.
        inv = new Gui(3, "§1" + region.getName());
        inv.setDefaultClickAction(event -> event.setCancelled(true));

        // Top row layout: back arrow at column 2, info at 5 and close at 8, with panes at 1 and 9.
        inv.setItem(1, 5, ItemBuilder.from(region.getIcon())
                .setLore(region.getLoreRegion())
                .glow(true)
                .setName(Messages.Get("GUI.RegionInfo.Information"))
                .asGuiItem(event -> event.setCancelled(true)));

        // Bottom row layout: teleport at column 2, block list at 4, permission at 6 and delete at
        // 8, with panes at 1 and 9.
        inv.setItem(3, 2, ItemBuilder.from(Material.ENDER_PEARL).setName(Messages.Get("GUI.RegionInfo.Teleportation"))
                .setLore(Messages.Get("GUI.RegionInfo.TeleportationLore"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    Player player = (Player) event.getWhoClicked();
                    if (!player.hasPermission("blockrespawn.tp")) {
                        player.sendMessage(Messages.Get("NoPermission"));
                        return;
                    }

                    event.getWhoClicked().teleport(region.getTopLocation());
                    inv.close(event.getWhoClicked());
                }));

        inv.setItem(3, 4, ItemBuilder.from(Material.OAK_LOG).setName(Messages.Get("GUI.RegionInfo.BlockList"))
                .setLore(Messages.Get("GUI.RegionInfo.BlockListLore"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    // Passing the region puts the selection menu in edit mode, so its Confirm
                    // updates this region rather than a creation in progress.
                    MenuBlockSelection menu = new MenuBlockSelection(region);
                    menu.Open((Player) event.getWhoClicked());
                }));

        inv.setItem(3, 6, ItemBuilder.from(Material.LEATHER).setName(Messages.Get("GUI.RegionInfo.Permission"))
                .setLore("§e" + region.getPermission())
                .asGuiItem(event -> event.setCancelled(true)));

        inv.setItem(3, 8, ItemBuilder.from(Material.BARRIER).setName(Messages.Get("GUI.RegionInfo.Delete"))
                .setLore(Messages.Get("GUI.RegionInfo.DeleteLore"))
                .asGuiItem(event -> {
                    Player player = (Player) event.getWhoClicked();
                    if (!player.hasPermission("blockrespawn.admin.delete")) {
                        player.sendMessage(Messages.Get("NoPermission"));
                        return;
                    }

                    // Closes the menu before deletion, so the player is out of it when
                    // DeleteRegion runs.
                    inv.close(event.getWhoClicked());
                    RegionManager.GetInstance().DeleteRegion(player, region);
                }));

        inv.setItem(1, 8, ItemBuilder.from(Material.OAK_DOOR).setName(Messages.Get("GUI.RegionInfo.Close"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    inv.close(event.getWhoClicked());
                }));

        inv.setItem(1, 2, ItemBuilder.from(Material.ARROW).setName(Messages.Get("GUI.RegionInfo.GoListRegion"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    // Built from the current region list, so regions added or deleted since this
                    // menu was built are reflected.
                    MenuListRegions menu = new MenuListRegions(RegionManager.GetInstance().GetAllRegions());
                    menu.Open((Player) event.getWhoClicked());
                }));

        // Fills the middle row with panes to separate the information row from the actions.
        for (int i = 1; i <= 9; i++) {
            inv.setItem(2, i, ItemBuilder.from(Material.BLACK_STAINED_GLASS_PANE)
                    .asGuiItem(event -> event.setCancelled(true)));
        }

        inv.setItem(1, 1, ItemBuilder.from(Material.BLACK_STAINED_GLASS_PANE)
                .asGuiItem(event -> event.setCancelled(true)));
        inv.setItem(3, 1, ItemBuilder.from(Material.BLACK_STAINED_GLASS_PANE)
                .asGuiItem(event -> event.setCancelled(true)));
        inv.setItem(1, 9, ItemBuilder.from(Material.BLACK_STAINED_GLASS_PANE)
                .asGuiItem(event -> event.setCancelled(true)));
        inv.setItem(3, 9, ItemBuilder.from(Material.BLACK_STAINED_GLASS_PANE)
                .asGuiItem(event -> event.setCancelled(true)));
    }

    @Override
    public void Open(Player player) {
        if (!player.hasPermission("blockrespawn.admin.open")) {
            player.sendMessage(Messages.Get("NoPermission"));
            return;
        }

        inv.open(player);
    }
}
