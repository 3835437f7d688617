/*
 * Opens a chest-style profile menu for the player who runs /profile and holds the players.yml data
 * that the menu and the playtime listener share. The file is read once into a static configuration
 * when the class initialises. Every change goes to that in-memory copy, and saveFile writes the
 * whole copy back. The menu is built from the stored registration date and playtime, the economy
 * balance and Bukkit's player statistics.
 */
package ru.pelritra.PlayerProfile.core;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import ru.pelritra.PlayerProfile.Main;
import ru.pelritra.profile.manager.EconomyManager;

@SuppressWarnings({"ALL", "Duplicates"})
public class PPCommandsProfile implements CommandExecutor, Listener {
    private static Main plugin = Main.getPlugin(Main.class);
    private static File filePlayers = new File(plugin.getDataFolder() + File.separator + "players.yml");
    // Public so that the playtime listener works on this very object. Because both classes save it
    // whole, keys set by one are kept when the other writes.
    public static FileConfiguration fileConfig = YamlConfiguration.loadConfiguration(filePlayers);

    // With no arguments the sender's own menu opens; with any arguments nothing is shown.
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        Player player = (Player) sender;
        if (args.length == 0) {
            // A missing color key is taken to mean there is no profile entry yet. The defaults are
            // then written and saved before the menu reads them; otherwise the stored colour is
            // reused.
            if (fileConfig.get("players." + player.getName() + ".color") == null) {
                long curTime = System.currentTimeMillis();
                // The registration date is stored as text: two-digit day, two-digit month and
                // four-digit year, separated by dots.
                String curStringDate = new SimpleDateFormat("dd.MM.yyyy").format(curTime);

                fileConfig.set("players." + player.getName() + ".color", 5);
                fileConfig.set("players." + player.getName() + ".regtime", curStringDate);
                fileConfig.set("players." + player.getName() + ".playtime", 0);
                fileConfig.set("players." + player.getName() + ".color", 5);
                saveFile();
                ProfileGUI(player.getName(), 5);
            } else {
                ProfileGUI(player.getName(), fileConfig.getInt("players." + player.getName() + ".color"));
            }
        } else if (args.length >= 1) {
            int length = args.length;
        }
        return false;
    }

    // Builds and opens a 45-slot menu, five rows of nine, for the online player with this name.
    // The color value becomes the data value of the border glass panes, so the stored colour
    // number picks their tint.
    public void ProfileGUI(String name, int color) {
        Player player = Bukkit.getPlayer(name);
        ArrayList<String> PlayerStatsList = new ArrayList<>();
        ArrayList<String> EconomyStatsList = new ArrayList<>();
        ArrayList<String> PVPStatsList = new ArrayList<>();
        Inventory ProfileManagerGUI = plugin.getServer().createInventory(null, 45, "§1Profile: §0" + name);

        ItemStack empty = new ItemStack(Material.LEGACY_STAINED_GLASS_PANE, 1, (byte) color);
        ItemMeta emptyMeta = empty.getItemMeta();
        emptyMeta.setDisplayName("'");
        empty.setItemMeta(emptyMeta);


        ItemStack closeInventory = new ItemStack(Material.BARRIER, 1);
        ItemMeta closeInventoryMeta = closeInventory.getItemMeta();
        closeInventoryMeta.setDisplayName("§r§4Close Profile");
        closeInventory.setItemMeta(closeInventoryMeta);

        ItemStack setting = new ItemStack(Material.BOOK, 1);
        ItemMeta settingMeta = setting.getItemMeta();
        settingMeta.setDisplayName("§r§bSetting Profile");
        setting.setItemMeta(settingMeta);

        ItemStack reload = new ItemStack(Material.LEGACY_DOUBLE_PLANT, 1);
        ItemMeta reloadInventoryMeta = reload.getItemMeta();
        reloadInventoryMeta.setDisplayName("§r§eReload Menu");
        reload.setItemMeta(reloadInventoryMeta);

        PlayerStatsList.add("§r§eData of registration: " + fileConfig.get("players." + player.getName() + ".regtime"));
        // Playtime is the raw number of seconds summed by the join and quit listener, shown
        // without formatting.
        PlayerStatsList.add("§r§ePlaytime: " + fileConfig.get("players." + player.getName() + ".playtime"));

        ItemStack head = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) 3);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        headMeta.setOwner(player.getName());
        headMeta.setDisplayName(ChatColor.GRAY + name);
        headMeta.setLore(PlayerStatsList);
        head.setItemMeta(headMeta);

        EconomyStatsList.add("§r§eYour balance: " + EconomyManager.getBalance(name) + "§a$");
        ItemStack ecoStats = new ItemStack(Material.GOLD_INGOT, 1);
        ItemMeta ecoStatsMeta = ecoStats.getItemMeta();
        ecoStatsMeta.setDisplayName("§r§aEconomy Statistics: ");
        ecoStatsMeta.setLore(EconomyStatsList);
        ecoStats.setItemMeta(ecoStatsMeta);

        PVPStatsList.add("§r§eKills: " + player.getStatistic(Statistic.PLAYER_KILLS));
        PVPStatsList.add("§r§eMob kills: " + player.getStatistic(Statistic.MOB_KILLS));
        PVPStatsList.add("§r§eAll damage : " + player.getStatistic(Statistic.DAMAGE_DEALT));
        PVPStatsList.add("§r§eDeath: " + player.getStatistic(Statistic.DEATHS));
        ItemStack pvpStats = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta pvpStatsMeta = pvpStats.getItemMeta();
        pvpStatsMeta.setDisplayName("§r§4PvP §3Staticstic: ");
        pvpStatsMeta.setLore(PVPStatsList);
        pvpStats.setItemMeta(pvpStatsMeta);


        // Slots 0-8 form the top border and 36-44 the bottom border. The middle row, starting at
        // slot 18, holds the three info items at 20, 22 and 24.
        for (int j = 0; j < 9; j++) {
            ProfileManagerGUI.setItem(j, empty);
        }
        for (int j = 36; j < 45; j++) {
            ProfileManagerGUI.setItem(j, empty);
        }

        ProfileManagerGUI.setItem(20, head);
        ProfileManagerGUI.setItem(22, ecoStats);
        ProfileManagerGUI.setItem(24, pvpStats);
        // These replace the bottom-row glass at its left end, centre and right end, so the border
        // has to be filled first.
        ProfileManagerGUI.setItem(36, closeInventory);
        ProfileManagerGUI.setItem(40, reload);
        ProfileManagerGUI.setItem(44, setting);
        player.openInventory(ProfileManagerGUI);
    }

    // Write failures are only printed, not passed on, so the in-memory data stays changed even
    // when the file does not.
    public void saveFile() {
        try {
            fileConfig.save(filePlayers);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
