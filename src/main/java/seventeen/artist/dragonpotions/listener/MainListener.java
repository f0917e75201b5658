/*
 * Turns right-clicks and bound key presses into potion uses. Each path passes the item to
 * PotionRun.run, with type "c" for a click or "k" for a key. When run reports a use and the
 * matching Potions entry has its remove flag set, one item is taken off the stack. The two click
 * handlers differ only in which hand they read and write back. The key handler instead loads the
 * item from a DragonCore slot through an asynchronous database callback, saves the reduced stack
 * there and pushes the slot item to the client.
 */
package seventeen.artist.dragonpotions.listener;

import eos.moe.dragoncore.api.KeyPressEvent;
import eos.moe.dragoncore.config.Config;
import eos.moe.dragoncore.database.IDataBase;
import eos.moe.dragoncore.network.PacketSender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

import seventeen.artist.dragonpotions.main.Potion;
import seventeen.artist.dragonpotions.object.Builder;
import seventeen.artist.dragonpotions.object.PotionRun;
import seventeen.artist.dragonpotions.object.Potions;

public class MainListener implements Listener {
    /**
     * Only main-hand interactions are handled here, and the off-hand copy of the event goes to
     * onOffHandClick, so one click does not use two potions.
     */
    @EventHandler
    public void onClick(PlayerInteractEvent e){
        if(e.getHand()!=EquipmentSlot.HAND)return;
        if(e.getAction()== Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK){
            Player p=e.getPlayer();
            ItemStack iih=p.getInventory().getItemInMainHand();
            // run returns true only after the potion's effects have run and its cooldown is set,
            // so the event is cancelled and the item consumed only on a real use.
            if(PotionRun.run(p,iih,"c")){
                e.setCancelled(true);
                // Not null here, because run already found a potion under this display name.
                Potions potions= Builder.getPotion(iih.getItemMeta().getDisplayName());
                if(potions.isRemove()){
                    // A stack of one becomes air so the slot empties; otherwise one is subtracted,
                    // for example 3 becomes 2.
                    if(iih.getAmount()==1){
                        iih.setType(Material.AIR);
                    }
                    else {
                        iih.setAmount(iih.getAmount()-1);
                    }
                    // The changed stack is written back into the slot it came from.
                    p.getInventory().setItemInMainHand(iih);
                }
            }
        }
    }
    /**
     * Same flow as onClick, but it reads and writes the off-hand slot.
     */
    @EventHandler
    public void onOffHandClick(PlayerInteractEvent e){
        if(e.getHand()!=EquipmentSlot.OFF_HAND)return;
        if(e.getAction()==Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK){
            Player p=e.getPlayer();
            ItemStack iih=p.getInventory().getItemInOffHand();
            if(PotionRun.run(p,iih,"c")){
                e.setCancelled(true);
                Potions potions= Builder.getPotion(iih.getItemMeta().getDisplayName());
                if(potions.isRemove()){
                    if(iih.getAmount()==1){
                        iih.setType(Material.AIR);
                    }
                    else {
                        iih.setAmount(iih.getAmount()-1);
                    }
                    p.getInventory().setItemInOffHand(iih);
                }
            }
        }
    }
    @EventHandler
    public void onKeyDown(KeyPressEvent e){
        Player p=e.getPlayer();
        // KeyMap maps a registered key name to a slot identity taken from Keys.yml, and keys
        // without an entry are ignored.
        if(Builder.KeyMap.get(e.getKey())==null)return;
        String slotIdentity=Builder.KeyMap.get(e.getKey());
        // The slot must also be listed in DragonCore's slot config.
        if(!Config.getSlotConfig().contains(slotIdentity))return;
        // The slot item arrives asynchronously, so all use and consumption logic lives inside
        // onResult.
        Potion.core.getDB().getData(p, slotIdentity, new IDataBase.Callback<ItemStack>() {
            @Override
            public void onResult(ItemStack itemStack) {
                if(itemStack==null){
                    return;
                }
                // The remove flag is read only after a successful use, because && short-circuits.
                if(PotionRun.run(p,itemStack,"k")
                        &&Builder.getPotion(itemStack.getItemMeta().getDisplayName()).isRemove()){
                    if(itemStack.getAmount()==1){
                        itemStack.setType(Material.AIR);
                    }
                    else {
                        itemStack.setAmount(itemStack.getAmount()-1);
                    }
                    // The reduced stack is saved back to the slot and sent to the client on
                    // success. If saving fails, the item goes into the player's inventory instead.
                    Potion.core.getDB().setData(p, slotIdentity, itemStack, new IDataBase.Callback<ItemStack>() {
                        @Override
                        public void onResult(ItemStack result) {
                            PacketSender.putClientSlotItem(p, slotIdentity, itemStack);
                        }
                        public void onFail() {
                            p.getInventory().addItem(itemStack);
                        }
                    });
                }
                // Refreshes the client's view of the slot after every lookup that found an item,
                // whether or not it was used.
                PacketSender.putClientSlotItem(e.getPlayer(), slotIdentity, itemStack);
            }
            public void onFail() {
                e.getPlayer().sendMessage("§c[D-Point] §6Can not load");
            }
        });
    }
}
