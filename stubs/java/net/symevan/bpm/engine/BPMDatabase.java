/*
 * Stand-in for the BPM platform: the embedded H2 database that the stand-in engine, client and
 * org model read. It opens the system property bpm.url where it is set, else an in-memory
 * database that it fills once from bpm-seed.sql (stubs/resources).
 */
package net.symevan.bpm.engine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.jdbcx.JdbcConnectionPool;

public class BPMDatabase {
	private static final String MEMORY_URL = "jdbc:h2:mem:bpm;DB_CLOSE_DELAY=-1";
	private static JdbcConnectionPool pool;

	/**
	 * A connection from a pool opened once, whose open connections keep the database open for the
	 * life of the app: a file database is not closed (and compacted) after each query.
	 */
	private static synchronized Connection connect() throws SQLException {
		if (pool == null) {
			String url = System.getProperty("bpm.url");
			JdbcConnectionPool opened = JdbcConnectionPool.create(url != null ? url : MEMORY_URL, "sa", "");
			if (url == null) {
				try (Connection con = opened.getConnection()) {
					con.createStatement().execute("RUNSCRIPT FROM 'classpath:/bpm-seed.sql'");
				}
			}
			pool = opened;
		}
		return pool.getConnection();
	}

	/**
	 * Runs a query with its values bound as parameters; each row maps its column names to values.
	 */
	public static List<Map<String, Object>> query(String sql, List<?> params) throws BPMException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try (Connection con = connect(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				Object p = params.get(i);
				ps.setObject(i + 1, p instanceof Date ? new Timestamp(((Date) p).getTime()) : p);
			}
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
				}
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new BPMException(e);
		}
		return rows;
	}

	/**
	 * The first row of the query, null when it has none.
	 */
	public static Map<String, Object> one(String sql, Object... params) throws BPMException {
		List<Map<String, Object>> rows = query(sql, List.of(params));
		return rows.isEmpty() ? null : rows.get(0);
	}
}
