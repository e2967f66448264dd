/*
 * Holds one JDBC connection to MySQL, opened in the constructor, and runs raw SQL strings over it:
 * update runs writes, query returns a detached copy of the rows. If connecting fails, the error is
 * printed and con stays null, so later calls throw NullPointerException.
 */
package de.Velvonex.Stats;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class MySQL {

	private Connection con;

	public MySQL(String host, String database, String user, String pw, String port) {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", user, pw);
			System.out.println("[KnockIT] MySQL verbunden!");
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(String qry) {
		try (Statement st = con.createStatement()) {
			// SQL errors are printed, not rethrown, so callers see no failure.
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Die Zeilen werden kopiert, damit das Statement gleich wieder geschlossen wird
	public ResultSet query(String qry) throws SQLException {
		try (Statement st = con.createStatement()) {
			CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
			rs.populate(st.executeQuery(qry));
			return rs;
		}
	}
}
