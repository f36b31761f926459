/*
 * Describes /br creation on, which takes two words, requires the shared creation permission and
 * asks RegionCreation to put the player into creation mode.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandCreationOn implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br creation on";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.Creation.OnDesc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.admin.creation";
    }

    @Override
    public int getNbArguments() {
        // Counts creation and on; the dispatcher compares this with the full args length.
        return 2;
    }

    @Override
    public void execute(Player player, String[] args) {
        RegionCreation.GetInstance().EnterInCreationMode(player);
    }
}
