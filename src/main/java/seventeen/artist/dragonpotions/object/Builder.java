/*
 * Loads configuration into static tables that the listener and PotionRun read. Every file in the
 * Potions folder is parsed as YAML, and each top-level key becomes a Potions entry. Keys.yml
 * registers DragonCore keys and maps each one to a slot identity. Setting.yml supplies the click
 * and key blacklists, the per-potion permission and level requirements, and two denial messages.
 * Creating a Builder reloads all of these, and the two lookups are linear, case-insensitive scans
 * that return the first match or null.
 */
package seventeen.artist.dragonpotions.object;

import eos.moe.dragoncore.api.CoreAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import seventeen.artist.dragonpotions.main.Potion;

public class Builder {
    public static File configFolder;
    /**
     * Because getPotion returns the first match, a duplicate name resolves to the entry loaded
     * earliest.
     */
    public static List<Potions> potionsList=new ArrayList<>();
    public static Map<String,String> KeyMap=new HashMap<>();
    public static List<String> blackClick=new ArrayList<>();
    public static List<String> blackKey=new ArrayList<>();
    /**
     * Potion display name to permission node, from "name|node" lines.
     */
    public static Map<String,String> Permission=new HashMap<>();
    /**
     * Potion display name to minimum player level, from "name|level" lines.
     */
    public static Map<String,Integer> LevelMap=new HashMap<>();
    public static String onPermission;
    public static String onLevel;
    /**
     * The bundled sample potion file is copied only when the Potions folder is empty, so removing
     * every potion file restores it on the next load.
     */
    public static void setUpData(Potion potion){
        File dataFolder = potion.getDataFolder().getAbsoluteFile();
        configFolder=new File(dataFolder,"Potions");
        configFolder.mkdirs();
        if(configFolder.listFiles().length==0){
            saveResource(configFolder,"示例药水.yml");
        }
    }
    /**
     * Copies a bundled resource into dataFolder unless the target already exists. A missing
     * resource is logged rather than thrown.
     */
    public static void saveResource(File dataFolder,String resourcePath){
        // Backslashes are normalised so the path can be split on '/' below.
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in=Potion.potion.getResource(resourcePath);
        if(in==null){
            Potion.potion.getLogger().log(Level.SEVERE,"未找到文件:"+resourcePath);
        }
        else {
            File outFile=new File(dataFolder,resourcePath);
            if(outFile.exists())return;
            int lastIndex = resourcePath.lastIndexOf('/');
            // For a path with no '/', lastIndex is -1, Math.max gives 0, and outDir is dataFolder
            // itself.
            File outDir = new File(dataFolder, resourcePath.substring(0, Math.max(lastIndex, 0)));
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            try {
                if (!outFile.exists()) {
                    OutputStream out = new FileOutputStream(outFile);
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1024-byte chunks until read signals the end of the stream.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();
                }
            } catch (IOException ex) {
                Potion.potion.getLogger().log(Level.SEVERE, "无法保存文件 " + outFile.getName() + " to " + outFile, ex);
            }
        }
    }

    public Builder(Potion potion) {
        // These fields are static and the constructor also performs reloads, so without clearing,
        // entries from the previous configuration would remain.
        potionsList.clear();
        KeyMap.clear();
        Permission.clear();
        LevelMap.clear();
        setUpData(potion);
        // Every file in the folder is parsed, whatever its extension.
        for(int i=0;i<configFolder.listFiles().length;i++){
            FileConfiguration config= YamlConfiguration.loadConfiguration(configFolder.listFiles()[i]);
            config.getKeys(false).forEach(potionKey->{
                ConfigurationSection section=config.getConfigurationSection(potionKey);
                String name=section.getString("Name");
                String group=section.getString("Group");
                // Each potion needs a Cooldown subsection with time, title and message. PotionRun
                // multiplies time by 1000, and "none" as the title or message turns that notice
                // off.
                ConfigurationSection sectionCool=config.getConfigurationSection(potionKey+".Cooldown");
                int cooldown=sectionCool.getInt("time");
                String coolTitle=sectionCool.getString("title");
                String coolMessage=sectionCool.getString("message");
                boolean remove=section.getBoolean("Remove");
                int time=section.getInt("Time");
                List<String> Setting=section.getStringList("Setting");
                Potions potions=new Potions(potionKey,name,group,cooldown,coolTitle,coolMessage,remove,time,Setting);
                Bukkit.getConsoleSender().sendMessage("§c├> Add "+name);
                potionsList.add(potions);
            });
        }
        // The default Keys.yml is copied from the jar only when missing, so user edits survive
        // reloads.
        if(!new File(potion.getDataFolder(),"Keys.yml").exists()){
            potion.saveResource("Keys.yml",false);
        }
        FileConfiguration key=YamlConfiguration.loadConfiguration(new File(potion.getDataFolder(),"Keys.yml"));
        // Each child of the key section is registered with DragonCore and mapped to its value,
        // which is used as the slot identity.
        key.getConfigurationSection("key").getKeys(false).forEach(keyName->{
            CoreAPI.registerKey(keyName);
            Bukkit.getConsoleSender().sendMessage("§d├> Register Key "+keyName);
            KeyMap.put(keyName,key.getString("key."+keyName));
        });
        if(!new File(potion.getDataFolder(), "Setting.yml").exists()){
            potion.saveResource("Setting.yml", false);
        }
        FileConfiguration set= YamlConfiguration.loadConfiguration(new File(potion.getDataFolder(),"Setting.yml"));
        // Potion display names that may not be used by clicking, and by key press, respectively.
        blackClick=set.getStringList("CanNotInHand");
        blackKey=set.getStringList("CanNotKey");
        // Each line is split on "|". For example, "Heal|potion.heal" maps Heal to potion.heal, and
        // in the level list "Heal|10" maps Heal to 10.
        set.getStringList("permission").forEach(line->{
            String[] s=line.split("\\|");
            Permission.put(s[0],s[1]);
        });
        set.getStringList("level").forEach(line->{
            String[] s=line.split("\\|");
            LevelMap.put(s[0],Integer.parseInt(s[1]));
        });
        onLevel=set.getString("message.onLevel");
        onPermission=set.getString("message.onPermission");
    }
    /**
     * Matches the item display name against each potion's Name, ignoring case.
     */
    public static Potions getPotion(String name){
        for(Potions potions:potionsList){
            if(potions.getName().equalsIgnoreCase(name)){
                return potions;
            }
        }
        return null;
    }
    /**
     * The id is the potion's top-level config key.
     */
    public static Potions getPotionById(String id){
        for(Potions potions:potionsList){
            if(potions.getId().equalsIgnoreCase(id)){
                return potions;
            }
        }
        return null;
    }
}
