package de.Velvonex.Configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * <b>Errors Klasse</b>
 * <br> <br>
 * Hier stehen alle Errors aus der Errors.yml Datei
 * 
 *
 */
public class Error {
	
	public static File File = new File("plugins//KnockIT//Settings//Errors.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(File);
	
	
	/**
	 * Schreibt alle Error in die Errors.yml Datei
	 */
	public static void loadErrorCfg() {
		cfg.set("Error.01", "In dieser Zeile muss eine variable mit %variable% stehen! Es darf dort keine Farbe stehen (z.B &a)");
		
		
		try {
			cfg.save(File);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
