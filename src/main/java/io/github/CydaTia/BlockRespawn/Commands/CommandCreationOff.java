/*
 * Describes /br creation off, which takes two words, requires the shared creation permission and
 * asks RegionCreation to take the player out of creation mode.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandCreationOff implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br creation off";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.Creation.OffDesc");
    }

    @Override
    public String getPermission() {
        // Same node as on and confirm, so one grant covers the whole creation flow.
        return "blockrespawn.admin.creation";
    }

    @Override
    public int getNbArguments() {
        return 2;
    }

    @Override
    public void execute(Player player, String[] args) {
        RegionCreation.GetInstance().ExitCreationMode(player);
    }
}
