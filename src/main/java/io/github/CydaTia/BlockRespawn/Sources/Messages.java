/*
 * Loads the chat message file for the configured language and returns messages by key. The &
 * colour codes are turned into the section sign that Minecraft uses.
 */
package io.github.CydaTia.BlockRespawn.Sources;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages 
{
	private static FileConfiguration messages = new YamlConfiguration();
	
	public static boolean Load(Main main)
	{
		try 
		{		
			String pathFolder = main.getDataFolder() + "/local/";
			String language = Config.GetString("language-messages");
			
			File messageFile = new File(pathFolder, "messages-" + language + ".yml");
		    // When the file is absent, the bundled copy is extracted from the plugin jar after its
		    // folder is created. For a language "en" this is local/messages-en.yml.
		    if(!messageFile.exists())
		    {
			    messageFile.getParentFile().mkdir();
			    main.saveResource("local/messages-" + language + ".yml", false);
		    }
		
		    Logs.Info("Load message file:" + messageFile.getName());
		    
		    messages.load(messageFile);
		    return true;
		} 
		catch (IOException | InvalidConfigurationException e) 
		{
			e.printStackTrace();
			main.getLogger().severe("Cannot load messages");
			return false;
		}
	}

	public static String Get(String lbl) 
	{
		String message = messages.getString(lbl);
		if(message == null)
		{
			Logs.Fatal("Message not found: " + lbl);
			// A missing key gives an empty string, so callers can still send or concatenate the
			// result without a null check.
			return new String();
		}
		
		// For example "&aHello" becomes "§aHello".
		return message.replace("&", "§");
	}

}
