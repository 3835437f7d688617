/*
 * Handles the pp command, which only sends chat text: with no arguments a hint to use help, with
 * help a list of the profile commands, and with info a block of plugin details.
 */
package ru.pelritra.profile.core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.pelritra.profile.Main;

public class PPCommandsPlayerProfile implements CommandExecutor {
	private static Main plugin = Main.getPlugin(Main.class);

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		Player player = (Player) sender;
		// With no arguments only the hint is sent, and the reply comes back to the sender cast as
		// a Player.
		if(args.length == 0) {
			player.sendMessage("§r§8[§3Profile§8] §a/pp help");
		}
		else if(args.length >= 1) {
			// The first argument is compared without regard to case. Any word other than help or
			// info produces no output.
			if(args[0].equalsIgnoreCase("help")) {
				player.sendMessage("§r§8---------------------§bPlayerProfile§8--------------------");
				player.sendMessage("§r§8[§3Profile§8] §a/pp info");
				player.sendMessage("§r§8[§3Profile§8] §a/profile - open your profile");
				player.sendMessage("§r§8[§3Profile§8] §a/profile name - opens player profile ");
				player.sendMessage("§r§8[§3Profile§8] §a/profile (aliases: pf, pfile)");
				player.sendMessage("§r§8---------------------§bPlayerProfile§8--------------------");
			}
			// This is a separate if rather than an else-if, but help and info cannot both match
			// the same argument.
			if(args[0].equalsIgnoreCase("info")) {
				player.sendMessage("§r§8---------------------§bPlayerProfile§8--------------------");
				player.sendMessage("");
				player.sendMessage("§r                         §3Development: §6DevAuthor");
				player.sendMessage("§r                         §3Company: §1ExampleStudio");
				player.sendMessage("§r                         §3WEBSITE: §1https://plugins.example");
				player.sendMessage("§r                         §3Version: §41.0.2");
				player.sendMessage("");
				player.sendMessage("§r§8---------------------§bPlayerProfile§8--------------------");
			}
		}
		// Returning false makes the server also send the command's usage text from plugin.yml
		// after the messages above.
		return false;
	}
}
