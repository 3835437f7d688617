/*
 * Tracks each player's total time online in players.yml through the join and quit events. On join
 * it makes sure the player's entry has all four keys and stamps the login time in epoch seconds.
 * On quit it adds the seconds since that stamp to the stored playtime. It writes the same
 * configuration object PPCommandsProfile loads, so the profile menu shows the updated total.
 */
package ru.pelritra.PlayerProfile.events;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.pelritra.PlayerProfile.Main;
import ru.pelritra.PlayerProfile.core.PPCommandsProfile;

@SuppressWarnings({"Duplicates"})
public class PPTimerEvent implements Listener {
    private Main plugin = Main.getPlugin(Main.class);
    private File filePlayers = new File(plugin.getDataFolder() + File.separator + "players.yml");
    private FileConfiguration fileConfig = PPCommandsProfile.fileConfig;

    @EventHandler
    public void Join(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        long unixTimestamp = Instant.now().getEpochSecond();
        // PlayerFirstJoin runs first so the entry exists; loginTime then overwrites unixtime with
        // the current second.
        PlayerFirstJoin(player.getName(), unixTimestamp);
        loginTime(player.getName());
    }

    @EventHandler
    public void PQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        long unixTimestamp = Instant.now().getEpochSecond();
        quitTime(player.getName(), unixTimestamp);
    }

    private void loginTime(String name) {
        long unixTimestamp = Instant.now().getEpochSecond();
        saveTime(0, name, unixTimestamp);
    }

    private void quitTime(String name, long unixTime) {
        // If no login stamp is stored, the quit time itself is used, giving a session of zero.
        // Example: a stamp of 1000, a quit at 1600 and a stored playtime of 300 give 600 + 300 =
        // 900 seconds.
        long getUnixTime = fileConfig.getLong("players." + name + ".unixtime", unixTime);
        long playtime = unixTime - getUnixTime;
        playtime += fileConfig.getInt("players." + name + ".playtime");
        Bukkit.getServer().getConsoleSender().sendMessage(String.valueOf(playtime));
        saveTime((int) playtime, name, unixTime);
    }

    // A player who has never played gets all four keys at once. The null checks then fill single
    // keys missing from older entries, such as one made by /profile, which has no unixtime.
    private void PlayerFirstJoin(String name, long unixTime) {
        Player player = Bukkit.getPlayer(name);
        long curTime = System.currentTimeMillis();
        String curStringDate = new SimpleDateFormat("dd.MM.yyyy").format(curTime);

        if (player.hasPlayedBefore() == false) {
            fileConfig.set("players." + player.getName() + ".regtime", curStringDate);
            fileConfig.set("players." + player.getName() + ".unixtime", unixTime);
            fileConfig.set("players." + player.getName() + ".playtime", 0);
            fileConfig.set("players." + player.getName() + ".color", 5);
            saveFile();
        }
        if (fileConfig.get("players." + player.getName() + ".regtime") == null) {
            fileConfig.set("players." + player.getName() + ".regtime", curStringDate);
        }
        if (fileConfig.get("players." + player.getName() + ".unixtime") == null) {
            fileConfig.set("players." + player.getName() + ".unixtime", unixTime);
        }
        if (fileConfig.get("players." + player.getName() + ".playtime") == null) {
            fileConfig.set("players." + player.getName() + ".playtime", 0);
        }
        if (fileConfig.get("players." + player.getName() + ".color") == null) {
            fileConfig.set("players." + player.getName() + ".color", 5);
        }
        saveFile();
    }

    // The login stamp is moved to unixTime every time, so a later quit counts only from here.
    // Playtime is written only when positive, which lets loginTime pass 0 just to stamp the time.
    private void saveTime(int time, String name, long unixTime) {
        Player player = Bukkit.getPlayer(name);
        fileConfig.set("players." + player.getName() + ".unixtime", unixTime);
        if (time > 0) {
            fileConfig.set("players." + player.getName() + ".playtime", time);
        }
        saveFile();
    }
    public void saveFile() {
        try {
            fileConfig.save(filePlayers);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
