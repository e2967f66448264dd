/*
 * Runs a repeating one-second countdown that shows the remaining time on every online player's
 * action bar and announces the final seconds in chat. At zero it picks a random kit and map,
 * rebuilds each player's inventory, teleports them to the new map's spawn and restarts itself.
 * Separately, two flags block map and kit changes for a configured cooldown, and a delayed task
 * sets each flag back.
 */
package de.Velvonex.Kits;

import de.Velvonex.Listener.JoinQuitLogin;
import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;
import de.Velvonex.methoden.Actionbar;
import de.Velvonex.methoden.SpawnpointAPI;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class KitMapChange {
	
	
	public static   boolean mapchange = true;
	public static   boolean kitchange = true;
	/**
	 * Cooldown in seconds, read once when the class loads; it is multiplied by 20 ticks per second
	 * below, so 30 gives a 600-tick delay.
	 */
	static int cooldown = Main.getInstance().getConfig().getInt("MapKitChange.Cooldown.time");
	static int sched;
	
	
	public static void startcooldownMap() {
		mapchange = false;
		
		new BukkitRunnable() {

			@Override
			public void run() {
				
				mapchange = true;
				for(Player all:Bukkit.getOnlinePlayers()) {
					// Only players holding the permission named in the config get the ready
					// message, though the flag is reset for everyone.
					if(all.hasPermission(Main.getInstance().getConfig().getString("Settings.Erweiterungen"))) {
						all.sendMessage(variabeln.prefix + "§aDu kannst nun die Map ändern!");
					}
				}
				
			}
		}.runTaskLater(Main.getInstance(), cooldown * 20);
	}
	public static void startcooldownKit() {
		kitchange = false;
		
		new BukkitRunnable() {

			@Override
			public void run() {
				
				kitchange = true;
				for(Player all:Bukkit.getOnlinePlayers()) {
					if(all.hasPermission(Main.getInstance().getConfig().getString("Settings.Erweiterungen"))) {
						all.sendMessage(variabeln.prefix + "§aDu kannst nun das Kit ändern!");
					}
				}
				
			}
		}.runTaskLater(Main.getInstance(), cooldown * 20);
	}
	
	
	/**
	 * Starts one above 600 because each tick decrements before displaying, so the first display is
	 * 10:00 and the change fires after 601 seconds.
	 */
	static int timer = 601;
	
	static String message = Main.getInstance().getConfig().getString("Message.Actionbar");
	public static void startchangeSystem() {
		// Skips scheduling when the scheduler reports the stored task id as running, so repeated
		// calls do not stack countdowns.
		if(!Bukkit.getScheduler().isCurrentlyRunning(sched)) {
			
			
			
		sched = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				timer--;
				// Example: timer 125 gives 2 minutes and 5 seconds, shown as 02:05.
				int minutes = (timer % 3600) / 60;
				int seconds = timer % 60;
				String timeString = String.format("%02d:%02d", minutes, seconds);
				
				
				for(Player a:Bukkit.getOnlinePlayers()) {
					Actionbar.sendActionBar(a, variabeln.prefix + "§b" + timeString + "§8 « " + ChatColor.translateAlternateColorCodes('&', message));
				}
				
			if(timer == 60 || timer == 20 || timer == 15) {
				Bukkit.broadcastMessage(variabeln.prefix + "§7Die Map ändert sich in §6" + timer + "§7 Sekunden!");
				for(Player a:Bukkit.getOnlinePlayers()) {
				a.playSound(a.getLocation(), Sound.LAVA_POP, 1, 1); }
			}
			if (timer == 10) {
					Bukkit.broadcastMessage(variabeln.prefix + "§7Die Map ändert sich in §6" + timer + "§7 Sekunden!");
					for(Player a:Bukkit.getOnlinePlayers()) {
					a.playSound(a.getLocation(), Sound.LAVA_POP, 1, 1); }
			}
			if (timer == 5 || timer == 4 || timer == 3 || timer == 2 ) {
				Bukkit.broadcastMessage(variabeln.prefix + "§7Die Map ändert sich in §6" + timer + "§7 Sekunden!");
				for(Player a:Bukkit.getOnlinePlayers()) {
				a.playSound(a.getLocation(), Sound.LAVA_POP, 1, 1); }
			}
			// The last second uses the singular wording and plays no sound.
			if (timer == 1) {
				Bukkit.broadcastMessage(variabeln.prefix + "§7Die Map ändert sich in §6" + timer + "§7 Sekunde!");
			}
				
				
				if(KitMapChange.timer == 0) {
					Kits.getRandomkit();
					Kits.getRandomMap();
					// onStop resets the timer, cancels this task and schedules a fresh one, so the
					// cycle keeps repeating.
					onStop();
				}
				
				
			}
		}, 0, 20); }
	}
	
	
	
	
	public static void onStop() {
		
		timer = 601;
		
		Bukkit.getScheduler().cancelTask(sched);
		
		
		
		for(Player all:Bukkit.getOnlinePlayers()) {
			
			
			// The inventory is cleared before both reload calls, so items from the previous kit
			// are not kept.
			all.getInventory().clear();
			
			JoinQuitLogin.setPremiumInv(all);
			Kits.loadInventory(all);
			
			
			// If finding or teleporting to the current map's spawn throws
			// IllegalArgumentException, the player stays put and only gets an error message, and
			// the loop continues with the next player.
			try {
				
				all.teleport(SpawnpointAPI.getLocation("Spawn." + variabeln.map, cfg));
				
			} catch (IllegalArgumentException e2) {
			

				
				all.sendMessage(variabeln.prefix + "§c§lSpawn wurde nicht gefunden!");
				
			}
			
			
			
			
			
		}
		
		startchangeSystem();
		
	}
	
	File file = variabeln.spawnFile;
	/**
	 * Spawn configuration taken from variabeln, used by onStop to look up the spawn of the current
	 * map.
	 */
	static YamlConfiguration cfg = variabeln.Spawncfg;
	
	
}
