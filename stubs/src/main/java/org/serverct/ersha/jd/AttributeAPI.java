// Stand-in for AttributePlus's API: each player's attribute lines by source; what is added and taken away is printed.
package org.serverct.ersha.jd;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class AttributeAPI {
    private static final Map<Player, Map<String, List<String>>> sources = new ConcurrentHashMap<>();

    public static Map<String, List<String>> of(Player player) {
        return sources.computeIfAbsent(player, p -> new ConcurrentHashMap<>());
    }

    public static void addAttribute(Player player, String source, List<String> lines) {
        of(player).put(source, lines);
        System.out.println("[AttributePlus] " + player.getName() + " gets " + source + " " + lines);
    }

    public static void deleteAttribute(Player player, String source) {
        System.out.println("[AttributePlus] " + player.getName() + " loses " + source + " " + of(player).remove(source));
    }
}
