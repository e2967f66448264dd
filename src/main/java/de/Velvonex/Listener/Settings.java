/*
 * Sets the arena rules through Bukkit event handlers. A player who falls below the configured void
 * height for the current map is sent to spawn and killed, and gold pressure plates launch players
 * forward. Hits deal no damage and are cancelled above a configured height, while fall damage,
 * hunger and weather changes are blocked. Deaths keep the inventory, credit kills and deaths to
 * the stats API, and respawn the player at once into a reloaded kit. Only players in the static
 * build list may break, place, drop or pick up items. Chat is rebuilt from rank settings read at
 * class initialisation, and the server list ping shows the current map and kit.
 */
package de.Velvonex.Listener;

import de.Velvonex.Kits.Kits;
import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;
import de.Velvonex.Settings.killstreak;
import de.Velvonex.Stats.API;
import de.Velvonex.methoden.SpawnpointAPI;
import de.Velvonex.methoden.items;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Settings implements Listener {

	/**
	 * Players allowed to build, drop and pick up items; the four handlers below stop everyone
	 * else. The list starts empty, so players must be added to it and removed from it by other
	 * code.
	 */
	public static ArrayList<Player> build = new ArrayList<>();

	File file = variabeln.spawnFile;
	/**
	 * Spawn config reference captured at class initialisation; it is shared by onMove and the
	 * delayed respawn teleport.
	 */
	static YamlConfiguration cfg = variabeln.Spawncfg;

	/**
	 * Bewegungen
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		// The threshold is read per map, for example void.Castle. At or below it, the player is
		// moved to spawn, set to 0 health and respawned straight away.
		if (p.getLocation().getY() <= cfg.getInt("void." + variabeln.map)) {
			p.teleport(SpawnpointAPI.getLocation("Spawn." + variabeln.map, cfg));
			p.setHealth(0D);
			p.spigot().respawn();

		}

		if (p.getLocation().getBlock().getType() == Material.GOLD_PLATE) {
			// The launch vector is the look direction scaled by 3, with its Y replaced by 1.
			// Looking straight along +X gives (3, 1, 0); looking up or down shrinks the horizontal
			// part.
			Vector v = p.getLocation().getDirection().multiply(3).setY(1);
			p.setVelocity(v);
			p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 3);
			p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 3.0F, 2.0F);
		}
	}

	/**
	 * Fall Damage
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Only fall damage is cancelled here; every other cause passes through.
		if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Damage is zeroed for every entity-on-entity hit. The stick check below only repeats this
		// for players holding a stick.
		e.setDamage(0);
		// The hit is cancelled outright when the attacker stands at or above Settings.NoPvPHöhe.
		// With a value of 100, an attacker at Y 100 cannot hit at all.
		if (e.getDamager().getLocation().getY() >= Main.getInstance().getConfig().getInt("Settings.NoPvPHöhe")) {
			e.setCancelled(true);
		}
		if (e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			if (p.getItemInHand().getType().equals(Material.STICK)) {
				e.setDamage(0D);
			}
		}
	}

	/**
	 * Death
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		// Keeping the inventory and clearing the death message make the death silent, with no
		// items dropped before the forced respawn.
		e.setKeepInventory(true);
		e.setDeathMessage(null);
		
		Player p = e.getEntity();
		// getKiller is null when no player is credited with the death; in that case only a death
		// is recorded.
		Player k = p.getKiller();
		p.spigot().respawn();
		if (k != null) {
			p.sendMessage(variabeln.prefix + "§cDu wurdest von §e" + k.getName() + "§c getötet!");
			k.sendMessage(variabeln.prefix + "§aDu hast §e" + p.getName() + "§a getötet!");
			// The experience level serves as a visible kill counter, and it is reset to 0 on join.
			k.setLevel(k.getLevel() + 1);
			killstreak.setStreak(k);
			API.addDeaths(p, 1);
			API.addKills(k, 1);
			// Kits.kit is a single shared value, so every killer gets an arrow whenever the active
			// kit is Bow.
			if ("Bow".equals(Kits.kit)) {
				k.getInventory().addItem(items.createItem(Material.ARROW, 1, 0, "§a▄ ▆ §4§lPfeil §a▆ ▄", ""));
			}
		} else {
			p.sendMessage(variabeln.prefix + "§cDu bist gestorben!");
			API.addDeaths(p, 1);
		}

	}

	/**
	 * Anderes
	 */
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onWeather(WeatherChangeEvent e) {
		e.setCancelled(true);
	}

	/**
	 * Respawn
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {

		Player p = e.getPlayer();

		p.getInventory().clear();

		// The teleport runs 2 ticks later so that it happens after the server has placed the
		// respawned player at the respawn location, which would otherwise override it.
		new BukkitRunnable() {

			@Override
			public void run() {

				p.teleport(SpawnpointAPI.getLocation("Spawn." + variabeln.map, cfg));

			}
		}.runTaskLater(Main.getInstance(), 2);

		// Here the hotbar items are set before the kit is loaded, the reverse of the join order,
		// so anything the kit puts in slots 7 or 8 stays on respawn.
		if (p.hasPermission("KnockIT.Premium")) {
			JoinQuitLogin.setPremiumInv(p);
			Kits.loadInventory(p);

		} else {
			JoinQuitLogin.setdefaultInv(p);
			Kits.loadInventory(p);
		}
	}

	/**
	 * Block Break Event
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Break, place, drop and pickup are all gated on the same build list, matched by player
		// object.
		if (!build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	/**
	 * Block place Event
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	/**
	 * Drop event
	 */
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {

		if (!build.contains(e.getPlayer())) {

			e.setCancelled(true);

		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		if (!build.contains(e.getPlayer())) {

			e.setCancelled(true);

		}
	}

	/**
	 * These rank values are read once, when the class is initialised, so Main.getInstance must
	 * already return the plugin by then, and later config edits are not seen by these fields.
	 */
	@SuppressWarnings("deprecation")
	static String OwnerPermissions = Main.getInstance().getConfig().getString("Scoreboard.Owner.Permissions");
	static String Owner = Main.getInstance().getConfig().getString("Scoreboard.Owner.Chat");
	static String OwnerTab = Main.getInstance().getConfig().getString("Scoreboard.Owner.Tab");
	static String Ownercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Owner.Color"));
	
	static String AdminPermissions = Main.getInstance().getConfig().getString("Scoreboard.Admin.Permissions");
	static String Admin = Main.getInstance().getConfig().getString("Scoreboard.Admin.Chat");
	static String admincolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Admin.Color"));

	static String DeveloperPermissions = Main.getInstance().getConfig().getString("Scoreboard.Developer.Permissions");
	static String Developer = Main.getInstance().getConfig().getString("Scoreboard.Developer.Chat");
	static String devcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Developer.Color"));
	
	static String SrModPermissions = Main.getInstance().getConfig().getString("Scoreboard.SrMod.Permissions");
	static String SrMod = Main.getInstance().getConfig().getString("Scoreboard.SrMod.Chat");
	static String Srmodcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.SrMod.Color"));
	static String SrModTab = Main.getInstance().getConfig().getString("Scoreboard.SrMod.Tab");
	
	static String ModPermissions = Main.getInstance().getConfig().getString("Scoreboard.Mod.Permissions");
	static String Mod = Main.getInstance().getConfig().getString("Scoreboard.Mod.Chat");
	static String modcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Mod.Color"));
	
	static String SupporterPermissions = Main.getInstance().getConfig().getString("Scoreboard.Supporter.Permissions");
	static String Supporter = Main.getInstance().getConfig().getString("Scoreboard.Supporter.Chat");
	static String supcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Supporter.Color"));
	
	static String Builderpermissions =Main.getInstance().getConfig().getString("Scoreboard.Builder.Permissions");
	static String Builder = Main.getInstance().getConfig().getString("Scoreboard.Builder.Chat");
	static String Buildercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Builder.Color"));
	
	static String YouTuberPermissions = Main.getInstance().getConfig().getString("Scoreboard.YouTuber.Permissions");
	static String YouTuber = Main.getInstance().getConfig().getString("Scoreboard.YouTuber.Chat");
	static String YouTubercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.YouTuber.Color"));
	
	static String TwitchPermissions = Main.getInstance().getConfig().getString("Scoreboard.Twitch.Permissions");
	static String Twitch = Main.getInstance().getConfig().getString("Scoreboard.Twitch.Chat");
	static String Twitchcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Twitch.Color"));
	
	static String Premiumppermissions = Main.getInstance().getConfig().getString("Scoreboard.Premium+.Permissions");
	static String Premiump = Main.getInstance().getConfig().getString("Scoreboard.Premium+.Chat");
	static String premiumpcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Premium+.Color"));

	static String PremiumPermissions = Main.getInstance().getConfig().getString("Scoreboard.Premium.Permissions");
	static String Premium = Main.getInstance().getConfig().getString("Scoreboard.Premium.Chat");
	static String premiumcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Premium.Color"));

	static String Member = Main.getInstance().getConfig().getString("Scoreboard.Member.Chat");
	static String Membercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Scoreboard.Member.Color"));

	
	/**
	 * The two filler strings sit between the rank text and the name, and between the name and the
	 * message.
	 */
	static String lfüller1 = ChatColor.translateAlternateColorCodes('&',Main.getInstance().getConfig().getString("Scoreboard.Chatlückenfüller1"));
	static String lfüller2 = ChatColor.translateAlternateColorCodes('&',Main.getInstance().getConfig().getString("Scoreboard.Chatlückenfüller2"));
	
	
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();

		// The original message is cancelled and a rebuilt line is broadcast instead; the first
		// matching permission in the chain below picks the format.
		e.setCancelled(true);

		// Order decides the rank, so a player holding both the Admin and Mod permissions gets the
		// Admin format. Each line is colour, rank text, filler 1, colour, name, filler 2, then the
		// raw message, so & codes typed by the player are not translated.
		if (p.hasPermission(OwnerPermissions)) {
			Bukkit.broadcastMessage(Ownercolor + Owner +  lfüller1  + Ownercolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(AdminPermissions)) {
			Bukkit.broadcastMessage(admincolor + Admin + lfüller1 +  admincolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(DeveloperPermissions)) {
			Bukkit.broadcastMessage(devcolor + Developer + lfüller1 +  devcolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(SrModPermissions)) {
			Bukkit.broadcastMessage(Srmodcolor + SrMod + lfüller1 +  Srmodcolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(ModPermissions)) {
			Bukkit.broadcastMessage(modcolor + Mod + lfüller1 +  modcolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(SupporterPermissions)) {
			Bukkit.broadcastMessage(supcolor + Supporter + lfüller1 +  supcolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(Builderpermissions)) {
			Bukkit.broadcastMessage(Buildercolor + Builder + lfüller1 +  Buildercolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(YouTuberPermissions)) {
			Bukkit.broadcastMessage(YouTubercolor + YouTuber + lfüller1 +  YouTubercolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(TwitchPermissions)) {
			Bukkit.broadcastMessage(Twitchcolor + Twitch + lfüller1 +  Twitchcolor + p.getName() + lfüller2 + e.getMessage());
		} else if (p.hasPermission(Premiumppermissions)) {
			Bukkit.broadcastMessage(premiumpcolor + Premiump + lfüller1 + premiumpcolor + p.getName() + lfüller2 + e.getMessage());
		}else if (p.hasPermission(PremiumPermissions)) {
			Bukkit.broadcastMessage(premiumcolor + Premium + lfüller1 + premiumcolor + p.getName() + lfüller2 + e.getMessage());
		} else {
			// Anyone who matches none of the permissions above is formatted as Member.
			Bukkit.broadcastMessage(Membercolor + Member + lfüller1 + Membercolor + p.getName()  + lfüller2 + e.getMessage());
		}

	}

	@EventHandler
	public void ping(ServerListPingEvent e) {

		// The max player count shown in the server list comes from Settings.maxplayer. The MOTD
		// has the current map on its first line and the active kit on its second.
		e.setMaxPlayers(Main.getInstance().getConfig().getInt("Settings.maxplayer"));
		e.setMotd("§a" + variabeln.map + "\n§e" + Kits.kit);

	}

}
