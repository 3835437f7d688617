// Stand-in for Bukkit's Statistic, not the real API: the statistics the profile page shows.
package org.bukkit;

public enum Statistic {
    PLAYER_KILLS, MOB_KILLS, DAMAGE_DEALT, DEATHS
}
