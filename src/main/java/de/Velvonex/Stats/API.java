/*
 * Routes each stats read and write for a Bukkit player to either a MySQL store keyed by the UUID
 * string or the YAML file store, checking File_API.getMode() on every call. The MySQL settings
 * below are read from the plugin config when this class first loads, so Main.getInstance() must
 * already return the loaded plugin by then.
 */
package de.Velvonex.Stats;

import de.Velvonex.Main.Main;

import org.bukkit.entity.Player;

public class API {

	public static void addKills(Player p, int kills) {
		if(File_API.getMode() == "mysql") {
			mysql_API.addKills(p.getUniqueId().toString(), kills);
		} else {
			File_API.addkills(p, kills);
		}
	}
	
	public static void addDeaths(Player p, int deaths) {
		if(File_API.getMode() == "mysql") {
			mysql_API.addDeaths(p.getUniqueId().toString(), deaths);
		} else {
			File_API.addtode(p, deaths);
		}
	}
	
	/**
	 * The existence check comes first, so a player who is already stored is left untouched and
	 * only a missing one gets created in the active store.
	 */
	public static void createPlayer(Player p) {
		if(existPlayer(p) == false) {
			if(File_API.getMode() == "mysql") {
				mysql_API.createPlayer(p.getUniqueId().toString());
			}else {
				File_API.createPlayer(p);
			}
		}
	}
	
	public static boolean existPlayer(Player p) {
		if(File_API.getMode() == "mysql") {
			if(mysql_API.playerExists(p.getUniqueId().toString()) == true) {
				return true;
			}else {
				return false;
			}
		} else {
			if(File_API.playerexist(p) == true) {
				return true;
			}else {
				return false;
			}
		}
	}
	
	public static int getKills(Player p) {
		if(File_API.getMode() == "mysql") {
			return mysql_API.getKills(p.getUniqueId().toString());
		}else {
			return File_API.getKills(p);
		}
	}
	
	public static int getTode(Player p) {
		if(File_API.getMode() == "mysql") {
			return mysql_API.getDeaths(p.getUniqueId().toString());
		}else {
			return File_API.getTode(p);
		}
	}
	
	//MYSQL
	
	static String host = Main.getInstance().getConfig().getString("Settings.Stats.mysql.host");
	static String database = Main.getInstance().getConfig().getString("Settings.Stats.mysql.database");
	static String user = Main.getInstance().getConfig().getString("Settings.Stats.mysql.user");
	static String pw = Main.getInstance().getConfig().getString("Settings.Stats.mysql.pw");
	static String port = Main.getInstance().getConfig().getString("Settings.Stats.mysql.port");
	
	public static void connect() {
		
		if(File_API.getMode() == "mysql") {
			Main.mysql = new MySQL(host, database, user,pw, port);
			// One row per player UUID with KILLS and DEATHS counters; IF NOT EXISTS lets this run
			// on every connect without failing once the table is there.
			Main.mysql.update("CREATE TABLE IF NOT EXISTS StatsKnockbackFFA(UUID varchar(64), KILLS int, DEATHS int);");
		}
	}
	
}
