// Stand-in for Bukkit's Player, not the real API: an op has every permission, others none.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private final boolean playedBefore;
    private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    private boolean op;

    public Player(String name, boolean playedBefore) {
        super(name);
        this.playedBefore = playedBefore;
    }

    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }

    /**
     * The name is ignored, unlike Bukkit, where a non-op still holds permissions that default to
     * true.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic, 0);
    }

    public void setStatistic(Statistic statistic, int value) {
        statistics.put(statistic, value);
    }
}
