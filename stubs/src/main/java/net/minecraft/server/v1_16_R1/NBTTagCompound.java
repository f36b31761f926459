// Stand-in for the CraftBukkit 1.16.1 server, which cannot be had here (see README.md).
package net.minecraft.server.v1_16_R1;

import java.util.HashMap;
import java.util.Map;

/**
 * String tags of an item; matt-framework-gui marks its menu items with one.
 */
public class NBTTagCompound {
    private final Map<String, String> values = new HashMap<>();

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.values.putAll(values);
        return copy;
    }
}
