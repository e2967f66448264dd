/*
 * Shows a message in a player's action bar by building a chat packet and sending it directly over
 * the player's server connection.
 */
package de.Velvonex.methoden;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Actionbar {

	/**
	 * The cast requires a CraftBukkit v1_8_R3 player.
	 */
	public static void sendActionBar(Player p, String message) {
		// Typ 2 = Actionbar
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(message), (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
