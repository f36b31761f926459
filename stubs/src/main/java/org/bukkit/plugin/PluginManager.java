// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /**
     * Registers the listener's public @EventHandler methods.
     */
    void registerEvents(Listener listener, Plugin plugin);

    /**
     * Calls each handler whose parameter takes the event, in order of registration.
     */
    void callEvent(Event event);

    Plugin[] getPlugins();
}
