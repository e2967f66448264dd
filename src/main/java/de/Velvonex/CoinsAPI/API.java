/*
 * Stores a coin balance per UUID in the Coins table through Main.mysql. setCoins picks UPDATE or
 * INSERT by first checking for a row, and addCoins and removeCoins read the balance, adjust it and
 * write it back through setCoins.
 */
package de.Velvonex.CoinsAPI;

import de.Velvonex.Main.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class API {

	public static void createTable() {
		Main.mysql.update("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), COINS int);");
	}

	/**
	 * True only when a row for the UUID exists. A SQLException is printed and reported as false,
	 * so setCoins then inserts.
	 */
	public static boolean playerExists(String uuid) {
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM Coins WHERE UUID= '" + uuid + "'");
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static int getCoins(String uuid) {
		try {
			ResultSet rs = Main.mysql.query("SELECT COINS FROM Coins WHERE UUID= '" + uuid + "'");
			// A missing row and a failed query both give 0, so addCoins on a new player starts
			// from 0.
			if (rs.next()) {
				return rs.getInt("COINS");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void setCoins(String uuid, int coins) {
		if (playerExists(uuid)) {
			Main.mysql.update("UPDATE Coins SET COINS= '" + coins + "' WHERE UUID= '" + uuid + "';");
		} else {
			Main.mysql.update("INSERT INTO Coins(UUID, COINS) VALUES ('" + uuid + "', '" + coins + "');");
		}
	}

	public static void addCoins(String uuid, int coins) {
		setCoins(uuid, getCoins(uuid) + coins);
	}

	public static void removeCoins(String uuid, int coins) {
		// Example: with a balance of 10, removing 15 writes -5, since nothing here keeps the
		// balance at zero or above.
		setCoins(uuid, getCoins(uuid) - coins);
	}
}
