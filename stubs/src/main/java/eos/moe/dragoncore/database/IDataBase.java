// Stand-in for DragonCore's database: each player's slot items, kept in memory; what is read is a copy.
package eos.moe.dragoncore.database;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class IDataBase {
    private final Map<Player, Map<String, ItemStack>> items = new HashMap<>();

    public Map<String, ItemStack> slots(Player player) {
        return items.computeIfAbsent(player, p -> new LinkedHashMap<>());
    }

    public void getData(Player player, String slot, Callback<ItemStack> callback) {
        ItemStack item = slots(player).get(slot);
        callback.onResult(item == null ? null : item.clone());
    }

    public void setData(Player player, String slot, ItemStack item, Callback<ItemStack> callback) {
        slots(player).put(slot, item);
        callback.onResult(item);
    }

    public interface Callback<T> {
        void onResult(T result);

        void onFail();
    }
}
