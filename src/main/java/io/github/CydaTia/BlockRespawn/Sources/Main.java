/*
 * Plugin entry point. onEnable sets up logging, configuration, messages, the command, listeners
 * and singletons in an order where each step can use the earlier ones. onDisable respawns blocks
 * and saves region data to the same file that was loaded at startup.
 */
package io.github.CydaTia.BlockRespawn.Sources;

import io.github.CydaTia.BlockRespawn.Blocks.BlockRespawnManager;
import io.github.CydaTia.BlockRespawn.Blocks.BlockSelectionManager;
import io.github.CydaTia.BlockRespawn.Chats.ChatMessages;
import io.github.CydaTia.BlockRespawn.Commands.BlockRespawnCommand;
import io.github.CydaTia.BlockRespawn.Cosmetics.Particles;
import io.github.CydaTia.BlockRespawn.Events.Events;
import io.github.CydaTia.BlockRespawn.Events.RegionEvents;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Utils.Metrics;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{
	private BlockRespawnManager blockRespawnManager;
	
	private final String dataPath = "regions.data";
	
	private static Main instance = null;

    @Override
    public void onEnable() 
    {
    	// The static instance is set first, so getInstance works for any object created later
    	// during enable.
    	instance = this;
    	this.blockRespawnManager = new BlockRespawnManager();
    	
    	// Logs is loaded before Config, so Config's not-loaded messages can reach the logger.
    	Logs.Load(this);
    	
    	Config.Load(this);
    	// Messages must follow Config because it reads the language-messages key to choose its
    	// file.
    	Messages.Load(this);
    	
	    getCommand("blockrespawn").setExecutor(new BlockRespawnCommand(this));
	    getServer().getPluginManager().registerEvents(new Events(), this);
	    getServer().getPluginManager().registerEvents(new RegionEvents(), this);
	    
	    // The path is the plugin data folder followed by "/regions.data", the same path that
	    // onDisable saves to.
	    RegionManager.GetInstance().Load(getDataFolder() + "/" + dataPath);
	    
	    Particles.GetInstance().Load(this);
	    ChatMessages.getInstance().Load(this);
	    BlockSelectionManager.GetInstance().GetAllMaterials();
	    
        int pluginId = 11046;
        new Metrics(this, pluginId);
	    
	    Logs.Info("Successfully loaded !");
    }
    
    @Override
    public void onDisable() 
    {
    	// Pending blocks are respawned before the region data is written.
    	BlockRespawnManager.RespawnAllBlocks();
    	RegionManager.GetInstance().SaveData(getDataFolder() + "/" + dataPath);
        getLogger().info("onDisable is called!");
    }
    
    public static Main getInstance()
    {
    	return instance;
    }
}
