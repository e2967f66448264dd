/*
 * Builds ItemStacks with a display name and, optionally, one lore line, an enchantment or a
 * leather dye colour. createItemno sets the type, amount, data value and name, and createItem adds
 * lore to that. The enchantment and colour helpers both start from createItem.
 */
package de.Velvonex.methoden;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class items {

	public static ItemStack createItem(Material material, int amount, int data, String name, String lore) {
		ItemStack item = createItemno(material, amount, data, name);
		ItemMeta meta = item.getItemMeta();
		List<String> lorelist = new ArrayList<>();
		// The lore is always exactly one line containing the given text.
		lorelist.add(lore);
		meta.setLore(lorelist);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack createEnchantmentItem(Material material, int amount, int data, String name, String lore,
			Enchantment enchantment, int level) {
		ItemStack item = createItem(material, amount, data, name, lore);
		// addUnsafeEnchantment accepts any item and any level, so the level is not capped at the
		// enchantment's usual maximum.
		item.addUnsafeEnchantment(enchantment, level);
		return item;
	}

	public static ItemStack createItemno(Material material, int amount, int data, String name) {
		// data is narrowed to a short and becomes the item's damage or variant value.
		ItemStack item = new ItemStack(material, amount, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack colorArmor(String name, Material material, String lore, int amount, int r, int g, int b) {
		ItemStack item = createItem(material, amount, 0, name, lore);
		// The cast works only for leather armour materials. colorArmor always passes a data value
		// of 0.
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		// Color.fromRGB accepts r, g and b only in the range 0–255 and rejects any value outside
		// it.
		meta.setColor(Color.fromRGB(r, g, b));
		item.setItemMeta(meta);
		return item;
	}
}
