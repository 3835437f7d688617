/*
 * Bootstraps the plugin: on enable it makes sure the data folder holds a players.yml file. It then
 * registers the profile class as both a listener and the /profile executor, adds the join/quit
 * playtime listener, and sets the /pp executor. The file is created before the profile class is
 * first used, because that class loads players.yml into a shared static configuration when it
 * initialises.
 */
package ru.pelritra.PlayerProfile;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.pelritra.PlayerProfile.core.PPCommandsPlayerProfile;
import ru.pelritra.PlayerProfile.core.PPCommandsProfile;
import ru.pelritra.PlayerProfile.events.PPTimerEvent;

@SuppressWarnings("ALL")
public class Main extends JavaPlugin {
    /**
     * Set in onEnable and handed out by getInstance; null until the plugin has been enabled.
     */
    private static Main instance;

    public static Plugin plugin;

    @Override
    public void onEnable() {
        this.instance = this;
        File file_players = new File(getDataFolder() + File.separator + "players.yml");
        // Only a missing file is created, so an existing players.yml and its stored profiles
        // survive restarts.
        if (!file_players.exists()) {
            this.getDataFolder().mkdir();
            try {
                file_players.createNewFile();
                Bukkit.getServer().getConsoleSender().sendMessage("§8[§7PlayerProfile§8]§a players.yml was created");
            } catch (IOException e) {
                e.printStackTrace();
                Bukkit.getServer().getConsoleSender().sendMessage("§8[§7PlayerProfile§8]§a players.yml wasn't created");
            }
        }
        // The listener and the /profile executor are two separate PPCommandsProfile objects. They
        // still see the same data because its configuration fields are static.
        Bukkit.getPluginManager().registerEvents(new PPCommandsProfile(), this);
        Bukkit.getPluginManager().registerEvents(new PPTimerEvent(), this);
        getCommand("profile").setExecutor(new PPCommandsProfile());
        getCommand("pp").setExecutor(new PPCommandsPlayerProfile());
        Bukkit.getServer().getConsoleSender().sendMessage("§8[§7PlayerProfile§8]§a Plugin Enable!");
    }

    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @Override
    public void onDisable() {

    }

    public static Main getInstance() {
        return instance;
    }
}
