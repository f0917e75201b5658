// Stand-in for Bukkit's equipment slots: the two hands that a click can come from.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
