/*
 * Tracks kills and deaths per UUID in the StatsKnockbackFFA table through Main.mysql. The add
 * methods first make sure a row exists via createPlayer, then increment the column inside the SQL
 * statement. The getters share get, which returns 0 when there is no row or the query fails.
 */
package de.Velvonex.Stats;

import de.Velvonex.Main.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class mysql_API {

	public static boolean playerExists(String uuid) {
		try {
			ResultSet rs = Main.mysql.query("SELECT * FROM StatsKnockbackFFA WHERE UUID= '" + uuid + "'");
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void createPlayer(String uuid) {
		if (!playerExists(uuid)) {
			// Both counters start at 0, so later increments have a number to add to.
			Main.mysql.update("INSERT INTO StatsKnockbackFFA(UUID, KILLS, DEATHS) VALUES ('" + uuid + "', '0', '0');");
		}
	}

	public static int getKills(String uuid) {
		return get(uuid, "KILLS");
	}

	public static int getDeaths(String uuid) {
		return get(uuid, "DEATHS");
	}

	public static void addKills(String uuid, int kills) {
		createPlayer(uuid);
		// The sum KILLS + n is computed by the database, so no value has to be read first.
		Main.mysql.update("UPDATE StatsKnockbackFFA SET KILLS= KILLS + " + kills + " WHERE UUID= '" + uuid + "';");
	}

	public static void addDeaths(String uuid, int deaths) {
		createPlayer(uuid);
		Main.mysql.update("UPDATE StatsKnockbackFFA SET DEATHS= DEATHS + " + deaths + " WHERE UUID= '" + uuid + "';");
	}

	/**
	 * column is written into the SQL text and read back by that name, so it must be a real column;
	 * only KILLS and DEATHS are passed in.
	 */
	private static int get(String uuid, String column) {
		try {
			ResultSet rs = Main.mysql.query("SELECT " + column + " FROM StatsKnockbackFFA WHERE UUID= '" + uuid + "'");
			if (rs.next()) {
				return rs.getInt(column);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
