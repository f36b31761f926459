/*
 * Describes /br here, which finds the region at the player's current position and opens its menu,
 * or sends an error when no region is returned.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.GUI.MenuRegion;
import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;
import io.github.CydaTia.BlockRespawn.Utils.Point;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class CommandHere implements ICommand{
    @Override
    public String getFormat() {
        return "§e/br here";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.Here.Desc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.admin.here";
    }

    @Override
    public int getNbArguments() {
        // Takes no words beyond here itself.
        return 1;
    }

    @Override
    public void execute(Player player, String[] args) {
        List<Point> points = new ArrayList<>();
        // Only X and Z are used, so height plays no part. The position is wrapped as a one-point
        // list because IsRegionEncroachesOnAnother takes a list of points, and a non-null result
        // is the region it matched.
        points.add(new Point(player.getLocation().getX(), player.getLocation().getZ()));
        Region region = RegionManager.GetInstance().IsRegionEncroachesOnAnother(points);
        if(region != null)
        {
            MenuRegion menu = new MenuRegion(region);
            menu.Open(player);
        }
        else
        {
            player.sendMessage(Messages.Get("Commandes.Here.Error"));
        }
    }
}
