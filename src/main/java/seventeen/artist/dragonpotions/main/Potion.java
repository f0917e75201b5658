/*
 * Plugin entry point. On enable it keeps the DragonCore instance and sets static flags for whether
 * DragonCore, SkillAPI and AttributePlus are installed, and other classes read these flags. It
 * then loads all configuration through Builder and registers the listener. The static potion field
 * exposes this instance for resources and scheduling. The dp command lets an operator reload the
 * configuration or turn the held item into a configured potion.
 */
package seventeen.artist.dragonpotions.main;

import eos.moe.dragoncore.DragonCore;
import eos.moe.dragoncore.util.NBTUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import seventeen.artist.dragonpotions.listener.MainListener;
import seventeen.artist.dragonpotions.object.Builder;
import seventeen.artist.dragonpotions.object.Potions;

public class Potion extends JavaPlugin {
    /**
     * Set only when DragonCore is present; the listener uses it for slot data.
     */
    public static DragonCore core;
    /**
     * Read by Potions.run before it handles [mp] lines.
     */
    public static boolean hasSkill = false;
    /**
     * Read by Potions.run before it handles [ap] lines.
     */
    public static boolean hasAp = false;
    public static boolean hasCore = false;
    public static Potion potion;
    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§b┌─────|DragonPotion_Rel|──────");
        Bukkit.getConsoleSender().sendMessage("§b├> Building...");
        // Must be assigned before new Builder, because Builder.saveResource reads Potion.potion.
        potion=this;
        if (Bukkit.getServer().getPluginManager().getPlugin("DragonCore") != null) {
            core = DragonCore.getInstance();
            hasCore = true;
            Bukkit.getConsoleSender().sendMessage("§b├> DragonCore get instance...");
        }
        if (Bukkit.getServer().getPluginManager().getPlugin("SkillAPI") != null) {
            hasSkill = true;
            Bukkit.getConsoleSender().sendMessage("§b├> SkillApi get instance...");
        }
        if (Bukkit.getServer().getPluginManager().getPlugin("AttributePlus") != null) {
            hasAp = true;
            Bukkit.getConsoleSender().sendMessage("§b├> AttributePlus get instance...");
        }


        // The Builder constructor fills Builder's static tables; the object itself is not kept.
        new Builder(potion);
        Bukkit.getPluginManager().registerEvents(new MainListener(), this);
        Bukkit.getConsoleSender().sendMessage("§b└─────|DragonPotion_Rel|──────");
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders are turned away, because the set subcommand needs a held item.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§athis command only player use");
            return true;
        }
        Player player = (Player) sender;
        // Only operators may use the command.
        if (!player.isOp()) {
            player.sendMessage("无权限");
            return false;
        }
        if (label.equalsIgnoreCase("dp")) {
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                // Reloading rebuilds the static tables; the constructor clears the maps first.
                new Builder(potion);
                return true;
            }
            else if (args.length == 2&&args[0].equalsIgnoreCase("set")) {
                // args[1] is matched against potion ids (the config keys), ignoring case.
                if(Builder.getPotionById(args[1])==null){
                    player.sendMessage("该药水不存在");
                    return false;
                }

                if(player.getInventory().getItemInMainHand()==null||
                        player.getInventory().getItemInMainHand().getType()==Material.AIR){
                    player.sendMessage("你手上啥也没有");
                    return false;
                }
                Potions p=Builder.getPotionById(args[1]);
                ItemStack itemStack=player.getInventory().getItemInMainHand();
                ItemMeta meta=itemStack.getItemMeta();
                // Potions are later found by display name, so naming the item after the potion's
                // Name is what makes it usable. The group NBT tag switches PotionRun to the
                // group-wide cooldown.
                meta.setDisplayName(p.getName());
                itemStack.setItemMeta(meta);
                NBTUtils.setNBT(itemStack,"group",p.getGroup());
                player.sendMessage("已设置");
                return true;
            }
        }
        return false;
    }
}
