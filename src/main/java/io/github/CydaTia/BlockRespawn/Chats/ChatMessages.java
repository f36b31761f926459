/*
 * Reminds players who are at the name-confirmation step of region creation to give a name. Load
 * starts a repeating sync task that runs every 100 ticks, about five seconds at 20 ticks per
 * second. It checks each online player with RegionCreation and sends the framed prompt only to
 * players at that step.
 */
package io.github.CydaTia.BlockRespawn.Chats;

import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Sources.Main;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatMessages {
    private static ChatMessages instance = null;

    private ChatMessages() { }
    public static ChatMessages getInstance() {
        return instance == null ? new ChatMessages() : instance;
    }

    public void Load(Main main)
    {
        LoadLoop(main);
    }

    private void LoadLoop(Main main)
    {
        // The first run has no delay, and each Load call schedules a repeating task of its own.
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, () -> {
            for (Player player: Bukkit.getOnlinePlayers()) {
                MessageEnterNameCreationRegion(player);
            }
        }, 0L, 100L);
    }

    private void MessageEnterNameCreationRegion(Player player)
    {
        if(RegionCreation.GetInstance().IsInNameConfirmationProcess(player))
        {
            player.sendMessage("§e§l=========================================");
            player.sendMessage(Messages.Get("Regions.Creation.SetName"));
            player.sendMessage("§e§l=========================================");
        }
    }
}
