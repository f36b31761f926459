// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Writes a ConfigurationSerializable that is not Serializable, such as a Location, as its class
 * name and map.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        super(out);
        enableReplaceObject(true);
    }

    @Override
    protected Object replaceObject(Object obj) throws IOException {
        if (obj instanceof ConfigurationSerializable && !(obj instanceof Serializable))
            return new Wrapper(obj.getClass().getName(), new HashMap<>(((ConfigurationSerializable) obj).serialize()));
        return super.replaceObject(obj);
    }

    static final class Wrapper implements Serializable {
        private static final long serialVersionUID = 1L;
        final String type;
        final HashMap<String, Object> map;

        Wrapper(String type, HashMap<String, Object> map) {
            this.type = type;
            this.map = map;
        }
    }
}
