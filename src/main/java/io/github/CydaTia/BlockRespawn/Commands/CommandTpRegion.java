/*
 * Describes /br tp <name>, which checks that the named region exists and then teleports the player
 * to the location that region reports from getTopLocation.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandTpRegion implements ICommand {

    @Override
    public String getFormat() {
        return "§e/br tp <name>";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.TpRegion.Desc");
    }

    @Override
    public String getPermission() {
        // Not under blockrespawn.admin, unlike most subcommands, so it can be granted on its own.
        return "blockrespawn.tp";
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
        player.teleport(region.getTopLocation());
    }
}
