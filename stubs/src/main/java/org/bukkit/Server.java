// Stand-in for a Minecraft server (Bukkit 1.12 era), not the real thing: it loads one plugin jar
// through its plugin.yml, then plays the lines typed on standard input (see the README). Its players,
// their permissions, statistics, balances and items are only what those lines make them.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Double> balances = new HashMap<>();

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * The owner is dropped, unlike Bukkit, where it becomes the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * Exact, case-sensitive name only, unlike Bukkit, which also matches a name prefix ignoring
     * case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        new File("plugins").mkdir();
        Bukkit.server = new Server();
        Plugin plugin = Bukkit.server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (line.trim().equals("reload")) {
                    plugin.onDisable();
                    Bukkit.server.pluginManager.clearPlugins();
                    plugin = Bukkit.server.load(new File(args[0]));
                } else if (!line.isBlank()) {
                    Bukkit.server.play(line.trim().split("\\s+"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    private Plugin load(File jar) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> described = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : described.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey(), command);
            for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        }
        servicesManager.register(Economy.class, name -> balances.getOrDefault(name, 0.0));
        try {
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init((String) description.get("name"));
            plugin.onEnable();
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IOException("Could not load " + jar, e);
        }
    }

    private void play(String[] words) throws IOException {
        switch (words[0]) {
            case "join":
                File data = new File("playerdata", words[1]);
                Player joined = new Player(words[1], data.exists());
                data.getParentFile().mkdirs();
                data.createNewFile();
                players.put(words[1], joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                return;
            case "eco":
                balances.put(words[1], Double.parseDouble(words[2]));
                return;
        }
        String name = words[0].matches("quit|click|give|op|stat") ? words[1] : words[0];
        Player player = players.get(name);
        if (player == null) {
            System.out.println(name + " is not online");
            return;
        }
        switch (words[0]) {
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(name);
                break;
            case "click":
                int slot = Integer.parseInt(words[2]);
                Inventory top = player.getOpenInventory();
                Inventory open = top;
                if (top != null && slot >= top.getSize()) {
                    open = player.getInventory();
                    slot -= top.getSize();
                }
                ItemStack item = open == null ? null : open.getItem(slot);
                InventoryClickEvent event = new InventoryClickEvent(player, top, open, item);
                pluginManager.callEvent(event);
                if (!event.isCancelled() && item != null) {
                    open.setItem(slot, null);
                    System.out.println("[" + name + "] takes " + item + " out of slot " + slot);
                }
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), 1));
                break;
            case "op":
                player.setOp(true);
                break;
            case "stat":
                player.setStatistic(Statistic.valueOf(words[2]), Integer.parseInt(words[3]));
                break;
            default:
                String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1).toLowerCase() : "";
                PluginCommand command = commands.get(label);
                if (command != null) {
                    command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
                } else {
                    player.sendMessage("Unknown command");
                }
        }
    }
}
