/*
 * Describes /br delete <name>, which looks up the region named in args[1]. When the region is
 * found, it is handed to RegionManager for deletion along with the player. An unknown name gets an
 * error message with the name filled in.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandDeleteRegion implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br delete <name>";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.Delete.Desc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.admin.delete";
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
            // {NAME} in the message template is replaced with the name exactly as typed.
            player.sendMessage(Messages.Get("Regions.Error.RegionNotFoundWithName").replace("{NAME}", args[1]));
            return;
        }
        // Only reached with a non-null region, because of the return above.
        RegionManager.GetInstance().DeleteRegion(player, region);
    }
}
