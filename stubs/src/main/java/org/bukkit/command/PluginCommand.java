// Stand-in for Bukkit's PluginCommand, not the real API: a command of plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Without an executor this throws, unlike Bukkit, which then runs the plugin's onCommand.
        return executor.onCommand(sender, this, label, args);
    }
}
