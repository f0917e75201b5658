/*
 * Decides whether an item counts as a potion use and, if so, applies it. The checks run in a fixed
 * order, and the first failure returns false, sometimes after messaging the player. The item must
 * have a display name matching a potion and must not be blacklisted for this trigger. The player
 * must meet the level and permission requirements, and no cooldown may remain. On success it runs
 * the potion's effects, starts the cooldown and returns true, which callers use to consume the
 * item.
 */
package seventeen.artist.dragonpotions.object;

import eos.moe.dragoncore.api.CooldownAPI;
import eos.moe.dragoncore.util.NBTUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PotionRun {
    public static boolean blackInKey(String name){
        for(String line:Builder.blackKey){
            if(line.equalsIgnoreCase(name)){
                return true;
            }
        }
        return false;
    }
    public static boolean blackInClick(String name){
        for(String line:Builder.blackClick){
            if(line.equalsIgnoreCase(name)){
                return true;
            }
        }
        return false;
    }
    /**
     * type "k" means a key press and "c" a click; any other value skips both blacklists.
     */
    public static boolean run(Player player, ItemStack itemStack,String type){
        if(itemStack==null||itemStack.getType()== Material.AIR)return false;
        if(!itemStack.hasItemMeta())return false;
        if(!itemStack.getItemMeta().hasDisplayName())return false;
        if(Builder.getPotion(itemStack.getItemMeta().getDisplayName())==null)return false;
        String name=itemStack.getItemMeta().getDisplayName();
        if(type.equalsIgnoreCase("k")&&blackInKey(name))return false;
        if(type.equalsIgnoreCase("c")&&blackInClick(name))return false;
        // For example, if LevelMap maps Heal to 10 and the player is level 7, the onLevel message
        // is sent and the use is refused.
        if(Builder.LevelMap.get(name)!=null&&Builder.LevelMap.get(name)>player.getLevel()){
            player.sendMessage(Builder.onLevel);
            return false;
        }
        if(Builder.Permission.get(name)!=null&&!player.hasPermission(Builder.Permission.get(name))){
            player.sendMessage(Builder.onPermission);
            return false;
        }
        Potions potion =Builder.getPotion(name);
        int cool=0;
        // Without a group tag, the cooldown is tied to the item. With one, it is tied to the
        // potion's configured group rather than the tag's value, so potions sharing a group share
        // one cooldown.
        if(NBTUtils.getNBT(itemStack,"group")==null){
            cool=CooldownAPI.getPlayerCooldown(player,itemStack);
        }
        else {
            Map Nbt=new HashMap();
            Nbt.put("group",potion.getGroup());
            cool=CooldownAPI.getPlayerCooldown(player,"","",new ArrayList<String>(),Nbt);
        }
        // cool is the remaining time in milliseconds and is shown as whole seconds, so 2500
        // displays as 2.
        if(cool!=0){
            if(!potion.getCoolMessage().equalsIgnoreCase("none")){
                player.sendMessage(potion.getCoolMessage()
                        .replaceAll("<name>",potion.getName())
                        .replaceAll("<time>",cool/1000+""));
            }
            if(!potion.getCoolTitle().equalsIgnoreCase("none")){
                String text=potion.getCoolTitle()
                        .replaceAll("<name>",potion.getName())
                        .replaceAll("<time>",cool/1000+"");
                // The title text must contain "|". The part before it becomes the title and the
                // part after it the subtitle, each with 10-tick fade-in, stay and fade-out.
                String[] title=text.split("\\|");
                player.sendTitle(title[0],title[1],10,10,10);
            }
            return false;
        }
        // Effects are applied before the cooldown is recorded.
        potion.run(player);
        if(NBTUtils.getNBT(itemStack,"group")==null){
            // The configured seconds become milliseconds, for example 30 becomes 30000.
            CooldownAPI.setPlayerCooldown(player,itemStack,potion.getCooldown()*1000);
        }
        else {
            Map Nbt=new HashMap();
            Nbt.put("group",potion.getGroup());
            CooldownAPI.setPlayerCooldown(player,"","",new ArrayList<String>(),Nbt,potion.getCooldown()*1000);
        }
        return true;
    }
}
