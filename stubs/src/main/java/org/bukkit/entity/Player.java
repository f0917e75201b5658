// Stand-in for Bukkit's online player: health, food, level, op and both hands; what it is sent is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private int foodLevel = 20;
    private int level;
    private boolean op = true;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        System.out.println("[title to " + name + "] " + title + " | " + subtitle);
    }

    public void chat(String message) {
        if (message.startsWith("/")) {
            Bukkit.getServer().playerCommand(this, message.substring(1));
        } else {
            System.out.println("<" + name + "> " + message);
        }
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Ignores the permission asked for and answers with op status, where Bukkit checks the named
     * permission.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    /**
     * Fixed at 20, whereas Bukkit's follows the player's max-health attribute.
     */
    public double getMaxHealth() {
        return 20;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("health " + health + " is not within 0 and " + getMaxHealth());
        }
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
