/*
 * Integration tests for the profile plugin, driven entirely through console text. server()
 * launches the server jar with the plugin jar and types the given lines into it. It fails the test
 * unless the process exits with status 0 and prints nothing containing "Exception". It returns the
 * whole console for the test to search. playersFile() and playtime() read what the plugin saved.
 * Tests that call server() twice reuse one temporary folder, so the second run sees the plugin
 * files and playerdata left by the first.
 */
package ru.pelritra.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test starts the stand-in server of stubs/ on the plugin jar, in its own JVM and folder, and types lines to it.
public class PlayerProfileIT {
    /**
     * A fresh directory for every test method; it becomes the server's working directory, so
     * plugins/ and playerdata/ start out empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // an empty line waits until the join before it is played ("Timer on"), then a second, so that the session lasts that long
    private String server(String... lines) throws Exception {
        // The server jar is taken from wherever the Server class was loaded, so that class must
        // come from a jar for java -jar to run it.
        File serverJar = new File(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File console = new File(folder.getRoot(), "console.txt");
        // Runs the test's own Java with the plugin jar from the plugin.jar property. stderr is
        // merged into console.txt so printed stack traces are searched too, and redirecting to a
        // file truncates it, so each server() call starts with an empty console.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", serverJar.getPath(), System.getProperty("plugin.jar"))
                .directory(folder.getRoot()).redirectErrorStream(true).redirectOutput(console).start();
        // Closing the writer ends the server's standard input; its read loop then gets null,
        // disables the plugin and exits, so no "stop" line is needed.
        try (Writer in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                if (line.isEmpty()) {
                    // Polls the whole file every 50 ms; isAlive ends the wait if the server has
                    // died. Any earlier marker in this run also matches, so a second empty line
                    // only adds the pause below.
                    while (server.isAlive() && !Files.readString(console.toPath()).contains("Timer on")) {
                        Thread.sleep(50);
                    }
                    // Slightly over one second, so the session spans at least a full second after
                    // the marker; the playtime test expects a value of at least 1 from this.
                    Thread.sleep(1100);
                }
                // The flush hands each line over at once, so the marker wait above really follows
                // the lines written before it.
                in.write(line + "\n");
                in.flush();
            }
        }
        assertEquals(0, server.waitFor());
        String out = Files.readString(console.toPath());
        // The server catches failures of each line and prints their stack traces, so any of them
        // fails the test here, with the console as the message.
        assertFalse(out, out.contains("Exception"));
        return out;
    }

    private String playersFile() throws Exception {
        // Reading throws NoSuchFileException if the plugin never saved the file.
        return Files.readString(folder.getRoot().toPath().resolve("plugins/PlayerProfile/players.yml"));
    }

    private int playtime() throws Exception {
        String players = playersFile();
        // Only the first match counts, so this suits a file holding one player; "playtime: 3"
        // gives 3.
        Matcher matcher = Pattern.compile("playtime: (\\d+)").matcher(players);
        assertTrue(players, matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    public void enableCreatesPlayersFile() throws Exception {
        // With no input lines, stdin closes at once, so the plugin is enabled and then disabled
        // again.
        assertTrue(server().contains("§8[§7PlayerProfile§8]§a Plugin Enable!"));
        assertTrue(new File(folder.getRoot(), "plugins/PlayerProfile/players.yml").exists());
    }

    @Test
    public void ppAnswersHintHelpAndInfo() throws Exception {
        String out = server("join Alice", "Alice /pp", "Alice /pp help", "Alice /pp info");
        assertTrue(out.contains("[Alice] §r§8[§3Profile§8] §a/pp help\n"));
        assertTrue(out.contains("[Alice] §r§8[§3Profile§8] §a/profile (aliases: pf, pfile)\n"));
        assertTrue(out.contains("[Alice] §r                         §3Version: §41.0.2\n"));
    }

    @Test
    public void profileOpensOwnPage() throws Exception {
        // eco needs no online player, because the server keeps balances by name; the stats are set
        // on the Player after join.
        String out = server("eco Alice 12.5", "join Alice", "stat Alice PLAYER_KILLS 3", "stat Alice DEATHS 2", "Alice /pf");
        // A player with no saved colour gets data value 5 in slot 0.
        assertTrue(out.contains("[Alice] opens \"§1Profile: §0Alice\"\n[Alice]   0: 1 STAINED_GLASS_PANE:5 \"'\"\n"));
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        assertTrue(out.contains("[Alice]   20: 1 SKULL_ITEM:3 \"§7Alice\" [§r§eData of registration: " + today + ", §r§ePlaytime: 0] owner Alice\n"));
        assertTrue(out.contains("[Alice]   22: 1 GOLD_INGOT:0 \"§r§aEconomy Statistics: \" [§r§eYour balance: 12.5§a$]\n"));
        assertTrue(out.contains("[Alice]   24: 1 DIAMOND_SWORD:0 \"§r§4PvP §3Staticstic: \" [§r§eKills: 3, §r§eMob kills: 0, §r§eAll damage : 0, §r§eDeath: 2]\n"));
        assertTrue(out.contains("[Alice]   36: 1 BARRIER:0 \"§r§4Close Profile\"\n"));
        assertTrue(out.contains("[Alice]   40: 1 DOUBLE_PLANT:0 \"§r§eReload Menu\"\n"));
        assertTrue(out.contains("[Alice]   44: 1 BOOK:0 \"§r§bSetting Profile\"\n"));
    }

    @Test
    public void profileOfAnotherPlayerOpensForWhoAsked() throws Exception {
        // Alice is made op because a non-op is refused another player's page (see the next test);
        // slot 0 is clicked to show nothing is taken and 36 to close.
        String out = server("join Alice", "join Bob", "op Alice", "stat Bob MOB_KILLS 7", "Alice /profile Bob", "click Alice 0", "click Alice 36");
        assertTrue(out.contains("[Alice] opens \"§1Profile: §0Bob\"\n"));
        assertTrue(out.contains("[Alice]   20: 1 SKULL_ITEM:3 \"§7Bob\" [§r§eData of registration: "));
        assertTrue(out.contains("§r§ePlaytime: 0] owner Bob\n"));
        assertTrue(out.contains("[§r§eKills: 0, §r§eMob kills: 7, §r§eAll damage : 0, §r§eDeath: 0]\n"));
        assertFalse(out.contains("[Bob] opens"));
        // The server prints "takes" whenever a click is not cancelled and hits an item, so its
        // absence shows each menu click was cancelled.
        assertFalse(out.contains("takes"));
        assertTrue(out.endsWith("[Alice] closes the inventory\n"));
    }

    @Test
    public void profileOfAnotherPlayerRefused() throws Exception {
        // Carol joined and quit, so she is known but offline; Bob is refused first without op,
        // then with op an unknown and an offline name both give "Player not found".
        String out = server("join Alice", "join Bob", "join Carol", "quit Carol", "Bob /profile Alice", "op Bob", "Bob /profile Nobody", "Bob /profile Carol");
        String notFound = "[Bob] §r§8[§3Profile§8] §4Player not found\n";
        assertTrue(out.endsWith("[Bob] You don't have permissions!\n" + notFound + notFound));
        assertFalse(out.contains("opens"));
    }

    @Test
    public void profilePageButtonsAndColours() throws Exception {
        // Clicks at or past the menu's size are mapped by the server into Alice's own inventory,
        // where give put a gold ingot; those must be cancelled as well.
        String out = server("join Alice", "give Alice GOLD_INGOT", "Alice /profile", "click Alice 0", "click Alice 22", "click Alice 45", "click Alice 40", "click Alice 44",
                "click Alice 19", "click Alice 32", "click Alice 40", "click Alice 36", "Alice /profile");
        assertFalse(out.contains("takes"));
        // Splitting on the title gives one piece more than there are matches, as three titles give
        // four pieces.
        assertEquals(6, out.split("opens \"§1Profile: §0Alice\"").length - 1);
        assertTrue(out.contains("[Alice]   19: 1 STAINED_GLASS_PANE:0 \"§r§aGlass Color\"\n"));
        assertTrue(out.contains("[Alice]   32: 1 STAINED_GLASS_PANE:14 \"§r§4Red\"\n"));
        // closed[0] is the console before the first close and closed[1] the text after it, so the
        // red pane (data 14) must show both before closing and in the reopened page.
        String[] closed = out.split("\\[Alice\\] closes the inventory\n");
        assertTrue(closed[0].contains("[Alice]   0: 1 STAINED_GLASS_PANE:14 \"'\"\n"));
        assertTrue(closed[1].contains("[Alice]   0: 1 STAINED_GLASS_PANE:14 \"'\"\n"));
    }

    @Test
    public void playtimeAddsEachSessionAcrossRestarts() throws Exception {
        // After the pause Alice opens settings (44), the glass colour entry (19) and Red (32),
        // then quits, which saves the colour and the playtime.
        server("join Alice", "", "Alice /profile", "click Alice 44", "click Alice 19", "click Alice 32", "quit Alice");
        // 14 is the data value the Red pane carries in the menu.
        assertTrue(playersFile().contains("PColor: 14"));
        int first = playtime();
        assertTrue(first >= 1);
        // Second run in the same folder: the page must show the saved red pane, and reload
        // disables and re-enables the plugin while Alice is still online.
        String out = server("join Alice", "Alice /profile", "", "reload", "quit Alice");
        assertTrue(out.contains("[Alice]   0: 1 STAINED_GLASS_PANE:14 \"'\"\n"));
        // The second session's time is added to the first, so the total must grow.
        assertTrue(playtime() > first);
    }
}
