// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML config read with dotted paths; a key missing from the file is read from the defaults. */
public class FileConfiguration {
    private final Object root;
    private final FileConfiguration defaults;
    private final Options options = new Options();

    public FileConfiguration(File file, URL defaults) {
        try {
            root = file.exists() ? read(Files.newInputStream(file.toPath())) : null;
            this.defaults = defaults == null ? null : new FileConfiguration(null, defaults.openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private FileConfiguration(FileConfiguration defaults, InputStream in) throws IOException {
        this.root = read(in);
        this.defaults = defaults;
    }

    private static Object read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Yaml().load(reader);
        }
    }

    public Options options() {
        return options;
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        // A section gives null here, while Bukkit's getString returns the section's toString.
        return value == null || value instanceof Map ? null : String.valueOf(value);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** Always a new mutable list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object line : (List<?>) value) {
                // Every element is kept, so a null becomes "null" and a nested map becomes its
                // toString; Bukkit keeps only strings and primitive wrappers.
                list.add(String.valueOf(line));
            }
        }
        return list;
    }

    public static class Options {
        /** Copying defaults matters only when a config is saved, which the plugin never does. */
        public Options copyDefaults(boolean value) {
            return this;
        }
    }
}
