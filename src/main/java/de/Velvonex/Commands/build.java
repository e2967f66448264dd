/*
 * Toggles build mode for a player by flipping membership in the shared Settings.build collection
 * together with the game mode: joining sets CREATIVE and leaving sets SURVIVAL. Holders of
 * System.Build can toggle an online player named in args[0], or themselves with any other argument
 * count.
 */
package de.Velvonex.Commands;

import de.Velvonex.Listener.Settings;
import de.Velvonex.Main.variabeln;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class build implements CommandExecutor{

	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		if (commandSender.hasPermission("System.Build")){
			if (args.length == 1){
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null){
					commandSender.sendMessage(variabeln.prefix+"§cSpieler ist uns unbekannt!");
					return (false);
				}
				// Membership in Settings.build, not the current game mode, decides the direction,
				// so a player who is creative but not in the set is added and stays creative.
				if (!Settings.build.contains(target)){
					commandSender.sendMessage(variabeln.prefix+"§e"+target.getName()+"§7 kann nun bauen!");
					target.setGameMode(GameMode.CREATIVE);
					Settings.build.add(target);
				}else{
					commandSender.sendMessage(variabeln.prefix+"§e"+target.getName()+"§7 kann nun nicht mehr bauen!");
					target.setGameMode(GameMode.SURVIVAL);
					Settings.build.remove(target);
				}
			}else{
				if (commandSender instanceof Player){
					Player p = (Player) commandSender;
					if (!Settings.build.contains(p)){
						commandSender.sendMessage(variabeln.prefix+"§e"+p.getName()+"§7 kann nun bauen!");
						p.setGameMode(GameMode.CREATIVE);
						Settings.build.add(p);
					}else{
						commandSender.sendMessage(variabeln.prefix+"§e"+p.getName()+"§7 kann nun nicht mehr bauen!");
						p.setGameMode(GameMode.SURVIVAL);
						Settings.build.remove(p);
					}
				}else{
					// A non-player sender without exactly one argument has no self to toggle and
					// gets the no-permission text.
					commandSender.sendMessage(variabeln.noperm);
				}
			}
		}else{
			commandSender.sendMessage(variabeln.noperm);
		}
		return (false);
	}
}
