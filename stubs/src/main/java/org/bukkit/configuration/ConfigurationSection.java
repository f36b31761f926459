// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /**
     * The section's own keys; deep adds the dotted paths below them.
     */
    Set<String> getKeys(boolean deep);
}
