// Stand-in for DragonCore's configuration: the slot identities listed in its slots.yml.
package eos.moe.dragoncore.config;

import eos.moe.dragoncore.DragonCore;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    public static List<String> getSlotConfig() {
        File file = new File(DragonCore.getInstance().getDataFolder(), "slots.yml");
        return YamlConfiguration.loadConfiguration(file).getStringList("slots");
    }
}
