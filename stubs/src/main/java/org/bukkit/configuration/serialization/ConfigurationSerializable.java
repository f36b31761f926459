// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * A class that is written as a map; it also has a static deserialize(Map) that rebuilds it.
 */
public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
