/*
 * Tracks each player's registration date and total play time in players.yml, driven by join and
 * quit events. On join, missing profile keys are created first, then the session start time is
 * stored. On quit, the stored start time is subtracted from now and the difference is added to the
 * accumulated playtime. Both paths go through saveTime, which updates the shared configuration and
 * writes the whole file to disk.
 */
package ru.pelritra.profile.event;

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

import ru.pelritra.profile.Main;
import ru.pelritra.profile.manager.PPFileManager;

public class PPTimerEvent implements Listener {
    private Main plugin = Main.getPlugin(Main.class);
    File playersFile = new File(plugin.getDataFolder() + File.separator + "players.yml");
    /**
     * This is the static configuration loaded by PPFileManager, so both classes edit the same
     * in-memory data for players.yml.
     */
    FileConfiguration playersCFG = PPFileManager.PPPlayersCFG;

    @EventHandler
    public void Join(PlayerJoinEvent event){
        Player player = event.getPlayer();
        long unixTimestamp = Instant.now().getEpochSecond();

        // Profile keys must exist before loginTime runs, because loginTime overwrites unixtime
        // with the session start.
        PlayerFirstJoin(player.getName(),unixTimestamp);
        loginTime(player.getName());
        Bukkit.getServer().getConsoleSender().sendMessage("Timer on");
    }

    @EventHandler
    public void PQuit(PlayerQuitEvent event){
        Player player = event.getPlayer();
        long unixTimestamp = Instant.now().getEpochSecond();

        quitTime(player.getName(),unixTimestamp);
    }

    /**
     * {@summary} Запуск таймера
     * @param nick Ник игрока
     */
    private void loginTime(String nick){
        long unixTimestamp = Instant.now().getEpochSecond();
        saveTime(0,nick,unixTimestamp);
    }

    /**
     * {@summary} При выходе игрока остонавливает таймер
     * @param nick Ник игрока
     */
    private void quitTime(String nick,long valueUnixTime){

        // Falling back to the quit time itself makes a missing start time count as a session of
        // zero seconds.
        long getUnixTime = playersCFG.getLong("players." + nick + ".unixtime", valueUnixTime);
        long sessionTime = valueUnixTime - getUnixTime;
        // Example: unixtime 1000, quit at 1600 and playtime 300 give 600 + 300 = 900 seconds.
        long timeNow = sessionTime + playersCFG.getInt("players." + nick + ".playtime");
        Bukkit.getServer().getConsoleSender().sendMessage(String.valueOf(timeNow));
        // The quit time becomes the new unixtime, so a later quit without a join measures from
        // here.
        saveTime((int)timeNow,nick,valueUnixTime);
    }

    /**
     * {@summary} Проверка есть ли игрок в файле,если нет то записывает его
     * @param name Ник игрока
     */
    private void PlayerFirstJoin(String name,long TimeUnix){
        Player player = Bukkit.getPlayer (name);


            long curTime = System.currentTimeMillis();
            String curStringDate = new SimpleDateFormat("dd.MM.yyyy").format(curTime);

            // A player who never played before, or who has no regtime, gets all four keys reset,
            // including playtime back to 0.
            if (!player.hasPlayedBefore() || playersCFG.get("players." + player.getName() + ".regtime") == null) {
                playersCFG.set("players." + player.getName() + ".regtime", curStringDate);
                playersCFG.set("players." + player.getName() + ".unixtime",TimeUnix);
                playersCFG.set("players." + player.getName() + ".playtime",0);
                playersCFG.set("players." + player.getName() + ".PColor", 5);}

            // These checks only fill individual keys that are still absent, leaving existing
            // values untouched.
            if (playersCFG.get("players." + player.getName() + ".regtime") == null)
                playersCFG.set("players." + player.getName() + ".regtime", curStringDate);
            if (playersCFG.get("players." + player.getName() + ".unixtime") == null)
                playersCFG.set("players." + player.getName() + ".unixtime",TimeUnix);
            if (playersCFG.get("players." + player.getName() + ".playtime") == null)
                playersCFG.set("players." + player.getName() + ".playtime",0);
            if (playersCFG.get("players." + player.getName() + ".PColor") == null)
                playersCFG.set("players." + player.getName() + ".PColor", 5);
        }

    /**
     * {@summary} Сохраняет в файл
     * @param PT время в секундах (игра)
     * @param nick Ник игрока
     * @param unixTime время в формате UNIX TIME
     */
    private void saveTime(int PT,String nick,long unixTime) {
        Player player = Bukkit.getPlayer(nick);
        playersCFG.set("players." + player.getName() + ".unixtime",unixTime);
        // Login passes 0, so the accumulated playtime is kept rather than cleared; only a positive
        // total is written.
        if(PT>0)
            playersCFG.set("players." + player.getName() + ".playtime",PT);
        try {
            // Each call writes the entire configuration, and a failed write is only reported to
            // the console.
            playersCFG.save(playersFile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage("Error of save");
        }
    }
}
