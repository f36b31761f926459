/*
 * Static holder for the plugin's Bukkit configuration. Load must run first: it takes the plugin
 * config and writes any bundled defaults to disk. After that, the getters read values by their
 * dotted path.
 */
package io.github.CydaTia.BlockRespawn.Sources;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Config 
{
	private static FileConfiguration config;
	
	public static void Load(Main main)
	{
		config = main.getConfig();
		// Default values from the jar's config are merged in, so the saveConfig call below writes
		// a complete file even when the user's copy lacks some keys.
		config.options().copyDefaults(true);
		main.saveConfig();
	}

	public static String GetString(String label)
    {
    	if(config == null)
    		Logs.Fatal("The config is not loaded !!");
    	
        return config.getString(label);
    }

	public static List<String> GetListString(String label) 
	{
		if(config == null)
    		Logs.Fatal("The config is not loaded !!");
    	
        return config.getStringList(label);
	}
	
	public static List<String> GetListKeyString(String label) 
	{
		if(config == null)
    		Logs.Fatal("The config is not loaded !!");

        // getKeys(false) returns only the section's direct child keys, not nested paths, placed in
        // a new list the caller may modify.
        return new ArrayList<String>(config.getConfigurationSection(label).getKeys(false));
	}

	public static boolean GetBool(String label) 
	{
		if(config == null)
    		Logs.Fatal("The config is not loaded !!");
    	
        return config.getBoolean(label);
	}
}
