/*
 * Drives DatabaseBroker against real databases: creating a table, inserting through typed
 * placeholders, querying in two forms, updating, reading the schema, deleting and dropping. All
 * tests but the SQLite one share one static broker opened once by openBroker on one in-memory
 * database, so each test creates and drops a table of its own name.
 */
package plugin.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs on HSQLDB in memory, and on SQLite in a file for a driver that refuses commit() in
 * auto-commit mode. Paths that show a Swing dialog are not driven into errors: the tests run with
 * no display.
 */
public class DatabaseBrokerTest {

	/**
	 * Boxed Types codes, so that they compare equal with the Integer codes the broker returns
	 * under PROPERTY_TYPE.
	 */
	private static final Integer INTEGER = Integer.valueOf(Types.INTEGER);
	private static final Integer VARCHAR = Integer.valueOf(Types.VARCHAR);
	private static final Integer DATE = Integer.valueOf(Types.DATE);
	private static final Integer DECIMAL = Integer.valueOf(Types.DECIMAL);

	private static DatabaseBroker broker;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The broker's API takes Vectors, so arguments are built as Vectors.
	 */
	private static Vector list(Object... items) {
		return new Vector(Arrays.asList(items));
	}

	@BeforeClass
	public static void openBroker() {
		broker = BrokerFactory.createDefaultDatabaseBroker("org.hsqldb.jdbcDriver");
		broker.setUrl("jdbc:hsqldb:mem:brokertest");
		broker.setUser("SA");
		broker.setPassword("");
	}

	@Test
	public void worksWithADatabase() {
		assertTrue(broker.update("create table item (id integer, name varchar(20), made date, price decimal(10,2))"));
		String insert = "insert into item (id, name, made, price) values (?, ?, ?, ?)";
		Vector types = list(INTEGER, VARCHAR, DATE, DECIMAL);
		// Every value is text, "1" for INTEGER and a date string for DATE, so the broker must bind
		// each value by its declared type.
		assertTrue(broker.insert(insert, list("1", "pen", "2026-12-17", "1.50"), types));
		// A blank date and an empty price; the names form of query below reads this price back as
		// an empty string.
		assertTrue(broker.insert(insert, list(Integer.valueOf(2), "ink", " ", ""), types));

		Vector names = new Vector();
		// The form that takes a Vector fills it with column names, upper-case as HSQLDB stores
		// unquoted names, and returns values as text: the date comes back as its string.
		Vector rows = broker.query("select id, name, made, price from item order by id", names);
		assertEquals(list("ID", "NAME", "MADE", "PRICE"), names);
		assertEquals("2026-12-17", ((Hashtable) rows.get(0)).get("MADE"));
		assertEquals("", ((Hashtable) rows.get(1)).get("PRICE"));

		Hashtable properties = new Hashtable();
		// The form with a properties Hashtable and a row limit of 1 keeps JDBC value types
		// (Integer, java.sql.Date, BigDecimal), and fills properties with names, Types codes and
		// one searchable entry per column.
		rows = broker.query("select id, name, made, price from item order by id", properties, 1);
		assertEquals(1, rows.size());
		Hashtable first = (Hashtable) rows.get(0);
		assertEquals(Integer.valueOf(1), first.get("ID"));
		assertEquals(Date.valueOf("2026-12-17"), first.get("MADE"));
		assertEquals(new BigDecimal("1.50"), first.get("PRICE"));
		assertEquals(names, properties.get(DatabaseBroker.PROPERTY_NAME));
		assertEquals(types, properties.get(DatabaseBroker.PROPERTY_TYPE));
		assertEquals(4, ((Vector) properties.get(DatabaseBroker.PROPERTY_SEARCHABLE)).size());

		// The SET values and the WHERE values each come with their own type list; "2" bound as
		// INTEGER picks the second row.
		assertTrue(broker.update("update item set name = ? where id = ?", list("quill"), list(VARCHAR), list("2"), list(INTEGER)));
		rows = broker.query("select name from item order by id", new Vector());
		assertEquals("pen", ((Hashtable) rows.get(0)).get("NAME"));
		assertEquals("quill", ((Hashtable) rows.get(1)).get("NAME"));

		assertTrue(broker.getTables().contains("ITEM"));
		// getFields matches the query's column names, and getFieldsType gives the type names in
		// the same order.
		assertEquals(names, broker.getFields("ITEM"));
		assertEquals(list("INTEGER", "VARCHAR", "DATE", "DECIMAL"), broker.getFieldsType("ITEM"));
		Vector columns = new Vector();
		// getAllColumnName fills the given Vector with the select's columns in order.
		broker.getAllColumnName("select name, price from item", columns);
		assertEquals(list("NAME", "PRICE"), columns);

		// The typed delete removes one row; the plain delete that follows empties the table.
		assertTrue(broker.delete("delete from item where id = ?", list("1"), list(INTEGER)));
		assertEquals(1, broker.query("select id from item", new Vector()).size());
		assertTrue(broker.delete("delete from item"));
		assertEquals(0, broker.query("select id from item", new Vector()).size());
		assertTrue(broker.update("drop table item"));
	}

	@Test
	public void queryReadsTheColumnsAfterOneOfAnotherType() {
		// A boolean first column; the row must still carry name and qty, read after that column of
		// another type.
		assertTrue(broker.update("create table flag (done boolean, name varchar(10), qty integer)"));
		assertTrue(broker.update("insert into flag values (true, 'pen', 3)"));
		Hashtable row = (Hashtable) broker.query("select done, name, qty from flag", new Hashtable()).get(0);
		assertEquals("pen", row.get("NAME"));
		assertEquals(Integer.valueOf(3), row.get("QTY"));
		assertTrue(broker.update("drop table flag"));
	}

	@Test
	public void updateWithValuesOnADriverThatRefusesCommitInAutoCommit() {
		// A file database in a TemporaryFolder, removed after the test; no user or password is
		// set, and SQLite keeps the lower-case column name used below.
		DatabaseBroker sqlite = BrokerFactory.createDefaultDatabaseBroker("org.sqlite.JDBC");
		sqlite.setUrl("jdbc:sqlite:" + folder.getRoot() + "/broker.db");
		assertTrue(sqlite.update("create table item (id integer, name varchar(20))"));
		assertTrue(sqlite.insert("insert into item values (1, 'pen')"));
		assertTrue(sqlite.update("update item set name = ? where id = ?", list("ink"), list(VARCHAR), list("1"), list(INTEGER)));
		assertEquals("ink", ((Hashtable) sqlite.query("select name from item", new Vector()).get(0)).get("name"));
	}

	@Test
	public void queryAndReturnErrorThrowsWhatFails() throws Exception {
		// queryAndReturnError passes errors on instead of showing them: SQLException for a missing
		// table, ClassNotFoundException for a driver class that cannot be loaded. The empty catch
		// blocks are the passing path.
		try {
			broker.queryAndReturnError("select * from nowhere", new Vector());
			fail("a missing table");
		} catch (SQLException e) {
		}
		try {
			new DatabaseBroker("com.example.NoDriver").queryAndReturnError("select 1 from item", new Vector());
			fail("a missing driver");
		} catch (ClassNotFoundException e) {
		}
	}

}
