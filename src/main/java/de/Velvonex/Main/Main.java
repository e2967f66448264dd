/*
 * Starts the plugin when the server enables it and exposes the running instance statically to
 * other classes. onEnable stores the instance, writes default config, loads error and scoreboard
 * settings, registers event listeners and command executors, then loads kits and maps and picks a
 * random map and kit. After that it starts the scoreboard scheduler and the kit/map change system,
 * opens the BungeeCord outgoing channel, connects the stats API and creates the coins table.
 */
package de.Velvonex.Main;

import de.Velvonex.Commands.Coins;
import de.Velvonex.Commands.Stats;
import de.Velvonex.Commands.build;
import de.Velvonex.Commands.info;
import de.Velvonex.Commands.setSpawn;
import de.Velvonex.Configuration.Scoreboard_Settings;
import de.Velvonex.Kits.KitMapChange;
import de.Velvonex.Kits.Kits;
import de.Velvonex.Kits.KitsListener;
import de.Velvonex.Listener.JoinQuitLogin;
import de.Velvonex.Listener.Settings;
import de.Velvonex.Scoreboard.board;
import de.Velvonex.Settings.Effekte;
import de.Velvonex.Settings.Events;
import de.Velvonex.Stats.API;
import de.Velvonex.Stats.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	@EventHandler
	public void onEnable() {
		
		// This must run first, because the command registrations below and static fields elsewhere
		// reach the plugin through getInstance().
		main = this;
		
		/*Config */
		this.getConfig().options().copyDefaults(true);
		// With copyDefaults on, saving writes any missing default keys into the config file on
		// disk.
		saveConfig();
		
		de.Velvonex.Configuration.Error.loadErrorCfg();
		Scoreboard_Settings.loadScoreboardSettings();
		
		Bukkit.getPluginManager().registerEvents(new JoinQuitLogin(), this);
		Bukkit.getPluginManager().registerEvents(new KitsListener(), this);

		Bukkit.getPluginManager().registerEvents(new Effekte(), this);
		Bukkit.getPluginManager().registerEvents(new Events(), this);

		Bukkit.getPluginManager().registerEvents(new Settings(), this);
		
		
		Main.getInstance().getCommand("set").setExecutor(new setSpawn());
		Main.getInstance().getCommand("build").setExecutor(new build());

		Main.getInstance().getCommand("stats").setExecutor(new Stats());
		Main.getInstance().getCommand("info").setExecutor(new info());
		Main.getInstance().getCommand("coins").setExecutor(new Coins());

		

		// Kits and maps are loaded before the random map and kit are picked, and both picks come
		// before the schedulers below start.
		Kits.loadKits();
		Kits.loadMaps();
		Kits.getRandomMap();
		
		
		System.out.print(Kits.map);
		
		Kits.getRandomkit();
		
		System.out.print(Kits.kit);


		board.startScheduler();
		KitMapChange.startchangeSystem();
		
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		API.connect();	
		
		de.Velvonex.CoinsAPI.API.createTable();
	}
	
	
	
	@EventHandler
	public void onDisable() {
	}
	
	public static MySQL mysql;
	
	public static MySQL getMysql() {
		return mysql;
	}
	
	public static Main main;
	
	/**
	 * Returns null until onEnable has assigned the instance.
	 */
	public static Main getInstance() {
		return main;
	}
	
	
}
