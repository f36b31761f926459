/*
 * Describes /br setpermission <name> <permission>, which stores args[2] as the permission of the
 * named region and confirms with a success message. An unknown region name gets the not-found
 * message instead.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandSetPermission implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br setpermission <name> <permission>";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.Permission.Desc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.admin.setpermission";
    }

    @Override
    public int getNbArguments() {
        // Three words: setpermission, the region name and the permission node, so the node must be
        // a single word without spaces.
        return 3;
    }

    @Override
    public void execute(Player player, String[] args) {
        Region region = RegionManager.GetInstance().GetRegionByName(args[1]);
        if(region == null)
        {
            player.sendMessage(Messages.Get("Regions.Error.RegionNotFoundWithName").replace("{NAME}", args[1]));
            return;
        }
        region.setPermission(args[2]);
        player.sendMessage(Messages.Get("Commandes.Permission.Success"));
    }
}
