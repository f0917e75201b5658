// Stand-in for DragonCore's NBT helper: tags kept on the item stand-in itself.
package eos.moe.dragoncore.util;

import org.bukkit.inventory.ItemStack;

public class NBTUtils {
    public static Object getNBT(ItemStack item, String key) {
        return item.nbt.get(key);
    }

    public static void setNBT(ItemStack item, String key, Object value) {
        item.nbt.put(key, value);
    }
}
