/*
 * Handles the /Coins command by routing on sender type, the System.Coins permission and argument
 * count. Permitted players can add, remove, set or give coins for an online player named in
 * args[1]. Players without the permission can only give from their own balance or view it, and the
 * console can only add. Balances are read and changed through the coins API, keyed by the player's
 * UUID string, and both sender and target get a chat message.
 */
package de.Velvonex.Commands;

import de.Velvonex.CoinsAPI.API;
import de.Velvonex.Main.variabeln;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Coins implements CommandExecutor{
/**
 * The amount in args[2] goes through Integer.parseInt, so a non-numeric amount throws
 * NumberFormatException out of this method instead of producing a message.
 */
public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args){
	if(sender instanceof Player){
		Player p = (Player) sender;
			if(p.hasPermission("System.Coins")){
				if(args.length == 3){
				if(args[0].equalsIgnoreCase("add")){
				// Bukkit.getPlayer(String) matches online players only, so the name of an offline
				// player gets the unknown-player message.
				Player target = Bukkit.getPlayer(args[1]);
				if(target == null){
					p.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");
					return false;
				}
				int Coins1 = Integer.parseInt(args[2]);
				API.addCoins(target.getUniqueId().toString(), Coins1);
				p.sendMessage(variabeln.prefix + "§7Du hast dem Spieler §a" + target.getName() + "§e " + Coins1 + "§7 Coins hinzugefügt!");
				target.sendMessage(variabeln.prefix + "§a" + p.getName() + "§7 hat dir §e" + Coins1 + "§7 Coins hinzugefügt!");
				}else{
					if(args[0].equalsIgnoreCase("remove")){
						Player target = Bukkit.getPlayer(args[1]);
						if(target == null){
							p.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");
							return false;
						}
						int Coins1 = Integer.parseInt(args[2]);
						API.removeCoins(target.getUniqueId().toString(), Coins1);
						p.sendMessage(variabeln.prefix + "§7Du hast dem Spieler §a" + target.getName() + "§7§e " + Coins1 + "§7 Coins gelöscht");
						target.sendMessage(variabeln.prefix + "§a" + p.getName() + "§7 hat dir §e" + Coins1 + "§7 Coins entfernt!");
					}else{
						if(args[0].equalsIgnoreCase("set")){
							Player target = Bukkit.getPlayer(args[1]);
							if(target == null){
								p.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");
								return false;
							}
							int Coins1 = Integer.parseInt(args[2]);
							API.setCoins(target.getUniqueId().toString(), Coins1);
							p.sendMessage(variabeln.prefix + "§7Du hast die Coins von §a" + target.getName() + "§7 auf §e" + Coins1 + "§7 gesetzt!");
							target.sendMessage(variabeln.prefix + "§a" + p.getName() + "§7 hat deine Coins auf §e" + Coins1 + "§7 gesetzt!!");
						}else{
							if(args[0].equalsIgnoreCase("give")){
								Player target = Bukkit.getPlayer(args[1]);
								if(target == null){
									p.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");
									return false;
								}
								int Coins1 = Integer.parseInt(args[2]);
								
								// Give checks three things in order: a negative amount, a zero or
								// negative own balance, then a balance smaller than the amount.
								// For example, with a balance of 50 an amount of 80 fails the
								// third check, while 50 passes and leaves 0.
								if(Coins1 < 0){
									p.sendMessage(variabeln.prefix + "§cUngültige Anzahl an Coins!");
								}else if(API.getCoins(p.getUniqueId().toString()) <= 0){
									p.sendMessage(variabeln.prefix + "Du hast nicht genug Coins!");
								}else{
									if(API.getCoins(p.getUniqueId().toString()) < Coins1){
										p.sendMessage(variabeln.prefix + "Du hast nicht genug Coins!");
									}else{
										p.sendMessage(variabeln.prefix + "Du hast dem Spieler §a" + target.getName() + "§e " + Coins1 + "§7 Coins geschenkt!");
										target.sendMessage(variabeln.prefix + "§a" + p.getName() + "§7 hat dir §e" + Coins1 + "§7 Coins geschenkt!");
										// The sender's balance is lowered before the target's is
										// raised, so the total moves from one UUID to the other.
										API.removeCoins(p.getUniqueId().toString(), Coins1);
										API.addCoins(target.getUniqueId().toString(), Coins1);
									}
								}
								
								
							}else{
							// Reached when three arguments are given but args[0] is none of add,
							// remove, set or give.
							p.sendMessage(variabeln.prefix + "§cNutze /Coins add | remove | set | <Name> | <Coins>");
							}
						}
					}
				}
				}else{
					// With the permission and no arguments, the sender sees their own balance; any
					// count other than 0 or 3 gets the usage text.
					if(args.length == 0){
						p.sendMessage(variabeln.prefix + "Du hast §e" + API.getCoins(p.getUniqueId().toString()) + "§7 Coins!");	
					}else{
						p.sendMessage(variabeln.prefix + "§cNutze /Coins add | remove | set | <Name> | <Coins>");	
					}
				}
			}else{
				// Without System.Coins, any three arguments act as a give because args[0] is never
				// read: "/Coins x Steve 10" gifts 10 coins to Steve with the same checks as the
				// give branch.
				if(args.length == 3){
					Player target = Bukkit.getPlayer(args[1]);
					if(target == null){
						p.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");
						return false;
					}
					int Coins1 = Integer.parseInt(args[2]);
					if(Coins1 < 0){
						p.sendMessage(variabeln.prefix + "§cUngültige Anzahl an Coins!");
					}else if(API.getCoins(p.getUniqueId().toString()) <= 0){
						p.sendMessage(variabeln.prefix + "Du hast nicht genug Coins!");
					}else{
						if(API.getCoins(p.getUniqueId().toString()) < Coins1){
							p.sendMessage(variabeln.prefix + "Du hast nicht genug Coins!");
						}else{
							p.sendMessage(variabeln.prefix + "Du hast dem Spieler §a" + target.getName() + "§e " + Coins1 + "§7 Coins geschenkt!");
							target.sendMessage(variabeln.prefix + "§a" + p.getName() + "§7 hat dir §e" + Coins1 + "§7 Coins geschenkt!");
							API.removeCoins(p.getUniqueId().toString(), Coins1);
							API.addCoins(target.getUniqueId().toString(), Coins1);
						}
					}
				}else{
					// Any other argument count here shows the sender's own balance.
					p.sendMessage(variabeln.prefix + "Du hast §e" + API.getCoins(p.getUniqueId().toString()) + "§7 Coins!");
				}
			}
	}else{
		// Console and other non-player senders only get the add subcommand; any other first word
		// or argument count sends nothing back.
		if(args.length == 3){
		if(args[0].equalsIgnoreCase("add")){
		Player target = Bukkit.getPlayer(args[1]);
		if(target == null){
			sender.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");
			return false;
		}
		int Coins1 = Integer.parseInt(args[2]);
		API.addCoins(target.getUniqueId().toString(), Coins1);
		sender.sendMessage(variabeln.prefix + "§7Du hast dem Spieler §a" + target.getName() + "§e " + Coins1 + "§7 Coins hinzugefügt!");
		}
		}
	}
	// Returning false from a Bukkit CommandExecutor makes the server also print the command's
	// usage text.
	return false;
}
}
