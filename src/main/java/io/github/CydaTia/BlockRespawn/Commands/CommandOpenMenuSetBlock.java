/*
 * Describes /br setblock <name>, which looks up the region named in args[1] and opens a
 * MenuBlockSelection for it. When no region matches, it sends the not-found message with the name
 * filled in.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.GUI.MenuBlockSelection;
import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandOpenMenuSetBlock implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br setblock <name>";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.OpenMenuSetBlock.Desc");
    }

    @Override
    public String getPermission() {
        // The node ends in setblocks, plural, unlike the command word setblock.
        return "blockrespawn.admin.setblocks";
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
            // Returns before building a menu, so MenuBlockSelection is only given a region that
            // was found.
            return;
        }
        MenuBlockSelection menu = new MenuBlockSelection(region);
        menu.Open(player);
    }
}
