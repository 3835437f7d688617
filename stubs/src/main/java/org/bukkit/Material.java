// Stand-in for Bukkit's Material, not the real API: the item types the plugin names (1.12 and LEGACY_ names).
package org.bukkit;

public enum Material {
    STAINED_GLASS_PANE, DOUBLE_PLANT, SKULL_ITEM, BARRIER, BOOK, GOLD_INGOT, DIAMOND_SWORD,
    LEGACY_STAINED_GLASS_PANE, LEGACY_DOUBLE_PLANT, LEGACY_SKULL_ITEM
}
