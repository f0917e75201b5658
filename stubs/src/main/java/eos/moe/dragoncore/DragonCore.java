// Stand-in for the DragonCore plug-in: its instance and its slot store; writes its slot list on first start.
package eos.moe.dragoncore;

import eos.moe.dragoncore.database.IDataBase;

import org.bukkit.plugin.java.JavaPlugin;

public class DragonCore extends JavaPlugin {
    private static DragonCore instance;
    private final IDataBase db = new IDataBase();

    public static DragonCore getInstance() {
        return instance;
    }

    public IDataBase getDB() {
        return db;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveResource("slots.yml", false);
    }
}
