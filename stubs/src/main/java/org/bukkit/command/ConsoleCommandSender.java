// Stand-in for Bukkit's ConsoleCommandSender, not the real API: messages go to standard output.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
