// Stand-in for Bukkit's item materials: air and the few that the console gives.
package org.bukkit;

public enum Material {
    AIR, POTION, APPLE
}
