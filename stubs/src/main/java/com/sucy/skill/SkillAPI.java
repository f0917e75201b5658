// Stand-in for the SkillAPI plug-in: one PlayerData per player.
package com.sucy.skill;

import com.sucy.skill.api.player.PlayerData;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SkillAPI extends JavaPlugin {
    private static final Map<Player, PlayerData> data = new HashMap<>();

    public static PlayerData getPlayerData(Player player) {
        return data.computeIfAbsent(player, p -> new PlayerData());
    }
}
