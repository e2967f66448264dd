/*
 * Holds the current kit and map as shared static state and picks new ones at random, leaving out
 * the current pick. loadKits fills the kit list and loadMaps fills the map list from the three GUI
 * map names. Each draw removes the current entry, draws from what is left, then clears and refills
 * the list. loadInventory gives a player the items of the current kit, while changeKit and
 * changeMap set a choice directly and then call KitMapChange.onStop.
 */
package de.Velvonex.Kits;

import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;
import de.Velvonex.Settings.GUI;
import de.Velvonex.methoden.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class Kits {
	
	public static List<String> kits = new ArrayList<>();
	public static String kit = "Angler";
	
	public static List<String> maps = new ArrayList<>();
	/**
	 * Stays null until it is set; while it matches none of the three GUI maps, getRandomMap draws
	 * from the full list.
	 */
	public static String map = null;
	
	/**
	 * Must run before getRandomMap, which calls maps.get on this list; with an empty list,
	 * nextInt(0) throws.
	 */
	public static void loadMaps() {
		
		maps.add(GUI.Map1);
		maps.add(GUI.Map2);
		maps.add(GUI.Map3);
		
	}
	/**
	 * Removes one occurrence of each map name, so a following loadMaps puts the three names back
	 * in fixed order.
	 */
	public static void removeMaps() {
		maps.remove(GUI.Map1);
		maps.remove(GUI.Map2);
		maps.remove(GUI.Map3);
	}
	public static void getRandomMap() {
		
		

		// Removing the current map leaves two entries, so nextInt(2) picks one of the other two;
		// with Map1 current, the result is Map2 or Map3.
		if(map == GUI.Map1) {
			maps.remove(GUI.Map1);
			Random r = new Random();
			String rs = null;
			rs = maps.get(r.nextInt(maps.size()));
			map = rs;
			variabeln.map = rs;
			// The new map is stored in this field, in variabeln.map and in the config key
			// Settings.Map.derzeit, which is then saved.
			Main.getInstance().getConfig().set("Settings.Map.derzeit", rs);
			Main.getInstance().saveConfig();
			removeMaps();
			loadMaps();
			return;
		}
		if(map == GUI.Map2) {
			maps.remove(GUI.Map2);
			Random r = new Random();
			String rs = null;
			rs = maps.get(r.nextInt(maps.size()));
			map = rs;
			variabeln.map = rs;
			Main.getInstance().getConfig().set("Settings.Map.derzeit", rs);
			Main.getInstance().saveConfig();
			removeMaps();
			loadMaps();
			return;
		}
		if(map == GUI.Map3) {
			maps.remove(GUI.Map3);
			Random r = new Random();
			String rs = null;
			rs = maps.get(r.nextInt(maps.size()));
			map = rs;
			variabeln.map = rs;
			Main.getInstance().getConfig().set("Settings.Map.derzeit", rs);
			Main.getInstance().saveConfig();
			removeMaps();
			loadMaps();
			return;
		}
		
		

		// Reached when map matches none of the three GUI maps, for example null on the first call,
		// so every map is a candidate.
		Random r = new Random();
		String rs = null;
		rs = maps.get(r.nextInt(maps.size()));
		map = rs;
		variabeln.map = rs;
		Main.getInstance().getConfig().set("Settings.Map.derzeit", rs);
		Main.getInstance().saveConfig();
		removeMaps();
		loadMaps();
		
		
	}
	
	public static void loadKits() {
		kits.add("Angler");
		kits.add("Enterhaken");
		kits.add("Jetpack");
		kits.add("Bow");
		kits.add("Rettung");
		kits.add("KnockII");
	}
	public static void removeKits() {
		kits.remove("Angler");
		kits.remove("Enterhaken");
		kits.remove("Jetpack");
		kits.remove("Bow");
		kits.remove("Rettung");
		kits.remove("KnockII");
	}
	/**
	 * There is no fallback draw here: if kit matches none of the six names, both kit and the list
	 * stay unchanged.
	 */
	public static void getRandomkit() {
		
		// Removing the current kit leaves five names, so nextInt(5) yields a different kit; from
		// Angler, the result is Enterhaken, Jetpack, Bow, Rettung or KnockII.
		if(kit == "Angler") {
			kits.remove("Angler");
			Random r = new Random();
			String rs = null;
			rs = kits.get(r.nextInt(kits.size()));
			kit = rs;
			removeKits();
			loadKits();
			return;
		}
		if(kit == "Enterhaken") {
			kits.remove("Enterhaken");
			Random r = new Random();
			String rs = null;
			rs = kits.get(r.nextInt(kits.size()));
			kit = rs;
			removeKits();
			loadKits();
			return;
		}
		if(kit == "Jetpack") {
			kits.remove("Jetpack");
			Random r = new Random();
			String rs = null;
			rs = kits.get(r.nextInt(kits.size()));
			kit = rs;
			removeKits();
			loadKits();
			return;
		}
		if(kit == "Bow") {
			kits.remove("Bow");
			Random r = new Random();
			String rs = null;
			rs = kits.get(r.nextInt(kits.size()));
			kit = rs;
			removeKits();
			loadKits();
			return;
		}
		if(kit == "Rettung") {
			kits.remove("Rettung");
			Random r = new Random();
			String rs = null;
			rs = kits.get(r.nextInt(kits.size()));
			kit = rs;
			removeKits();
			loadKits();
			return;
		}
		if(kit == "KnockII") {
			kits.remove("KnockII");
			Random r = new Random();
			String rs = null;
			rs = kits.get(r.nextInt(kits.size()));
			kit = rs;
			removeKits();
			loadKits();
			return;
		}
		
		
	}
	/**
	 * Only the named slots are overwritten, and other slots are left as they are. Every kit puts a
	 * knockback stick in slot 0, at level 2 for KnockII and level 1 otherwise. All kits except
	 * KnockII put their item in slot 1, and Bow also puts one arrow in slot 6; an unknown kit
	 * changes nothing.
	 */
	public static void loadInventory(Player p) {
		
		
		
		if(kit == "Angler") {
		
		p.getInventory().setItem(1, items.createItem(Material.FISHING_ROD, 1, 0, "§a▄ ▆ §9§lAngel §a▆ ▄", ""));
		p.getInventory().setItem(0, items.createEnchantmentItem(Material.STICK, 1, 0, "§a▄ ▆ §e§lKnockback Stick §a▆ ▄", "§7Damit kannst du Spieler ins nichts schlagen!", Enchantment.KNOCKBACK, 1));
		return;
		}
		if (kit == "Enterhaken") {
			p.getInventory().setItem(1, items.createItem(Material.FISHING_ROD, 1, 0, "§a▄ ▆ §6§lEnterhaken §a▆ ▄", ""));
			p.getInventory().setItem(0, items.createEnchantmentItem(Material.STICK, 1, 0, "§a▄ ▆ §e§lKnockback Stick §a▆ ▄", "§7Damit kannst du Spieler ins nichts schlagen!", Enchantment.KNOCKBACK, 1));
			return;
			}
		if (kit == "Jetpack") {
		
			p.getInventory().setItem(1, items.createItem(Material.FLINT_AND_STEEL, 1, 0, "§a▄ ▆ §b§lJetpack §a▆ ▄", ""));
			p.getInventory().setItem(0, items.createEnchantmentItem(Material.STICK, 1, 0, "§a▄ ▆ §e§lKnockback Stick §a▆ ▄", "§7Damit kannst du Spieler ins nichts schlagen!", Enchantment.KNOCKBACK, 1));
			
			return;
			}
		if (kit == "Bow") {
	
			p.getInventory().setItem(6, items.createItem(Material.ARROW, 1, 0, "§a▄ ▆ §4§lPfeil §a▆ ▄", ""));
			p.getInventory().setItem(1, items.createEnchantmentItem(Material.BOW, 1, 0, "§a▄ ▆ §2§lBogen §a▆ ▄", "", Enchantment.ARROW_KNOCKBACK, 2));
			p.getInventory().setItem(0, items.createEnchantmentItem(Material.STICK, 1, 0, "§a▄ ▆ §e§lKnockback Stick §a▆ ▄", "§7Damit kannst du Spieler ins nichts schlagen!", Enchantment.KNOCKBACK, 1));
			
			
			return;
			}
		if (kit == "Rettung") {
		
			p.getInventory().setItem(1, items.createItem(Material.BLAZE_ROD, 1, 0, "§a▄ ▆ §6§lRettungsplattform §a▆ ▄", ""));
			p.getInventory().setItem(0, items.createEnchantmentItem(Material.STICK, 1, 0, "§a▄ ▆ §e§lKnockback Stick §a▆ ▄", "§7Damit kannst du Spieler ins nichts schlagen!", Enchantment.KNOCKBACK, 1));
			
			return;
				}
		if (kit == "KnockII") {
			p.getInventory().setItem(0, items.createEnchantmentItem(Material.STICK, 1, 0, "§a▄ ▆ §e§lKnockback Stick §a▆ ▄", "§7Damit kannst du Spieler ins nichts schlagen!", Enchantment.KNOCKBACK, 2));
			return;
				}
		
	}
	

	
	
	/**
	 * Sets the kit directly, without the draw that excludes the current kit.
	 */
	public static void changeKit(String kitchange) {
		kit = kitchange;
		
		KitMapChange.onStop();
	}
	public static void changeMap(String mapchange) {
		map = mapchange;
		// Stores the map in the same three places as getRandomMap, but the config change is not
		// saved here.
		Main.getInstance().getConfig().set("Settings.Map.derzeit", mapchange);
		variabeln.map = mapchange;
		KitMapChange.onStop();
	}
}
