/*
 * Holds one configured potion and applies its effect lines. run walks the Setting lines in order
 * and acts on each line's prefix. [op] runs a command as the player with op briefly granted, and
 * [ap] adds an AttributePlus attribute that is removed after time seconds. [hp] and [mp] evaluate
 * a JavaScript expression to set health or mana, and [food] adds to the food level. Lines with no
 * known prefix, and [ap] or [mp] lines when that plugin is absent, are skipped.
 */
package seventeen.artist.dragonpotions.object;

import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.player.PlayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.serverct.ersha.jd.AttributeAPI;

import seventeen.artist.dragonpotions.main.Potion;

public class Potions {
    private String id;//config key
    private String name;//name
    private String group;//group
    /**
     * In seconds; PotionRun multiplies it by 1000.
     */
    private int cooldown;
    private String coolTitle;
    private String coolMessage;
    private boolean remove;//removeByUse
    private int time;//effectLiveTime
    private List<String> Setting;// effect lines
    public Potions(String id,String name, String group,int cooldown, String coolTitle,String coolMessage,
                   boolean remove,int time, List<String> Setting) {
        this.id=id;
        this.name = name;
        this.group=group;
        this.cooldown = cooldown;
        this.coolTitle=coolTitle;
        this.coolMessage=coolMessage;
        this.remove = remove;
        this.time=time;
        this.Setting = Setting;
    }
    public String getId(){return id;}
    public String getName(){
        return name;
    }
    public String getGroup(){return group;}
    public int getCooldown(){return cooldown;}
    public boolean isRemove(){return remove;}
    public int getTime(){return time;}
    public List<String> getSetting(){return Setting;}
    public String getCoolMessage(){return coolMessage;}
    public String getCoolTitle(){return coolTitle;}
    public void run(Player player){
        // One script engine is shared by every [hp] and [mp] line of this use.
        ScriptEngineManager manager = new ScriptEngineManager();
        ScriptEngine engine = manager.getEngineByName("js");
        Setting.forEach(line->{
            if(line.startsWith("[op]")){
                // The previous op status is saved, and finally restores it even if chat throws.
                boolean isOp = player.isOp();
                try{
                    player.setOp(true);
                    // substring(4) drops the prefix, so "[op]heal" is sent as "/heal".
                    player.chat("/"+line.substring(4));
                }catch (Throwable e){
                    e.printStackTrace();
                }finally {
                    player.setOp(isOp);
                }
            }
            else if(line.startsWith("[ap]")&&Potion.hasAp){
                // A random suffix gives each use its own attribute source, so overlapping uses add
                // separately and each delayed removal deletes only its own.
                String keyword = UUID.randomUUID().toString();
                List<String> lore=new ArrayList<>();
                lore.add(line.substring(4));
                AttributeAPI.addAttribute(player,"D-PotionS-"+keyword,lore);
                new BukkitRunnable(){
                    @Override
                    public void run() {
                        AttributeAPI.deleteAttribute(player,"D-PotionS-"+keyword);
                    }
                }.runTaskLater(Potion.potion,time*20L);
            }
            else if(line.startsWith("[hp]")){
                // "hpmax" must be replaced before "hp", or the "hp" inside it would be replaced
                // first. For example, "hp+hpmax*0.2" at 10 of 20 health becomes "10.0+20.0*0.2",
                // which gives 14.0.
                String expression=line.substring(4)
                        .replaceAll("hpmax",player.getMaxHealth()+"")
                        .replaceAll("hp",player.getHealth()+"");
                try {
                    Object result = engine.eval(expression);
                    // The result is clamped to between 0 and the player's maximum health.
                    if(((Number)result).doubleValue()>=player.getMaxHealth()){
                        player.setHealth(player.getMaxHealth());
                    }
                    else {
                        player.setHealth(Math.max(0,((Number) result).doubleValue()));
                    }
                } catch (ScriptException e) {
                    Bukkit.getConsoleSender().sendMessage("[DragonPotion]无法解析HP计算式>"+expression);
                }
            }
            else if(line.startsWith("[mp]")&&Potion.hasSkill){
                PlayerData playerData = SkillAPI.getPlayerData(player);
                double NowMP = playerData.getMana();
                double MaxMP = playerData.getMaxMana();
                // Same order for "mpmax" and "mp". The new mana is capped at the maximum, with no
                // lower bound applied here.
                String expression=line.substring(4)
                        .replaceAll("mpmax",MaxMP+"")
                        .replaceAll("mp",NowMP+"");
                try {
                    Object result = engine.eval(expression);
                    playerData.setMana(Math.min(((Number) result).doubleValue(),MaxMP));
                } catch (ScriptException e) {
                    Bukkit.getConsoleSender().sendMessage("[DragonPotion]无法解析MP计算式>"+expression);
                }
            }
            else if(line.startsWith("[food]")){
                // substring(6) drops "[food]", so "[food]4" at food level 15 sets it to 19.
                int food=Integer.parseInt(line.substring(6));
                player.setFoodLevel(player.getFoodLevel()+food);
            }
        });
    }
}
