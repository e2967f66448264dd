/*
 * Reports to senders holding the System.* permission which storage mode File_API uses for stats,
 * plus a credit line, and sends everyone else the no-permission message.
 */
package de.Velvonex.Commands;

import de.Velvonex.Main.variabeln;
import de.Velvonex.Stats.File_API;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class info implements CommandExecutor{

	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		if (commandSender.hasPermission("System.*")){
			commandSender.sendMessage(variabeln.prefix+"§7Stats werden per §a"+File_API.getMode()+"§7 gespeichert");	
			commandSender.sendMessage(variabeln.prefix+"§cPlugin by §bBlockbauer");
		}else{
			commandSender.sendMessage(variabeln.noperm);

		}
		// Returning false makes Bukkit also send the command's usage text from the plugin
		// description.
		return(false);
	}
}
