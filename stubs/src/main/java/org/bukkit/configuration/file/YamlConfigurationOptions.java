// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final FileConfiguration configuration;
    private String header;

    YamlConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * When set, the default values are copied into the configuration, so a save writes them.
     */
    public YamlConfigurationOptions copyDefaults(boolean value) {
        if (value)
            configuration.copyDefaults();
        return this;
    }

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public String header() {
        return header;
    }
}
