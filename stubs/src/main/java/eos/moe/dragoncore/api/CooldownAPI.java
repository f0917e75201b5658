// Stand-in for DragonCore's cooldown API: each player's cooldowns per item description (name, material, lore, NBT), in milliseconds.
package eos.moe.dragoncore.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CooldownAPI {
    private static final Map<Player, Map<String, Long>> ends = new HashMap<>();

    public static int getPlayerCooldown(Player player, ItemStack item) {
        return getPlayerCooldown(player, item.getItemMeta().getDisplayName(), item.getType().name(), List.of(), item.nbt);
    }

    public static int getPlayerCooldown(Player player, String name, String material, List<String> lore, Map nbt) {
        Long end = of(player).get(key(name, material, lore, nbt));
        return end == null ? 0 : (int) Math.max(0, end - System.currentTimeMillis());
    }

    public static void setPlayerCooldown(Player player, ItemStack item, int millis) {
        setPlayerCooldown(player, item.getItemMeta().getDisplayName(), item.getType().name(), List.of(), item.nbt, millis);
    }

    public static void setPlayerCooldown(Player player, String name, String material, List<String> lore, Map nbt, int millis) {
        of(player).put(key(name, material, lore, nbt), System.currentTimeMillis() + millis);
    }

    private static String key(String name, String material, List<String> lore, Map nbt) {
        return name + "|" + material + "|" + lore + "|" + nbt;
    }

    private static Map<String, Long> of(Player player) {
        return ends.computeIfAbsent(player, p -> new HashMap<>());
    }
}
