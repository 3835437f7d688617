// Stand-in for Bukkit's Command, not the real API: what a typed label runs.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
