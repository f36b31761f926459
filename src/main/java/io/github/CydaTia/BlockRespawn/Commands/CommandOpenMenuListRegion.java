/*
 * Describes /br list, which opens a MenuListRegions built from the regions RegionManager returns.
 * It takes no words after list and needs only blockrespawn.list rather than an admin node.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.GUI.MenuListRegions;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandOpenMenuListRegion implements ICommand{
    @Override
    public String getFormat() {
        return "§e/br list";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.OpenMenuListRegion.Desc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.list";
    }

    @Override
    public int getNbArguments() {
        // Only the word list itself.
        return 1;
    }

    @Override
    public void execute(Player player, String[] args) {
        MenuListRegions menu = new MenuListRegions(RegionManager.GetInstance().GetAllRegions());
        menu.Open(player);
    }
}
