// Stand-in for DragonCore's configuration: the slot identities that DragonCore read from its slots.yml.
package eos.moe.dragoncore.config;

import eos.moe.dragoncore.DragonCore;

import java.util.List;

public class Config {
    public static List<String> getSlotConfig() {
        return DragonCore.getInstance().getSlots();
    }
}
