/*
 * Handles /br for players by dispatching on the first argument to one of the subcommand objects.
 * Each ICommand subcommand goes through executeCommand, which checks the exact argument count and
 * then the permission before running it. The creation argument is handed whole to
 * BlockRespawnCommandCreation, which does its own second-level dispatch. With no arguments or an
 * unknown one, page 1 of a two-page help is shown, built from each subcommand's format and
 * description.
 */
package io.github.CydaTia.BlockRespawn.Commands;

import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockRespawnCommand implements CommandExecutor
{
    /**
     * Subcommands are built once per executor and reused both for running and for the help text.
     */
    private BlockRespawnCommandCreation commandCreation = new BlockRespawnCommandCreation();
    private CommandSetPermission commandSetPermission = new CommandSetPermission();
    private CommandOpenMenuRegion commandOpenMenuRegion = new CommandOpenMenuRegion();
    private CommandTpRegion commandTpRegion = new CommandTpRegion();
    private CommandOpenMenuSetBlock commandOpenMenuSetBlock = new CommandOpenMenuSetBlock();
    private CommandDeleteRegion commandDeleteRegion = new CommandDeleteRegion();
    private CommandOpenMenuListRegion commandOpenMenuListRegion = new CommandOpenMenuListRegion();
    private CommandHere commandHere = new CommandHere();

    private JavaPlugin plugin;
    public BlockRespawnCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Non-player senders get false, which makes the server show the command's usage message.
        if (sender instanceof Player)
        {
            Player player = (Player) sender;

            if(args.length == 0)
            {
                displayHelpCommands(player, 1);
                return true;
            }

            switch (args[0]) {
                case "creation":
                    // Passes the full args array, so the creation handler reads its action from
                    // args[1]; no count or permission check is done at this level.
                    commandCreation.onCommand(sender, cmd, label, args);
                    break;
                case "here":
                    executeCommand(commandHere, player, args);
                    break;
                case "open":
                    executeCommand(commandOpenMenuRegion, player, args);
                    break;
                case "list":
                    executeCommand(commandOpenMenuListRegion, player, args);
                    break;
                case "setpermission":
                    executeCommand(commandSetPermission, player, args);
                    break;
                case "setblock":
                    executeCommand(commandOpenMenuSetBlock, player, args);
                    break;
                case "tp":
                    executeCommand(commandTpRegion, player, args);
                    break;
                case "delete":
                    executeCommand(commandDeleteRegion, player, args);
                    break;
                case "help":
                    helpCommand(player, args);
                    break;
                default:
                    displayHelpCommands(player, 1);
                    break;
            }
            // Returns true even after an error message, so the server adds no usage text for
            // player senders.
            return true;
        }
        return false;
    }

    private void executeCommand(ICommand command, Player player, String[] args)
    {
        // args includes the subcommand word itself, so /br tp spawn has length 2 and must equal
        // getNbArguments exactly; extra words are rejected as well.
        if(args.length != command.getNbArguments())
        {
            player.sendMessage(Messages.Get("Commandes.InvalidFormat") + " §f-> " + command.getFormat());
            return;
        }
        // The permission is checked after the format, so a wrong format is reported even to
        // players who lack the permission.
        if(!player.hasPermission(command.getPermission()))
        {
            player.sendMessage(Messages.Get("NoPermission"));
            return;
        }
        command.execute(player, args);
    }

    private void helpCommand(Player player, String[] args)
    {
        if(args.length <= 1)
        {
            displayHelpCommands(player, 1);
            return;
        }

        // Any second argument other than 2, including 1 or free text, shows page 1.
        if(!args[1].equalsIgnoreCase("2"))
        {
            displayHelpCommands(player, 1);
        }
        else {
            displayHelpCommands(player, 2);
        }
    }

    private void displayHelpCommands(Player player, int page)
    {
        player.sendMessage("§b----------- §e§lBlock Respawn Help "+page+"/2 §b-----------");
        // Any page other than 2 prints the first set of commands.
        if(page != 2)
        {
            player.sendMessage(commandOpenMenuListRegion.getFormat() + " §f-> " + commandOpenMenuListRegion.getDesc());
            player.sendMessage(commandOpenMenuRegion.getFormat() + " §f-> " + commandOpenMenuRegion.getDesc());
            player.sendMessage(commandHere.getFormat() + " §f-> " + commandHere.getDesc());
            // Creation has no ICommand field in this class, so its help line is written out
            // directly.
            player.sendMessage("§e/br creation §f-> " + Messages.Get("Commandes.Creation.Desc"));
        }
        else
        {
            player.sendMessage(commandSetPermission.getFormat() + " §f-> " + commandSetPermission.getDesc());
            player.sendMessage(commandOpenMenuSetBlock.getFormat() + " §f-> " + commandOpenMenuSetBlock.getDesc());
            player.sendMessage(commandTpRegion.getFormat() + " §f-> " + commandTpRegion.getDesc());
            player.sendMessage(commandDeleteRegion.getFormat() + " §f-> " + commandDeleteRegion.getDesc());
        }
        player.sendMessage("§e/br help <1/2> §f-> " + Messages.Get("Commandes.Help.Desc"));
        player.sendMessage("§b---------------------------------------------");
    }
}
