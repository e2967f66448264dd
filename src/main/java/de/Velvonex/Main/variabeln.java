/*
 * Holds shared static values: the chat prefix, the no-permission message, the spawn YAML file and
 * the current map name. They are computed once, when the class is first loaded. That first access
 * must therefore come after Main.onEnable has set the instance.
 */
package de.Velvonex.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class variabeln {
	/*Prefix*/
		public static String prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Message.Prefix")) + " §8» §7";
	
	/*Nachrichten*/	
		/*Error*/
			public static String noperm = prefix + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Message.Keine Rechte"));
	/*Files*/
		/*Spawn*/
			public static File spawnFile = new File("plugins//KnockIT//Spawn.yml");
			/**
			 * The spawn file is read only once, at class load, and the result is kept in this
			 * field.
			 */
			public static YamlConfiguration Spawncfg = YamlConfiguration.loadConfiguration(spawnFile);

	/*Maps*/
			public static String map = Main.getInstance().getConfig().getString("Settings.Map.derzeit");

}
