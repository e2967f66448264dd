/*
 * Shows a stats block for an online player named in args[0], or for the sending player when the
 * argument count isn't 1. The block is built from kills and deaths in the stats API and the
 * balance from the coins API. When the stats storage mode reads as mysql, it adds a rank line from
 * getUserRanking, which walks the StatsKnockbackFFA table in descending kill order over the shared
 * Main.mysql connection.
 */
package de.Velvonex.Commands;

import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;
import de.Velvonex.Stats.API;
import de.Velvonex.Stats.File_API;

import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor{

	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){

		if (args.length == 1){
		Player target = Bukkit.getPlayer(args[0]);
		if(target != null && API.existPlayer(target)){
		int kills = API.getKills(target);
		int tode = API.getTode(target);
		// KD uses floating-point division, so 10 kills and 4 deaths give 2.5; with 0 deaths it
		// prints Infinity, or NaN when kills are also 0.
		double KD = (double) kills / tode;
		commandSender.sendMessage("§7§l§m----------{§7 §e§l"+target.getName()+" §7§l§m}----------");
		commandSender.sendMessage("");
		if(File_API.getMode() == "mysql"){
		commandSender.sendMessage("§7Rang §8» §e" + Stats.getUserRanking(target.getUniqueId().toString()));
		}
		commandSender.sendMessage("§7Kills §8» §e" + kills);
		commandSender.sendMessage("§7Tode §8» §e" + tode);
		commandSender.sendMessage("§7KD §8» §e" + KD);
		commandSender.sendMessage("§7Coins §8» §e" + de.Velvonex.CoinsAPI.API.getCoins(target.getUniqueId().toString()));
		commandSender.sendMessage("");
		commandSender.sendMessage("§7§l§m----------{§7 §e§l"+target.getName()+" §7§l§m}----------");
		}else{
			commandSender.sendMessage(variabeln.prefix + "§cSpieler ist uns unbekannt!");

		}
		}else{
		// Without exactly one argument a player sees their own stats, and this branch skips the
		// existPlayer check; a console sender gets no reply.
		if (commandSender instanceof Player){
			Player target = (Player) commandSender;
			int kills = API.getKills(target);
			int tode = API.getTode(target);
			double KD = (double) kills / tode;
			commandSender.sendMessage("§7§l§m----------{§7 §e§l"+target.getName()+" §7§l§m}----------");
			commandSender.sendMessage("");
			if(File_API.getMode() == "mysql"){
			commandSender.sendMessage("§7Rang §8» §e" + Stats.getUserRanking(target.getUniqueId().toString()));
			}
			commandSender.sendMessage("§7Kills §8» §e" + kills);
			commandSender.sendMessage("§7Tode §8» §e" + tode);
			commandSender.sendMessage("§7KD §8» §e" + KD);
			commandSender.sendMessage("§7Coins §8» §e" + de.Velvonex.CoinsAPI.API.getCoins(target.getUniqueId().toString()));
			commandSender.sendMessage("");
			commandSender.sendMessage("§7§l§m----------{§7 §e§l"+target.getName()+" §7§l§m}----------");
		}
	}
		return(false);
	}
	
	// Position of the player in the kill ranking
	@SuppressWarnings("resource")
	public static Integer getUserRanking(String uuid){
		
		// The rank is the 1-based row index at which the UUID matches, compared ignoring case; a
		// match on the third row returned gives 3. If it never matches, n ends as the row count,
		// and on an exception n keeps what was counted so far.
		boolean done = false;
		int n = 0;
		try{
			ResultSet rs = Main.mysql.query("SELECT UUID FROM StatsKnockbackFFA ORDER BY KILLS DESC;");
			while (rs.next() && !done){
				n++;
				if (rs.getString(1).equalsIgnoreCase(uuid)){
					done = true;
				}
			}
			rs.close();
		}catch (Exception err){
			System.err.println("[] gSystem-Error-User-getUserRanking []");
			System.err.println(err);
			System.err.println("[] gSystem-Error-User-getUserRanking []");
		}
		return n;
	}
}
