/*
 * Handles the /set command for players with KnockIT.*, recording per-map spawn locations and void
 * heights in the shared spawn configuration, which is then written to the spawn file.
 */
package de.Velvonex.Commands;

import de.Velvonex.Main.variabeln;
import de.Velvonex.methoden.SpawnpointAPI;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class setSpawn implements CommandExecutor{
	
	/**
	 * Both references are copied from variabeln when this class loads or is created; the static
	 * cfg is shared by every instance.
	 */
	File file = variabeln.spawnFile;
	static YamlConfiguration cfg = variabeln.Spawncfg;
	
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		// Senders that are not players, such as the console, get the no-permission message.
		if (commandSender instanceof Player){
			Player p = (Player) commandSender;
			if (p.hasPermission("KnockIT.*")){
				if(args.length == 2){
					if(args[0].equalsIgnoreCase("spawn")){
						String map = args[1];
						// For example, "/set spawn lobby" stores the player's location under the
						// key "Spawn.lobby".
						SpawnpointAPI.setLocation(p.getLocation(),"Spawn."+map, file, cfg);
						p.sendMessage(variabeln.prefix+"§aDu hast den §eSpawnpunkt§a für die Map §c"+map+"§a gesetzt.");
					}else{
						if(args[0].equalsIgnoreCase("void")){
							String map = args[1];
							// Only the Y coordinate is kept, under "void.<map>", and it is saved
							// at once; a failed save is only printed, and the player is still told
							// it was set.
							cfg.set("void."+map, p.getLocation().getY());
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							p.sendMessage(variabeln.prefix+"§aDu hast den §etodespunkt§a für die Map §c"+map+"§a gesetzt. §7[ §b"+p.getLocation().getY()+"§7 ]");
						}else{
							p.sendMessage(variabeln.prefix+"§cBitte nutze /set Spawn < map > §7-> §eSetze den Spawnpunkt einer Map.");
							p.sendMessage(variabeln.prefix+"§cBitte nutze /set void < map > §7-> §eSetze den Todespunkt einer Map.");
						}
					}
				}else{
					p.sendMessage(variabeln.prefix+"§cBitte nutze /set Spawn < map > §7-> §eSetze den Spawnpunkt einer Map.");
					p.sendMessage(variabeln.prefix+"§cBitte nutze /set void < map > §7-> §eSetze den Todespunkt einer Map.");
				}
			}else{
				p.sendMessage(variabeln.noperm);
			}
		}else{
			commandSender.sendMessage(variabeln.noperm);
		}
		return (false);
	}
}
