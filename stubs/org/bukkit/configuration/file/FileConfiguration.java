// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    final Map<String, Object> values;

    public FileConfiguration(InputStream in) { values = new Yaml().load(in); }

    /**
     * Bukkit gives toString() of non-string values; this cast throws.
     */
    public String getString(String path) { return (String) values.get(path); }

    public int getInt(String path) { return values.get(path) instanceof Integer i ? i : 0; }
}
