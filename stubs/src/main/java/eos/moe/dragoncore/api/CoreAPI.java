// Stand-in for DragonCore's API: the keys whose presses the client reports.
package eos.moe.dragoncore.api;

import java.util.HashSet;
import java.util.Set;

public class CoreAPI {
    public static final Set<String> keys = new HashSet<>();

    public static void registerKey(String key) {
        keys.add(key);
    }
}
