/*
 * Handles /br creation by choosing an action from the second argument: on, off or confirm. Each
 * action is an ICommand run through the same count-then-permission check as the top-level command.
 * A missing or unknown action shows a short help list of the three actions.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BlockRespawnCommandCreation implements CommandExecutor {
    private CommandCreationOn commandCreationOn = new CommandCreationOn();
    private CommandCreationOff commandCreationOff = new CommandCreationOff();
    private CommandCreationConfirm commandCreationConfirm = new CommandCreationConfirm();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // The cast relies on the sender being a player, which BlockRespawnCommand checks before it
        // delegates here.
        Player player = (Player) sender;

        // args[0] is the word creation, so fewer than two words means no action was given.
        if(args.length < 2)
        {
            displayHelpCommand(player);
            return true;
        }

        switch (args[1])
        {
            case "on":
                executeCommand(commandCreationOn, player, args);
                break;
            case "off":
                executeCommand(commandCreationOff, player, args);
                break;
            case "confirm":
                executeCommand(commandCreationConfirm, player, args);
                break;
            default:
                displayHelpCommand(player);
                break;
        }
        return true;
    }

    private void executeCommand(ICommand command, Player player, String[] args)
    {
        // Each creation action expects exactly two words, creation and the action, so /br creation
        // on x is rejected and the format is shown.
        if(args.length != command.getNbArguments())
        {
            player.sendMessage(Messages.Get("Commandes.InvalidFormat") + " §f-> " + command.getFormat());
            return;
        }
        if(!player.hasPermission(command.getPermission()))
        {
            player.sendMessage(Messages.Get("NoPermission"));
            return;
        }
        command.execute(player, args);
    }

    private void displayHelpCommand(Player player)
    {
        player.sendMessage("§b--------- §e§lBlock Respawn Creation §b---------");
        player.sendMessage(commandCreationOn.getFormat() + " §f-> " + commandCreationOn.getDesc());
        player.sendMessage(commandCreationOff.getFormat() + " §f-> " + commandCreationOff.getDesc());
        player.sendMessage(commandCreationConfirm.getFormat() + " §f-> " + commandCreationConfirm.getDesc());
        player.sendMessage("§b----------------------------------------");
    }
}
