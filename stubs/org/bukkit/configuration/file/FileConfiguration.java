// Stand-in for Bukkit's FileConfiguration: top-level YAML keys.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Path file;

    public FileConfiguration(Path file) throws IOException {
        this.file = file;
        if(Files.exists(file)) values.putAll(Objects.requireNonNullElse(new Yaml().load(Files.readString(file)), Map.of()));
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new Yaml().dumpAsMap(values));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long getLong(String path, long def) { return values.get(path) instanceof Number n ? n.longValue() : def; }

    public double getDouble(String path, double def) { return values.get(path) instanceof Number n ? n.doubleValue() : def; }

    /**
     * A missing key with a null default throws here, where Bukkit returns null.
     */
    public String getString(String path, String def) { return values.getOrDefault(path, def).toString(); }

    public void set(String path, Object value) { values.put(path, value); }
}
