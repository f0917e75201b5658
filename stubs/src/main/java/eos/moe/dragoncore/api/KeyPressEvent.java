// Stand-in for DragonCore's event of a key pressed on the client.
package eos.moe.dragoncore.api;

import org.bukkit.entity.Player;

public class KeyPressEvent {
    private final Player player;
    private final String key;

    public KeyPressEvent(Player player, String key) {
        this.player = player;
        this.key = key;
    }

    public Player getPlayer() {
        return player;
    }

    public String getKey() {
        return key;
    }
}
