// Stand-in for the Minecraft server: enables stand-ins of DragonCore, SkillAPI and AttributePlus, then the plug-in that
// plugin.yml names, with one op player online; the console's lines drive that player.
package org.bukkit;

import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.player.PlayerData;

import eos.moe.dragoncore.DragonCore;
import eos.moe.dragoncore.api.CoreAPI;
import eos.moe.dragoncore.api.KeyPressEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.serverct.ersha.jd.AttributeAPI;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface implemented by the server software. This class instead enables
 * DragonCore, SkillAPI, a bare AttributePlus and the plug-in named by plugin.yml itself, and it
 * takes console lines that act for its single player, who starts as op.
 */
public class Server {
    final CommandSender console = new CommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Player player = new Player("Steve");
    private final Map<String, ?> commands;
    private final JavaPlugin plugin;

    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        File plugins = new File(folder, "plugins");
        pluginManager.enablePlugin(new DragonCore(), "DragonCore", plugins);
        pluginManager.enablePlugin(new SkillAPI(), "SkillAPI", plugins);
        pluginManager.enablePlugin(new JavaPlugin(), "AttributePlus", plugins);
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        commands = (Map<String, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        pluginManager.enablePlugin(plugin, (String) description.get("name"), plugins);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void playerCommand(Player sender, String line) {
        System.out.println(sender.getName() + " issued server command: /" + line + " (op " + sender.isOp() + ")");
        dispatch(sender, line);
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // Only commands listed in plugin.yml reach the plug-in; unlike a Bukkit server, there are
        // no built-in commands, so any other word gets 'Unknown command'.
        if (commands.containsKey(words[0])) {
            // When onCommand returns false, this sends '/label', where Bukkit sends the command's
            // usage text from plugin.yml.
            if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage("/" + words[0]);
            }
        } else {
            sender.sendMessage("Unknown command: " + words[0]);
        }
    }

    public void line(String line) {
        String[] words = line.split(" ");
        PlayerInventory inventory = player.getInventory();
        PlayerData data = SkillAPI.getPlayerData(player);
        switch (words[0]) {
            case "console" -> dispatch(console, line.substring("console ".length()));
            case "give" -> {
                ItemStack item = new ItemStack(Material.valueOf(words[1]));
                item.setAmount(words.length > 2 ? Integer.parseInt(words[2]) : 1);
                inventory.setItemInMainHand(item);
            }
            case "swap" -> {
                ItemStack main = inventory.getItemInMainHand();
                inventory.setItemInMainHand(inventory.getItemInOffHand());
                inventory.setItemInOffHand(main);
            }
            case "click" -> {
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, hand);
                    pluginManager.callEvent(event);
                    System.out.println("click " + hand + " cancelled: " + event.isCancelled());
                }
            }
            case "slot" -> {
                DragonCore.getInstance().getDB().slots(player).put(words[1], inventory.getItemInMainHand());
                inventory.setItemInMainHand(new ItemStack(Material.AIR));
            }
            case "key" -> {
                if (CoreAPI.keys.contains(words[1])) {
                    pluginManager.callEvent(new KeyPressEvent(player, words[1]));
                } else {
                    System.out.println("key " + words[1] + " is not registered");
                }
            }
            case "health" -> player.setHealth(Double.parseDouble(words[1]));
            case "food" -> player.setFoodLevel(Integer.parseInt(words[1]));
            case "level" -> player.setLevel(Integer.parseInt(words[1]));
            case "mana" -> data.setMana(Double.parseDouble(words[1]));
            case "op", "deop" -> player.setOp(words[0].equals("op"));
            case "status" -> {
                System.out.println("health " + player.getHealth() + "/" + player.getMaxHealth() + ", food " + player.getFoodLevel()
                        + ", level " + player.getLevel() + ", op " + player.isOp() + ", mana " + data.getMana() + "/" + data.getMaxMana());
                System.out.println("main hand " + inventory.getItemInMainHand() + ", off hand " + inventory.getItemInOffHand());
                System.out.println("DragonCore slots " + DragonCore.getInstance().getDB().slots(player)
                        + ", attributes " + AttributeAPI.of(player));
            }
            default -> {
                if (line.startsWith("/")) {
                    player.chat(line);
                } else {
                    System.out.println("unknown line: " + line);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.line(line);
        }
    }
}
