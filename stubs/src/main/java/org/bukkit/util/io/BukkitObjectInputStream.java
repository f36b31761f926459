// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Map;

/**
 * Reads what BukkitObjectOutputStream wrote, rebuilding each wrapped object through its class's
 * static deserialize(Map).
 */
public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException {
        super(in);
        enableResolveObject(true);
    }

    @Override
    protected Object resolveObject(Object obj) throws IOException {
        if (!(obj instanceof BukkitObjectOutputStream.Wrapper))
            return super.resolveObject(obj);
        BukkitObjectOutputStream.Wrapper wrapper = (BukkitObjectOutputStream.Wrapper) obj;
        try {
            return Class.forName(wrapper.type).getMethod("deserialize", Map.class).invoke(null, wrapper.map);
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot rebuild " + wrapper.type, e);
        }
    }
}
