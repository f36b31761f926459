/*
 * Paged list of regions with one icon per region, built once from the list given to the
 * constructor. Clicking an icon opens that region's detail menu if RegionManager still holds the
 * region. Otherwise the list closes with a deleted message, because the list can fall out of date
 * after the menu is built. The rest of the layout is a separator row and previous, close and next
 * buttons.
 */
package io.github.CydaTia.BlockRespawn.GUI;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import java.util.List;

import me.mattstudios.mfgui.gui.components.ItemBuilder;
import me.mattstudios.mfgui.gui.guis.PaginatedGui;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class MenuListRegions implements Menu {
    private PaginatedGui inv;
    private List<Region> regionList;

    public MenuListRegions(List<Region> regions) {
        regionList = regions;
        // Uses five rows with 27 paged slots: rows 1 to 3 hold regions, row 4 is a separator, and
        // row 5 holds the controls.
        inv = new PaginatedGui(5, 27, Messages.Get("GUI.ListRegions.Title"));
        // Clicks are cancelled by default, so items cannot be taken out of the menu.
        inv.setDefaultClickAction(event -> event.setCancelled(true));

        Initialize();
    }

    @Override
    public void Open(Player player) {
        // Listing needs blockrespawn.list; opening a region from the list also needs MenuRegion's
        // own permission.
        if (!player.hasPermission("blockrespawn.list")) {
            player.sendMessage(Messages.Get("NoPermission"));
            return;
        }

        if (inv != null)
            inv.open(player);
    }

    private void Initialize() {
        for (Region region : regionList) {
            inv.addItem(ItemBuilder.from(region.getIcon())
                    .setName("§b§l" + region.getName())
                    .asGuiItem(event -> {
                        if (RegionManager.GetInstance().GetAllRegions().contains(region)) {
                            // A new detail menu is built on each click, so it shows the region's
                            // current name, icon and lore.
                            MenuRegion menu = new MenuRegion(region);
                            menu.Open((Player) event.getWhoClicked());
                        } else {
                            inv.close(event.getWhoClicked());
                            event.getWhoClicked().sendMessage(Messages.Get("Regions.Deletion.Deleted"));
                        }
                    }));
        }

        // Fills the whole fourth row with panes to separate the regions from the controls.
        for (int i = 1; i <= 9; i++) {
            inv.setItem(4, i, ItemBuilder.from(Material.BLACK_STAINED_GLASS_PANE)
                    .asGuiItem(event -> event.setCancelled(true)));
        }

        inv.setItem(5, 3, ItemBuilder.from(Material.PAPER).setName(Messages.Get("GUI.ListRegions.Previous"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    inv.previous();
                }));

        inv.setItem(5, 7, ItemBuilder.from(Material.PAPER).setName(Messages.Get("GUI.ListRegions.Next"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    inv.next();
                }));

        inv.setItem(5, 5, ItemBuilder.from(Material.OAK_DOOR).setName(Messages.Get("GUI.ListRegions.Close"))
                .asGuiItem(event -> {
                    event.setCancelled(true);
                    inv.close(event.getWhoClicked());
                }));
    }
}
