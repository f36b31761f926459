package io.github.CydaTia.BlockRespawn.Utils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for this plug-in; the jar carries bStats relocated into the plug-in's package.
 */
public class Metrics extends org.bstats.bukkit.Metrics
{
	public Metrics(JavaPlugin plugin, int serviceId)
	{
		super(plugin, serviceId);
	}
}
