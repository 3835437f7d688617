/*
 * Builds and drives the 45-slot profile menus. The profile command opens a menu for the sender,
 * or, with permission, for an online player who has an entry under players in the shared players
 * configuration. That menu shows registration time, playtime, balance and kill and death
 * statistics, framed by stained glass whose data value is stored per player under PColor. Clicks
 * are cancelled in any view whose top inventory title starts with the profile prefix, and are
 * routed by the clicked item's display name. The menus and the click handler are linked only
 * through these title and display-name strings, so both sides must keep them identical.
 */
package ru.pelritra.profile.core;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import ru.pelritra.profile.Main;
import ru.pelritra.profile.manager.EconomyManager;
import ru.pelritra.profile.manager.PPFileManager;

@SuppressWarnings("deprecation")
public class PPCommandsProfile implements CommandExecutor, Listener {
	/**
	 * Used only to reach the server when creating the menu inventories.
	 */
	private static Main plugin = Main.getPlugin(Main.class);
	/**
	 * Captures the static players configuration once, when this object is built. Every read and
	 * every set below uses that same object.
	 */
	FileConfiguration playersCFG = PPFileManager.PPPlayersCFG;
	/**
	 * Used only to save the players file after a colour is picked.
	 */
	PPFileManager file = new PPFileManager();
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        Player player = (Player) sender;
        if (args.length == 0) {
    		// A player with no saved colour gets data value 5, the same default used by getInt
    		// below and by the click handler.
    		if(playersCFG.get("players."+player.getName()+".PColor")==null) {
    			ProfileGUI(player, player.getName(), 5);
    		} else {
    			// The stored value is cast straight to Integer, which holds for values written by
    			// the click handler because it always stores int literals.
    			ProfileGUI(player, player.getName(), (Integer) playersCFG.get("players."+player.getName()+".PColor"));
    		}
        }
        else if(args.length >= 1) {
        	if(args[0].equals(null)) {
        		return false;
        	}
        	// A target needs both a players entry and a current online lookup, because ProfileGUI
        	// reads statistics from the live Player object.
        	if(playersCFG.get("players."+args[0])!=null && Bukkit.getPlayer(args[0])!=null) {
        		// The permission applies to every profile opened by name, including the sender's
        		// own name typed as the argument.
        		if(!player.hasPermission("playerprofile.profile")) {
        			player.sendMessage("You don't have permissions!");
        		} else {
        			// getInt with default 5 gives the same result as the null check in the
        			// no-argument branch.
        			ProfileGUI(player, args[0], playersCFG.getInt("players."+args[0]+".PColor", 5));
        		}
        	}
        	else {
            	// Reached when the name has no players entry or Bukkit.getPlayer finds no online
            	// player for it.
            	player.sendMessage("§r§8[§3Profile§8] §4Player not found");
        	}
        }
		return false;
	}
    /**
     * Builds the main menu shown to viewer. The statistics come from the Player that
     * Bukkit.getPlayer returns for name, while the menu title and the balance lookup use the name
     * string as given.
     */
    public void ProfileGUI(Player viewer, String name, int color) {
    	Player player = Bukkit.getPlayer(name);
    	ArrayList<String> PlayerStatsList = new ArrayList<String>();
    	ArrayList<String> EconomyStatsList = new ArrayList<String>();
    	ArrayList<String> PVPStatsList = new ArrayList<String>();
        // The title is the prefix plus the name. GUIEvent recognises every profile menu by this
        // prefix alone.
        Inventory ProfileManagerGUI = plugin.getServer().createInventory(null, 45, ChatColor.DARK_BLUE + "Profile: " + ChatColor.BLACK + name);
        // The colour number becomes the pane's data value. For example, a saved 14 yields a pane
        // with data 14, the Red swatch.
        ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)color);
        ItemMeta emptyMeta = empty.getItemMeta();
        // The frame pane's name matches no branch in GUIEvent, so clicking it only cancels the
        // click.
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
        ItemStack reload = new ItemStack(Material.DOUBLE_PLANT, 1);
        ItemMeta reloadInventoryMeta = reload.getItemMeta();
        reloadInventoryMeta.setDisplayName("§r§eReload Menu");
        reload.setItemMeta(reloadInventoryMeta);
        // Values are read raw from the configuration. String concatenation shows a missing key as
        // the text null.
        PlayerStatsList.add("§r§eData of registration: "+playersCFG.get("players."+player.getName()+".regtime"));
        PlayerStatsList.add("§r§ePlaytime: "+playersCFG.get("players."+player.getName()+".playtime"));
        // Data value 3 selects the player-head variant of the skull item, and setOwner chooses
        // whose face it shows.
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        headMeta.setOwner(player.getName());
        headMeta.setDisplayName(ChatColor.GRAY+name);
        headMeta.setLore(PlayerStatsList);
        head.setItemMeta(headMeta);
    	// The balance is looked up by the name string, not by the Player object.
    	EconomyStatsList.add("§r§eYour balance: "+EconomyManager.getBalance(name)+"§a$");
        ItemStack ecoStats = new ItemStack(Material.GOLD_INGOT, 1);
        ItemMeta ecoStatsMeta = ecoStats.getItemMeta();
        ecoStatsMeta.setDisplayName("§r§aEconomy Statistics: ");
        ecoStatsMeta.setLore(EconomyStatsList);
        ecoStats.setItemMeta(ecoStatsMeta);
    	// These are the server's own per-player statistic counters, read at the moment the menu
    	// opens.
    	PVPStatsList.add("§r§eKills: "+player.getStatistic(Statistic.PLAYER_KILLS));
    	PVPStatsList.add("§r§eMob kills: "+player.getStatistic(Statistic.MOB_KILLS));
    	PVPStatsList.add("§r§eAll damage : "+player.getStatistic(Statistic.DAMAGE_DEALT));
    	PVPStatsList.add("§r§eDeath: "+player.getStatistic(Statistic.DEATHS));
        ItemStack pvpStats = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta pvpStatsMeta = pvpStats.getItemMeta();
        pvpStatsMeta.setDisplayName("§r§4PvP §3Staticstic: ");
        pvpStatsMeta.setLore(PVPStatsList);
        pvpStats.setItemMeta(pvpStatsMeta);
        // Slots 0–8 are the top row of the five rows of nine.
        for(int j = 0; j < 9; j++) {
        	ProfileManagerGUI.setItem(j, empty);
        }
        // Slots 36–44 are the bottom row. Slots 36, 40 and 44 are then overwritten with the
        // buttons.
        for(int j = 36; j < 45; j++) {
        	ProfileManagerGUI.setItem(j, empty);
        }
        // Slots 20, 22 and 24 sit in the middle row, with one empty slot between each pair.
        ProfileManagerGUI.setItem(20, head);
        ProfileManagerGUI.setItem(22, ecoStats);
        ProfileManagerGUI.setItem(24, pvpStats);
        ProfileManagerGUI.setItem(36, closeInventory);
        ProfileManagerGUI.setItem(40, reload);
        ProfileManagerGUI.setItem(44, setting);
        viewer.openInventory(ProfileManagerGUI);
    }
    @EventHandler
    public void GUIEvent(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        Inventory open = event.getClickedInventory();
        ItemStack item = event.getCurrentItem();
        // players without a saved colour get the same default as the /profile command
        Object savedColor = playersCFG.get("players."+player.getName()+".PColor");
        int colors = savedColor == null ? 5 : (Integer) savedColor;
    	// getClickedInventory is null when the click lands outside the window, so nothing is
    	// cancelled in that case.
    	if(open==null) {
    		return;
    	}
    	// event.getInventory is the top inventory of the open view. Clicks in the player's own
    	// inventory below a profile menu are therefore cancelled too.
    	if (event.getInventory().getName().startsWith(ChatColor.DARK_BLUE + "Profile: " + ChatColor.BLACK)) {
    		event.setCancelled(true);
    		// Actions fire only for items in the menu itself that carry a display name.
    		if (open == event.getInventory() && item != null && item.hasItemMeta()) {
    			if (item.getItemMeta().getDisplayName().equals("§r§4Close Profile")) {
    				player.closeInventory();
    			}
                else if (item.getItemMeta().getDisplayName().equals("§r§eReload Menu")) {
                	// Reload always rebuilds the clicker's own profile, even when the open menu
                	// showed another player.
                	ProfileGUI(player, player.getName(), colors);
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§bSetting Profile")) {
                	// The settings menu is opened for the clicker, found by their own name.
                	ProfileSettingGUI(player.getName(), colors);
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§a<-- Back")) {
                	// Back returns to the clicker's own main profile with the saved colour.
                	ProfileGUI(player, player.getName(), colors);
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§aGlass Color")) {
                	// The colour picker receives the current colour, though its frame is built
                	// with a fixed value.
                	ProfileSettingGlassGUI(player.getName(), colors);
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§6Orange")) {
                	// Each colour branch stores the swatch's data value and saves the file. The
                	// open menu is not rebuilt, so the new colour appears on the next Back or
                	// Reload.
                	colors = 1;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§5Magenta")) {
                	// Stores 2, the Magenta swatch's data value, after sending a chat line to the
                	// clicker.
                	colors = 2;
                	player.sendMessage("It's okey");
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§9Light Blue")) {
                	colors = 3;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§eYellow")) {
                	colors = 4;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§aLime")) {
                	colors = 5;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§cPick")) {
                	colors = 6;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§dPurple")) {
                	// Purple, Blue and Red store 10, 11 and 14, matching the data values of their
                	// swatches in ProfileSettingGlassGUI.
                	colors = 10;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§1Blue")) {
                	colors = 11;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
                else if (item.getItemMeta().getDisplayName().equals("§r§4Red")) {
                	colors = 14;
                	playersCFG.set("players."+player.getName()+".PColor", colors);
                	file.saveInfo("players");
                }
    		}
    	}
    }
    /**
     * Builds the settings menu with the same title prefix, so GUIEvent handles its clicks. Only
     * the Glass Color pane at slot 19 and Back at slot 40 are placed inside the frame.
     */
    private void ProfileSettingGUI(String name, int MColor) {
    	Player player = Bukkit.getPlayer(name);
        Inventory ProfileManagerGUI = plugin.getServer().createInventory(null, 45, ChatColor.DARK_BLUE + "Profile: " + ChatColor.BLACK + name);
        // The frame uses the player's saved colour, just as the main menu does.
        ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)MColor);
        ItemMeta emptyMeta = empty.getItemMeta();
        emptyMeta.setDisplayName("'");
        empty.setItemMeta(emptyMeta);
        // A barrier again, but named Back, so GUIEvent reopens the main profile instead of closing
        // the menu.
        ItemStack backInventory = new ItemStack(Material.BARRIER, 1);
        ItemMeta backInventoryMeta = backInventory.getItemMeta();
        backInventoryMeta.setDisplayName("§r§a<-- Back");
        backInventory.setItemMeta(backInventoryMeta);
        ItemStack setting = new ItemStack(Material.BOOK, 1);
        ItemMeta settingMeta = setting.getItemMeta();
        settingMeta.setDisplayName("§r§bSetting Profile");
        setting.setItemMeta(settingMeta);
        ItemStack reload = new ItemStack(Material.DOUBLE_PLANT, 1);
        ItemMeta reloadInventoryMeta = reload.getItemMeta();
        reloadInventoryMeta.setDisplayName("§r§eReload Menu");
        reload.setItemMeta(reloadInventoryMeta);
        // A data value 0 pane whose name, Glass Color, sends the click to the colour picker.
        ItemStack ColorGlassS = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)0);
        ItemMeta ColorGlassSMeta = ColorGlassS.getItemMeta();
        ColorGlassSMeta.setDisplayName("§r§aGlass Color");
        ColorGlassS.setItemMeta(ColorGlassSMeta);
        for(int j = 0; j < 9; j++) {
        	ProfileManagerGUI.setItem(j, empty);
        }
        for(int j = 36; j < 45; j++) {
        	ProfileManagerGUI.setItem(j, empty);
        }
        ProfileManagerGUI.setItem(19, ColorGlassS);
        ProfileManagerGUI.setItem(40, backInventory);
        player.openInventory(ProfileManagerGUI);
    }
    /**
     * Builds the colour picker: nine named panes whose data values are exactly the numbers that
     * GUIEvent stores when each is clicked.
     */
    private void ProfileSettingGlassGUI(String name, int MColor) {
    	Player player = Bukkit.getPlayer(name);
        Inventory ProfileManagerGUI = plugin.getServer().createInventory(null, 45, ChatColor.DARK_BLUE + "Profile: " + ChatColor.BLACK + name);
        ItemStack backInventory = new ItemStack(Material.BARRIER, 1);
        ItemMeta backInventoryMeta = backInventory.getItemMeta();
        backInventoryMeta.setDisplayName("§r§a<-- Back");
        backInventory.setItemMeta(backInventoryMeta);
        // The picker frame always uses data value 13, whatever the player's saved colour is.
        ItemStack empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)13);
        ItemMeta emptyMeta = empty.getItemMeta();
        emptyMeta.setDisplayName("'");
        empty.setItemMeta(emptyMeta);
        // Swatch data values run 1–6, then 10, 11 and 14. Each display name must match the text
        // its GUIEvent branch compares against.
        ItemStack empty1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)1);
        ItemMeta empty1Meta = empty.getItemMeta();
        empty1Meta.setDisplayName("§r§6Orange");
        empty1.setItemMeta(empty1Meta);
        ItemStack empty2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)2);
        ItemMeta empty2Meta = empty.getItemMeta();
        empty2Meta.setDisplayName("§r§5Magenta");
        empty2.setItemMeta(empty2Meta);
        ItemStack empty3 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)3);
        ItemMeta empty3Meta = empty.getItemMeta();
        empty3Meta.setDisplayName("§r§9Light Blue");
        empty3.setItemMeta(empty3Meta);
        ItemStack empty4 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)4);
        ItemMeta empty4Meta = empty.getItemMeta();
        empty4Meta.setDisplayName("§r§eYellow");
        empty4.setItemMeta(empty4Meta);
        ItemStack empty5 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
        ItemMeta empty5Meta = empty.getItemMeta();
        empty5Meta.setDisplayName("§r§aLime");
        empty5.setItemMeta(empty5Meta);
        ItemStack empty6 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)6);
        ItemMeta empty6Meta = empty.getItemMeta();
        empty6Meta.setDisplayName("§r§cPick");
        empty6.setItemMeta(empty6Meta);
        ItemStack empty10 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)10);
        ItemMeta empty10Meta = empty.getItemMeta();
        empty10Meta.setDisplayName("§r§dPurple");
        empty10.setItemMeta(empty10Meta);
        ItemStack empty11 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)11);
        ItemMeta empty11Meta = empty.getItemMeta();
        empty11Meta.setDisplayName("§r§1Blue");
        empty11.setItemMeta(empty11Meta);
        ItemStack empty14 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
        ItemMeta empty14Meta = empty.getItemMeta();
        empty14Meta.setDisplayName("§r§4Red");
        empty14.setItemMeta(empty14Meta);
        for(int j = 0; j < 9; j++) {
        	ProfileManagerGUI.setItem(j, empty);
        }
        for(int j = 36; j < 45; j++) {
        	ProfileManagerGUI.setItem(j, empty);
        }
        // Slots 12–14, 21–23 and 30–32 form a three-by-three block in the middle columns of rows
        // one to three.
        ProfileManagerGUI.setItem(12, empty1);
        ProfileManagerGUI.setItem(13, empty2);
        ProfileManagerGUI.setItem(14, empty3);
        ProfileManagerGUI.setItem(21, empty4);
        ProfileManagerGUI.setItem(22, empty5);
        ProfileManagerGUI.setItem(23, empty6);
        ProfileManagerGUI.setItem(30, empty10);
        ProfileManagerGUI.setItem(31, empty11);
        ProfileManagerGUI.setItem(32, empty14);
        // Slot 40 is the middle of the bottom row, matching where the other menus place their
        // centre button.
        ProfileManagerGUI.setItem(40, backInventory);
        player.openInventory(ProfileManagerGUI);
    }
}
