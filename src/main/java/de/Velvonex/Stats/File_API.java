/*
 * Keeps kills and deaths in a YAML file loaded once into memory, under the path UUID, then player
 * name, then kills or tode. Each write changes the in-memory copy and saves the whole file, only
 * printing the stack trace if saving fails.
 */
package de.Velvonex.Stats;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class File_API {
	
	
	public static File statsFile = new File("plugins//KnockIT//Stats.yml");
	public static YamlConfiguration statscfg = YamlConfiguration.loadConfiguration(statsFile);
	
	public static String getMode() {
		return "mysql";
	}
	
	public static void createPlayer(Player p) {
		if(playerexist(p)  == false) {
			String uuid = p.getUniqueId().toString();
			String playername = p.getName();
			// Counts start as the string "0", and getKills and getTode read them back through
			// getInt.
			statscfg.set(uuid + "." + playername + ".kills", "0");
			statscfg.set(uuid + "." + playername + ".tode", "0");
			try {statscfg.save(statsFile);} catch (IOException e) {e.printStackTrace();
	}
	}
	}
	
	public static boolean playerexist(Player p) {
		String uuid = p.getUniqueId().toString();
		// Only the UUID section is checked, so a player counts as existing even if the name key
		// below it differs from the current name.
		if(statscfg.get(uuid) != null) {
			return true;
		}else {
			return false;
		}
		
	}
	
	public static int getKills (Player p ){
		if(playerexist(p) == true) {
			return statscfg.getInt(p.getUniqueId().toString() + "." + p.getName() + ".kills");
		}else {
			return 0;
		}
	}
	
	public static void setkills(Player p, int kills) {
		String uuid = p.getUniqueId().toString();
		String playername = p.getName();
		
		if(playerexist(p) == true) {
			statscfg.set(uuid + "." + playername + ".kills", kills);
			try {statscfg.save(statsFile);} catch (IOException e) {e.printStackTrace();}	
		}else {
			createPlayer(p);
			setkills(p,kills);
		}
	}
	
	/**
	 * For a new player, adding 3 first creates the entry at 0, then the retry finds it, reads 0
	 * and stores 3; the retry ends after one step because createPlayer's set makes the UUID
	 * section exist in memory even when saving fails.
	 */
	public static void addkills(Player p, int kills) {
		if(playerexist(p) == true) {
			setkills(p, getKills(p) + kills);
		}else 		{
			createPlayer(p);
			addkills(p, kills);
		}
		
	}
	
	public static int getTode (Player p ){
		if(playerexist(p) == true) {
			return statscfg.getInt(p.getUniqueId().toString() + "." + p.getName() + ".tode");
		}else {
			return 0;
		}
	}
	
	public static void setTode(Player p, int tode) {
		String uuid = p.getUniqueId().toString();
		String playername = p.getName();
		
		if(playerexist(p) == true) {
			statscfg.set(uuid + "." + playername + ".tode", tode);
			try {statscfg.save(statsFile);} catch (IOException e) {e.printStackTrace();}	
		}else {
			createPlayer(p);
			setTode(p,tode);
		}
	}
	
	public static void addtode(Player p, int tode) {
		if(playerexist(p) == true) {
			setTode(p, getTode(p) + tode);
		}else 		{
			createPlayer(p);
			addtode(p, tode);
		}
	}
	
}
