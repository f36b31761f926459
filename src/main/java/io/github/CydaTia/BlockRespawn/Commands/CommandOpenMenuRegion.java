/*
 * Describes /br open <name>, which looks up the region named in args[1] and opens a new MenuRegion
 * for it. When no region matches, it sends the not-found message with the name filled in. Requires
 * blockrespawn.admin.open.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.GUI.MenuRegion;
import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandOpenMenuRegion implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br open <name>";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.OpenMenuRegion.Desc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.admin.open";
    }

    @Override
    public int getNbArguments() {
        return 2;
    }

    @Override
    public void execute(Player player, String[] args) {
        Region region = RegionManager.GetInstance().GetRegionByName(args[1]);
        if(region == null)
        {
            player.sendMessage(Messages.Get("Regions.Error.RegionNotFoundWithName").replace("{NAME}", args[1]));
            return;
        }
        // A new menu is built on each call and holds the region found above.
        MenuRegion menuRegion = new MenuRegion(region);
        menuRegion.Open(player);
    }
}
