// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

/**
 * Values in nested maps, read by dotted paths. A missing value is looked up in the defaults.
 */
public abstract class FileConfiguration implements ConfigurationSection {
    protected Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);

    public YamlConfigurationOptions options() {
        return options;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public void addDefault(String path, Object value) {
        if (defaults == null)
            defaults = new YamlConfiguration();
        defaults.set(path, value);
    }

    /**
     * Copies in every default value whose path is not set.
     */
    void copyDefaults() {
        // Copies once, at this call. In Bukkit, copyDefaults(true) only sets a flag and the
        // defaults are read in at each save and getKeys, so defaults added later still count.
        if (defaults != null)
            merge(defaults.root, root);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object mine = into.get(entry.getKey());
            if (!(entry.getValue() instanceof Map)) {
                into.putIfAbsent(entry.getKey(), entry.getValue());
            } else if (mine == null || mine instanceof Map) {
                if (mine == null)
                    into.put(entry.getKey(), mine = new LinkedHashMap<String, Object>());
                merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) mine);
            }
        }
    }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node == null && defaults != null ? defaults.get(path) : node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map))
                node.put(keys[i], new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null)
            node.remove(keys[keys.length - 1]);
        else
            node.put(keys[keys.length - 1], value);
    }

    public boolean isSet(String path) {
        // A value found only in the defaults counts as set here; Bukkit's isSet ignores the
        // defaults while copyDefaults is off.
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Each item becomes text, including null and nested maps or lists; Bukkit keeps only
            // strings, numbers, booleans and characters and skips the rest.
            for (Object item : (List<?>) value)
                list.add(String.valueOf(item));
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /**
     * A view on the map at that path, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map))
            return null;
        YamlConfiguration section = new YamlConfiguration();
        section.root = (Map<String, Object>) value;
        return section;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (String key : root.keySet()) {
            keys.add(key);
            ConfigurationSection child = deep ? getConfigurationSection(key) : null;
            if (child != null) {
                for (String below : child.getKeys(true))
                    keys.add(key + "." + below);
            }
        }
        return keys;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringWriter text = new StringWriter();
        char[] buffer = new char[4096];
        for (int read; (read = reader.read(buffer)) > 0;)
            text.write(buffer, 0, read);
        loadFromString(text.toString());
    }

    public void save(File file) throws IOException {
        if (file.getAbsoluteFile().getParentFile() != null)
            file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public abstract String saveToString();
}
