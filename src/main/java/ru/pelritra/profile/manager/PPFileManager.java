/*
 * Loads players.yml once into a static configuration shared across the plugin and saves it on
 * request.
 */
package ru.pelritra.profile.manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.pelritra.profile.Main;

public class PPFileManager {
    private static Main plugin = Main.getPlugin (Main.class );
    static File PPPlayersFile = new File(plugin.getDataFolder() + File.separator + "players.yml");
    public static FileConfiguration PPPlayersCFG = YamlConfiguration.loadConfiguration(PPPlayersFile);

    public void saveInfo(String FileSwitch){

        // Only the "players" key triggers a save; any other value does nothing.
        switch (FileSwitch){
            case "players" : try {
                PPPlayersCFG.save(PPPlayersFile);
                break;
            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage("Error of save");
            }


        }
    }

}
