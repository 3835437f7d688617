/*
 * Plugin entry point. On enable it stores itself for static access and makes sure the data folder
 * and players.yml exist. It then registers the profile click listener and the timer listener, and
 * binds the profile and pp commands to their executors.
 */
package ru.pelritra.profile;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.pelritra.profile.core.PPCommandsPlayerProfile;
import ru.pelritra.profile.core.PPCommandsProfile;
import ru.pelritra.profile.event.PPTimerEvent;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Set only in onEnable, so getInstance returns null until the server has enabled the plugin.
	 */
	private static Main instance;
	public static Plugin plugin;

	public void onEnable() {
		instance = this;
		File PPPlayersFile = new File(getDataFolder()+File.separator+"players.yml");
		if(!PPPlayersFile.exists()) {
			// mkdir creates only the last folder level, so players.yml can then be created inside
			// the plugin's data folder.
			getDataFolder().mkdir();
		}
		try {
			// createNewFile makes no change and returns false when the file already exists, so
			// this step is harmless on every later start.
			PPPlayersFile.createNewFile();
			Bukkit.getServer().getConsoleSender().sendMessage("§8[§7HighTable§8] §aplayers.yml was created");
		} catch (IOException e) {
			e.printStackTrace();
			Bukkit.getServer().getConsoleSender().sendMessage("§8[§7HighTable§8] §4players.yml wasn't created");
		}
		// PPCommandsProfile is built twice, once as listener and once as executor, so the two
		// instances hold separate fields.
		Bukkit.getPluginManager().registerEvents(new PPCommandsProfile(), this);
		Bukkit.getPluginManager().registerEvents(new PPTimerEvent(), this);
        getCommand("profile").setExecutor(new PPCommandsProfile());
        getCommand("pp").setExecutor(new PPCommandsPlayerProfile());
        Bukkit.getServer().getConsoleSender().sendMessage("§8[§7PlayerProfile§8]§a Plugin Enable!");
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public void onDisable() {
	}
}
