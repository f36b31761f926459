// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class. The server calls init before enabling it.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;
    private boolean enabled;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Sets what Bukkit's loader gives a plug-in: server, description, data folder, logger, and the
     * commands of plugin.yml under their names and aliases.
     */
    @SuppressWarnings("unchecked")
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        // Bukkit's PluginLogger uses the prefix key of plugin.yml when it is set; this stub always
        // prefixes with the name.
        String prefix = "[" + description.getName() + "] ";
        logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage(prefix + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(Logger.getLogger(""));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Map<String, Object> map = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
            Object aliases = map.get("aliases");
            List<String> aliasList = aliases instanceof List ? (List<String>) aliases
                    : aliases == null ? Collections.<String>emptyList() : Collections.singletonList(aliases.toString());
            PluginCommand command = new PluginCommand(entry.getKey(),
                    map.get("usage") == null ? "" : map.get("usage").toString());
            commands.put(entry.getKey().toLowerCase(), command);
            for (String alias : aliasList)
                commands.put(alias.toLowerCase(), command);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enable) {
        if (enabled == enable)
            return;
        enabled = enable;
        if (enable)
            onEnable();
        else
            onDisable();
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    public final Server getServer() {
        return server;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Logger getLogger() {
        return logger;
    }

    /**
     * The command of that name or alias, or null.
     */
    public PluginCommand getCommand(String name) {
        // Bukkit asks the server for the command, also under the plugin-name:command form, and
        // returns it only if this plug-in owns it; this stub looks only in the map filled by init.
        return commands.get(name.toLowerCase());
    }

    /**
     * The data folder's config.yml, with the bundled config.yml as its defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream bundled = getResource("config.yml");
            if (bundled != null)
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(bundled, StandardCharsets.UTF_8)));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    public InputStream getResource(String path) {
        return getClass().getClassLoader().getResourceAsStream(path);
    }

    /**
     * Copies a bundled file into the data folder; an existing file is kept unless replace is set.
     */
    public void saveResource(String path, boolean replace) {
        // Bukkit rejects a null or empty path with IllegalArgumentException and turns backslashes
        // into slashes; this stub does neither.
        File out = new File(dataFolder, path);
        try (InputStream in = getResource(path)) {
            if (in == null)
                throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            if (out.exists() && !replace) {
                logger.warning("Could not save " + out.getName() + " because it already exists.");
                return;
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName(), e);
        }
    }

    /**
     * The loaded plug-in whose classes share that class's loader.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // Bukkit takes the plug-in from the class's PluginClassLoader; this stub instead scans the
        // plug-in manager for a matching loader.
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader())
                return (JavaPlugin) plugin;
        }
        throw new IllegalArgumentException(clazz + " is not provided by a plug-in");
    }
}
