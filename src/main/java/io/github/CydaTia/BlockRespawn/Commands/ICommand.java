/*
 * Subcommand contract: the dispatcher shows the format and description, checks the permission and
 * argument count, then calls execute.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import org.bukkit.entity.Player;

public interface ICommand
{
    String getFormat();
    String getDesc();
    String getPermission();
    int getNbArguments();
    void execute(Player player, String[] args);
}
