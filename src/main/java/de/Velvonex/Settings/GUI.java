/*
 * Builds the plugin's 27-slot settings menus and opens them for a player: a main menu, a premium
 * menu, and kit, effect and map sub-menus. Each method creates a fresh inventory with no holder,
 * fills fixed slots with items from items.createItemno or items.colorArmor, and ends with
 * p.openInventory, so nothing carries over between calls. The only shared state is the three
 * static map names, which are read from the plugin config once when the class is initialized and
 * reused by every map menu. The main menu also reads the player's kills, deaths and coins each
 * time it opens.
 */
package de.Velvonex.Settings;

import de.Velvonex.Commands.Stats;
import de.Velvonex.Main.Main;
import de.Velvonex.Stats.API;
import de.Velvonex.Stats.File_API;
import de.Velvonex.methoden.items;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class GUI
{

	/**
	 * Kit menu layout: slots 0-9 and 17-25 are frame panes, the six kits sit in 10-15, slot 16 is
	 * a placeholder and slot 26 is a back button. The items carry only a display name, so this
	 * method just shows them.
	 */
	public static void openInventoryKits(Player p)
	{
		// The holder is null, so the colored title is the only thing set on the inventory that
		// tells these menus apart.
		Inventory inv = Bukkit.createInventory(null, 	27, "§cSettings §7× §eKITS");
		inv.setItem(0, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(1, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(2, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(3, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(4, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(5, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(6, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(7, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(8, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(9, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(10, items.createItemno(Material.FISHING_ROD, 1, 0, "§0✘ §9Angler §0✘"));
		inv.setItem(11, items.createItemno(Material.FLINT_AND_STEEL, 1, 0, "§0✘ §eJetpack §0✘"));
		inv.setItem(12, items.createItemno(Material.BOW, 1, 0, "§0✘ §2Bogen §0✘"));
		inv.setItem(13, items.createItemno(Material.BLAZE_ROD, 1, 0, "§0✘ §6Rettung §0✘"));
		inv.setItem(14, items.createItemno(Material.FISHING_ROD, 1, 0, "§0✘ §aEnterhaken §0✘"));
		inv.setItem(15, items.createItemno(Material.STICK, 1, 0, "§0✘ §bKnock II §0✘"));
		inv.setItem(16, items.createItemno(Material.BARRIER, 1, 0, "§0✘ §cComing soon §0✘"));
		inv.setItem(17, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(18, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(19, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(20, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(21, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(22, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(23, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(24, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(25, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		// Slot 26 is the bottom-right corner of the three rows of nine, the same back-button
		// position used by the kit, effect and map menus.
		inv.setItem(26, items.createItemno(Material.BARRIER, 1, 0, "§c<< Zurück"));
 		p.openInventory(inv);
	}
	/**
	 * Effect menu with the same frame and back button as the kit menu, but slots 10-13 show effect
	 * boots whose lore depends on the player's permissions.
	 */
	public static void openInventoryEffekts(Player p)
	{
		Inventory inv = Bukkit.createInventory(null, 	27, "§cSettings §7× §6Effekte");
		inv.setItem(0, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(1, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(2, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(3, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(4, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(5, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(6, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(7, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(8, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(9, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		// Each effect slot shows the same boots and name either way; only the lore changes. It
		// reads as bought when the player holds the matching System.KnockIT permission and shows a
		// 2000-coin price otherwise, so the permission is the only ownership check here.
		if(p.hasPermission("System.KnockIT.Herzen"))
		{
		inv.setItem(10, items.colorArmor("§0✘ §4Herzen §0✘", Material.LEATHER_BOOTS,
				"§7Preis: §aGekauft", 1, 255, 0, 0));
		}else
		{
			
			inv.setItem(10, items.colorArmor("§0✘ §4Herzen §0✘", Material.LEATHER_BOOTS,
					"§7Preis: §c2000 Coins", 1, 255, 0, 0));
			
		}
		if(p.hasPermission("System.KnockIT.Lava"))
		{
		inv.setItem(11, items.colorArmor("§0✘ §6Lava §0✘", Material.LEATHER_BOOTS,
				"§7Preis: §aGekauft", 1, 255, 255, 0));
		}else
		{
			
			inv.setItem(11, items.colorArmor("§0✘ §6Lava §0✘", Material.LEATHER_BOOTS,
					"§7Preis: §c2000 Coins", 1, 255, 255, 0));
			
		}
		if(p.hasPermission("System.KnockIT.Smoke"))
		{
		inv.setItem(12, items.colorArmor("§0✘ §7Smoke §0✘", Material.LEATHER_BOOTS,
				"§7Preis: §aGekauft", 1, 128,128,128));
		}else
		{
			
			inv.setItem(12, items.colorArmor("§0✘ §7Smoke §0✘", Material.LEATHER_BOOTS,
					"§7Preis: §c2000 Coins", 1, 128,128,128));
			
		}
		if(p.hasPermission("System.KnockIT.Wasser"))
		{
		inv.setItem(13, items.colorArmor("§0✘ §9Wasser §0✘", Material.LEATHER_BOOTS,
				"§7Preis: §aGekauft", 1, 0,0,255));
		}else
		{
			
			inv.setItem(13, items.colorArmor("§0✘ §9Wasser §0✘", Material.LEATHER_BOOTS,
					"§7Preis: §c2000 Coins", 1, 0,0,255));
			
		}
		
		// Slots 14 and 15 use data value 15 instead of the 0 used by every frame pane, so they
		// look different from the frame.
		inv.setItem(14, items.createItemno(Material.STAINED_GLASS_PANE, 1, 15, ""));
		inv.setItem(15, items.createItemno(Material.STAINED_GLASS_PANE, 1, 15, ""));
		inv.setItem(16, items.createItemno(Material.BARRIER, 1, 0, "§0✘ §cComing soon §0✘"));
		inv.setItem(17, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(18, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(19, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(20, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(21, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(22, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(23, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(24, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(25, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		
		inv.setItem(26, items.createItemno(Material.BARRIER, 1, 0, "§c<< Zurück"));
 		p.openInventory(inv);
}
	/**
	 * Main menu with no frame: effects entry in slot 10, a stats head in slot 13 and the premium
	 * entry in slot 16; the stats are fetched fresh on every open.
	 */
	public static void openInventory(Player p)
	{
		int kills = API.getKills(p);
		int tode = API.getTode(p);
		// Both counts are int, so one is cast to double first; without the cast 7/2 gives 3, with
		// it 3.5. When tode is 0 the result is Infinity, or NaN if kills is also 0, and that text
		// goes into the lore unchanged.
		double KD = (double)kills/tode;
		Inventory inv = Bukkit.createInventory(null, 	27, "§cSettings §7× §aALL");
inv.setItem(10, items.createItemno(Material.BLAZE_POWDER, 1, 0, "§0✘ §6Effekte §0✘"));

// Durability 3 selects the player-head variant of SKULL_ITEM, which lets the SkullMeta owner set
// below show this player's head.
ItemStack i = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

SkullMeta sm = (SkullMeta) i.getItemMeta();

sm.setOwner(p.getName());

sm.setDisplayName("§0✘ §6Stats §0✘");
List<String> lore = new ArrayList<>();
// Empty strings pad the lore with a blank line above and below the stat lines.
lore.add("");
lore.add("§7Kills §8» §e" + kills);
lore.add("§7Tode §8» §e" + tode);
lore.add("§7KD §8» §e" + KD);
// Putting the constant first means a null mode skips the line instead of throwing; the rank line
// only appears in mysql mode, so the lore has one extra line there.
if("mysql".equals(File_API.getMode()))
{
lore.add("§7Rang §8» §e" +Stats.getUserRanking(p.getUniqueId().toString()));
}
// The fully qualified name is needed because the imported API refers to the stats class, not the
// coins one.
lore.add("§7Coins §8» §e" + de.Velvonex.CoinsAPI.API.getCoins(p.getUniqueId().toString()));
lore.add("");
sm.setLore(lore);
i.setItemMeta(sm);
inv.setItem(13, i);
inv.setItem(16, items.createItemno(Material.CHEST, 1, 0, "§0✘ §cErweiterungen §7[ §6Premium §7] §0✘"));
 		p.openInventory(inv);
	}
	/**
	 * Premium menu: only slots 11 and 15 are filled, with no frame panes and no back button.
	 */
	public static void openInventoryErweitert(Player p)
	{
		
		Inventory inv = Bukkit.createInventory(null, 	27, "§cSettings §7× §6PREMIUM");
		inv.setItem(11, items.createItemno(Material.DIAMOND, 1, 0, "§0✘ §bMap Wechseln §0✘"));
		inv.setItem(15, items.createItemno(Material.NETHER_STAR, 1, 0, "§0✘ §6Kit Wechseln §0✘"));
		
		
		p.openInventory(inv);
	}
	/**
	 * These three are static, so they are read once when the class is first initialized; later
	 * config changes do not reach the map menu until the class is loaded again.
	 */
	public static String Map1 = Main.getInstance().getConfig().getString("Settings.Map.Map1");
	public static String Map2 = Main.getInstance().getConfig().getString("Settings.Map.Map2");
	public static String Map3 = Main.getInstance().getConfig().getString("Settings.Map.Map3");
	/**
	 * Map menu with the same frame and back button as the kit menu; slots 10-12 show the three
	 * configured map names, and 13-15 use the data-15 panes.
	 */
	public static void openInventoryMapChange(Player p)
	{
		Inventory inv = Bukkit.createInventory(null, 	27, "§cSettings §7× §bMaps");
		inv.setItem(0, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(1, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(2, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(3, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(4, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(5, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(6, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(7, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(8, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(9, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		// If a config key is missing, getString returns null, and the label then reads null
		// between the markers.
		inv.setItem(10, items.createItemno(Material.PAPER, 1, 0, "§0✘ §a" + Map1+ " §0✘"));
		inv.setItem(11, items.createItemno(Material.PAPER, 1, 0, "§0✘ §a" + Map2 + " §0✘"));
		inv.setItem(12, items.createItemno(Material.PAPER, 1, 0, "§0✘ §a" + Map3 + " §0✘"));
		inv.setItem(13, items.createItemno(Material.STAINED_GLASS_PANE, 1, 15, ""));
		inv.setItem(14, items.createItemno(Material.STAINED_GLASS_PANE, 1, 15, ""));
		inv.setItem(15, items.createItemno(Material.STAINED_GLASS_PANE, 1, 15, ""));
		inv.setItem(16, items.createItemno(Material.BARRIER, 1, 0, "§0✘ §cComing soon §0✘"));
		inv.setItem(17, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(18, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(19, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(20, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(21, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(22, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(23, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(24, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(25, items.createItemno(Material.STAINED_GLASS_PANE, 1, 0, ""));
		inv.setItem(26, items.createItemno(Material.BARRIER, 1, 0, "§c<< Zurück"));
 		p.openInventory(inv);
	
	}
}
