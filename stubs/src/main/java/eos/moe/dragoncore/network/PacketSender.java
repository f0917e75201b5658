// Stand-in for DragonCore's packets to the client: what a slot now holds, printed.
package eos.moe.dragoncore.network;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PacketSender {
    public static void putClientSlotItem(Player player, String slot, ItemStack item) {
        System.out.println("[client of " + player.getName() + "] slot " + slot + " holds " + item);
    }
}
