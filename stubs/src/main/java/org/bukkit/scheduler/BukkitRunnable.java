// Stand-in for Bukkit's scheduled task: runs once, the given ticks (50 ms each) later, on a timer thread.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private static final Timer timer = new Timer(true);

    public void runTaskLater(JavaPlugin plugin, long ticks) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BukkitRunnable.this.run();
            }
        }, ticks * 50);
    }
}
