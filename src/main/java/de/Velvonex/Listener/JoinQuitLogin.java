/*
 * Resets each joining player to a fixed starting state and builds the join and quit broadcasts
 * from the plugin config. On join the player is sent to the spawn of the current map, their
 * inventory is cleared, their health is capped, the kit is loaded and two hotbar items are added,
 * and then stats, scoreboard and a coin entry are set up. The two static inventory helpers are
 * also called from the respawn handler in Settings, so join and respawn share the same hotbar
 * layout.
 */
package de.Velvonex.Listener;

import de.Velvonex.Kits.Kits;
import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;
import de.Velvonex.Scoreboard.board;
import de.Velvonex.Stats.API;
import de.Velvonex.methoden.SpawnpointAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinQuitLogin implements Listener {
	File file = variabeln.spawnFile;
	/**
	 * Taken from variabeln.Spawncfg once, when the class is initialised; if that field is
	 * reassigned later, this reference still points to the old config.
	 */
	static YamlConfiguration cfg = variabeln.Spawncfg;

	/**
	 * Join Event
	 */

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		/**
		 * Join Message
		 */
		String join = Main.getInstance().getConfig().getString("Message.Join");
		// %p in the configured text is replaced by the player name, and then & colour codes are
		// turned into section-sign codes.
		join = join.replace("%p", p.getName());
		e.setJoinMessage(variabeln.prefix + ChatColor.translateAlternateColorCodes('&', join));
		try {
			// The key is built from the current map, so a map named Castle reads Spawn.Castle. If
			// an IllegalArgumentException is thrown, the player only gets a message and stays
			// where they joined, and the setup below still runs.
			p.teleport(SpawnpointAPI.getLocation("Spawn." + variabeln.map, cfg));
		} catch (IllegalArgumentException ex) {
			p.sendMessage(variabeln.prefix + "§c§lSpawn wurde nicht gefunden!");
		}

		p.setGameMode(GameMode.SURVIVAL);

		p.setLevel(0);

		p.getInventory().clear();

		// Max health is set before health because health may not exceed the maximum; 6 points is
		// three hearts.
		p.setMaxHealth(6D);
		p.setHealth(6D);
		p.setFoodLevel(20);
		if (p.hasPermission("KnockIT.Premium")) {
			// Both branches load the kit first and then write the slot 7 and slot 8 items, so on
			// join those two items are written last.
			Kits.loadInventory(p);
			setPremiumInv(p);
		} else {
			Kits.loadInventory(p);
			setdefaultInv(p);
		}
		API.createPlayer(p);
		board.setScoreboard(p);
		// A coin entry of 0 is created only when none exists for the UUID, so returning players
		// keep their balance.
		if (de.Velvonex.CoinsAPI.API.playerExists(p.getUniqueId().toString()) == false) {
			de.Velvonex.CoinsAPI.API.setCoins(p.getUniqueId().toString(), 0);

		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		/**
		 * Quit Message
		 */
		String quit = Main.getInstance().getConfig().getString("Message.Quit");
		quit = quit.replace("%p", e.getPlayer().getName());
		e.setQuitMessage(variabeln.prefix + ChatColor.translateAlternateColorCodes('&', quit));

	}

	/**
	 * Puts a named chest in hotbar slot 7 and a named fireball in slot 8, each with a one-line
	 * lore; it currently writes the same items as setdefaultInv.
	 */
	public static void setPremiumInv(Player p) {
		ItemStack forcemap = new ItemStack(Material.CHEST, 1);
		ItemMeta forcemapMeta = forcemap.getItemMeta();
		forcemapMeta.setDisplayName("§a▄ ▆ §c§lSettings §a▆ ▄");

		List<String> loreforcemap = new ArrayList<>();
		loreforcemap.add("§7➥ Rechtsklicken");

		forcemapMeta.setLore(loreforcemap);
		forcemap.setItemMeta(forcemapMeta);
		p.getInventory().setItem(7, forcemap);

		ItemStack leave = new ItemStack(Material.FIREBALL, 1);
		ItemMeta leaveMeta = leave.getItemMeta();
		leaveMeta.setDisplayName("§a▄ ▆ §6§lVerlassen §a▆ ▄");

		List<String> loreleave = new ArrayList<>();
		loreleave.add("§7➥ Rechtsklicken");

		leaveMeta.setLore(loreleave);
		leave.setItemMeta(leaveMeta);
		p.getInventory().setItem(8, leave);
	}

	public static void setdefaultInv(Player p) {
		ItemStack forcemap = new ItemStack(Material.CHEST, 1);
		ItemMeta forcemapMeta = forcemap.getItemMeta();
		forcemapMeta.setDisplayName("§a▄ ▆ §c§lSettings §a▆ ▄");

		List<String> loreforcemap = new ArrayList<>();
		loreforcemap.add("§7➥ Rechtsklicken");

		forcemapMeta.setLore(loreforcemap);
		forcemap.setItemMeta(forcemapMeta);
		p.getInventory().setItem(7, forcemap);

		ItemStack leave = new ItemStack(Material.FIREBALL, 1);
		ItemMeta leaveMeta = leave.getItemMeta();
		leaveMeta.setDisplayName("§a▄ ▆ §6§lVerlassen §a▆ ▄");

		List<String> loreleave = new ArrayList<>();
		loreleave.add("§7➥ Rechtsklicken");

		leaveMeta.setLore(loreleave);
		leave.setItemMeta(leaveMeta);
		p.getInventory().setItem(8, leave);
	}
}
