/*
 * Static wrappers around the plugin logger. Each method checks for a null logger, so messages sent
 * before Load are silently dropped.
 */
package io.github.CydaTia.BlockRespawn.Sources;

import java.util.logging.Logger;

public class Logs 
{
	private static Logger logger;
	
	public static void Load(Main main)
	{
		logger = main.getLogger();
	}
	
	public static void Info(String info) 
	{
		if(logger != null)
			logger.info(info);
	}
	
	public static void Warning(String msg) 
	{
		if(logger != null)
			logger.warning(msg);
	}
	
	public static void Fatal(String msg) 
	{
		if(logger != null)
	        logger.severe(msg);
	}
}
