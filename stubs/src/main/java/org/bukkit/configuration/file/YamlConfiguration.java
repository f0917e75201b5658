// Stand-in for Bukkit's YAML configuration: a UTF-8 file parsed by snakeyaml; a file that can't be read is empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> map = new Yaml().load(in);
            return new YamlConfiguration(map == null ? Map.of() : map);
        } catch (IOException e) {
            System.out.println("Cannot load " + file + ": " + e);
            return new YamlConfiguration(Map.of());
        }
    }
}
