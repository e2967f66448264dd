/*
 * Rewards and announces kill streaks, using the player's experience level as the streak count.
 * setStreak compares that level with fixed milestones (3, 5, 10, 15, 20, then every 10 up to 100).
 * On an exact match it broadcasts a message naming the player and the streak and credits coins
 * through the coins API; any other level does nothing.
 */
package de.Velvonex.Settings;

import de.Velvonex.CoinsAPI.API;
import de.Velvonex.Main.variabeln;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class killstreak
{
/**
 * The test is equality, not crossing a threshold, so coins are paid once per call made while the
 * level sits on a milestone. A level that jumps past a milestone skips it: going from 4 to 6 pays
 * nothing for 5.
 */
public static void setStreak(Player p)
{
	if(p.getLevel() == 3)
	{
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c3er §7Killstreak");
		// At 3 the broadcast goes out before the coins are added; every other milestone adds coins
		// first. The order does not change the result.
		API.addCoins(p.getUniqueId().toString(), 2);
	}
	else if(p.getLevel() == 5)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c5er §7Killstreak");
	}
	else if(p.getLevel() == 10)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c10er §7Killstreak");
	}
	else if(p.getLevel() == 15)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c15er §7Killstreak");
	}
	else if(p.getLevel() == 20)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c20er §7Killstreak");
		
	}
	else if(p.getLevel() == 30)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c30er §7Killstreak");
	}
	else if(p.getLevel() == 40)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c40er §7Killstreak");
	}
	else if(p.getLevel() == 50)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c50er §7Killstreak");
	}
	else if(p.getLevel() == 60)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c60er §7Killstreak");
	}
	else if(p.getLevel() == 70)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c70er §7Killstreak");
	}
	else if(p.getLevel() == 80)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c80er §7Killstreak");
	}
	else if(p.getLevel() == 90)
	{
		API.addCoins(p.getUniqueId().toString(), 2);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c90er §7Killstreak");
	}
	else if(p.getLevel() == 100)
	{
		// Streak 100 pays 50 coins, against 2 at each lower milestone; levels above 100 match no
		// branch and get nothing.
		API.addCoins(p.getUniqueId().toString(), 50);
		Bukkit.broadcastMessage(variabeln.prefix + "§7Der Spieler §a§l" + p.getName() + "§7 hat eine §c100er §7Killstreak");
	}
}

}
