// Stand-in for the DragonCore plug-in: its instance, its slot store, and its slot list, written on first start and read at each start.
package eos.moe.dragoncore;

import eos.moe.dragoncore.database.IDataBase;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class DragonCore extends JavaPlugin {
    private static DragonCore instance;
    private final IDataBase db = new IDataBase();
    private List<String> slots;

    public static DragonCore getInstance() {
        return instance;
    }

    public IDataBase getDB() {
        return db;
    }

    public List<String> getSlots() {
        return slots;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveResource("slots.yml", false);
        slots = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "slots.yml")).getStringList("slots");
    }
}
