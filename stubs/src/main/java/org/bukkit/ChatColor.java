// Stand-in for Bukkit's ChatColor, not the real API: each colour prints as § and its code.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
