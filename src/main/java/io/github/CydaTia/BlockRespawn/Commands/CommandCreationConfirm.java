/*
 * Describes /br creation confirm, which takes two words, requires blockrespawn.admin.creation and
 * asks RegionCreation to start the confirmation process for the player.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.entity.Player;

public class CommandCreationConfirm implements ICommand {
    @Override
    public String getFormat() {
        return "§e/br creation confirm";
    }

    @Override
    public String getDesc() {
        return Messages.Get("Commandes.Creation.ConfirmDesc");
    }

    @Override
    public String getPermission() {
        return "blockrespawn.admin.creation";
    }

    @Override
    public int getNbArguments() {
        // Counts the words creation and confirm, since the dispatcher compares this with the full
        // args length.
        return 2;
    }

    @Override
    public void execute(Player player, String[] args) {
        RegionCreation.GetInstance().StartConfirmationProcess(player);
    }
}
