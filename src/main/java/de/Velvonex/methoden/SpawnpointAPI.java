/*
 * Saves a Location under one config path as a world name, coordinates, yaw and pitch, and rebuilds
 * it from the same keys.
 */
package de.Velvonex.methoden;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class SpawnpointAPI {

	public static void setLocation(Location loc, String path, File file, YamlConfiguration cfg) {
		// Only the world's name is stored, so getLocation has to look the world up again by that
		// name.
		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		cfg.set(path + ".yaw", loc.getYaw());
		cfg.set(path + ".pitch", loc.getPitch());
		try {
			// Each call writes the whole config to the file. If an IOException occurs, it is
			// printed and the value exists only in memory.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wirft eine IllegalArgumentException, wenn der Pfad nicht gesetzt ist
	 */
	public static Location getLocation(String path, YamlConfiguration cfg) {
		// Missing numeric keys read as 0. Yaw and pitch come back as doubles and are cast to
		// float.
		return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"),
				cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"), (float) cfg.getDouble(path + ".yaw"),
				(float) cfg.getDouble(path + ".pitch"));
	}
}
