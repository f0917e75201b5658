// Stand-in for Bukkit's item stack: material, amount, item meta, and the NBT tags that DragonCore's NBTUtils keeps on it.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    public final Map<String, Object> nbt = new HashMap<>();
    private Material type;
    private int amount = 1;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        // Returns the stored meta itself, where Bukkit returns a copy.
        return meta != null ? meta : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public ItemStack clone() {
        // The copy shares the meta object, whereas Bukkit's clone copies it.
        ItemStack copy = new ItemStack(type);
        copy.setAmount(amount);
        copy.setItemMeta(meta);
        copy.nbt.putAll(nbt);
        return copy;
    }

    @Override
    public String toString() {
        return type + " x" + amount + " '" + getItemMeta().getDisplayName() + "' " + nbt;
    }
}
