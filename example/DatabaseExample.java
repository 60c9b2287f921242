/*
 * Runs one pass through a DatabaseBroker: it gets the broker from BrokerFactory by driver class
 * name, sets URL and credentials, creates a table, inserts two rows through one parameterised
 * statement, reads them back and prints each row by column name, then lists tables with their
 * fields and drops the table. The setters run before any statement is sent.
 */
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import plugin.toolkit.BrokerFactory;
import plugin.toolkit.DatabaseBroker;

/**
 * Uses the toolkit's DatabaseBroker as a plug-in's code does. Arguments: JDBC driver class, URL,
 * user and password; by default HSQLDB in memory.
 */
public class DatabaseExample {

	public static void main(String[] args) {

		String driver = args.length > 0 ? args[0] : "org.hsqldb.jdbcDriver";
		String url = args.length > 1 ? args[1] : "jdbc:hsqldb:mem:example";

		DatabaseBroker broker = BrokerFactory.createDefaultDatabaseBroker(driver);
		broker.setUrl(url);
		broker.setUser(args.length > 2 ? args[2] : "SA");
		broker.setPassword(args.length > 3 ? args[3] : "");
		// parseDefaultDatabaseUrl splits the URL by the rules of the given driver into a Hashtable
		// of parts, which is printed whole.
		System.out.println("URL parts: " + BrokerFactory.parseDefaultDatabaseUrl(driver, url));

		broker.update("create table example_item (id integer, name varchar(20), price decimal(10,2))");
		String insert = "insert into example_item (id, name, price) values (?, ?, ?)";
		// One java.sql.Types code per ? mark, in the same order; price goes in as text declared
		// DECIMAL, as DatabaseBrokerTest also does.
		Vector types = new Vector();
		types.add(Integer.valueOf(Types.INTEGER));
		types.add(Integer.valueOf(Types.VARCHAR));
		types.add(Integer.valueOf(Types.DECIMAL));
		broker.insert(insert, row(Integer.valueOf(1), "pen", "1.50"), types);
		broker.insert(insert, row(Integer.valueOf(2), "ink", "4.25"), types);

		Hashtable properties = new Hashtable();
		// query fills properties with result metadata; PROPERTY_NAME holds the column names in
		// select order, and each row is a Hashtable keyed by those names, so the loop below looks
		// values up by name.
		Vector rows = broker.query("select id, name, price from example_item order by id", properties);
		Vector names = (Vector) properties.get(DatabaseBroker.PROPERTY_NAME);
		for (int i = 0; i < rows.size(); i++) {
			StringBuffer line = new StringBuffer("row:");
			for (int j = 0; j < names.size(); j++)
				line.append(" " + names.get(j) + "=" + ((Hashtable) rows.get(i)).get(names.get(j)));
			System.out.println(line);
		}

		Vector tables = broker.getTables();
		for (int i = 0; i < tables.size(); i++)
			System.out.println("table " + tables.get(i) + ": " + broker.getFields((String) tables.get(i)));

		broker.update("drop table example_item");
	}

	/**
	 * Values go in the order of the columns and types of the insert statement.
	 */
	private static Vector row(Object id, String name, String price) {
		Vector row = new Vector();
		row.add(id);
		row.add(name);
		row.add(price);
		return row;
	}

}
