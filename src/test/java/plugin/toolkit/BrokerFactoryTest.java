/*
 * Checks BrokerFactory's two services: handing out DatabaseBroker objects by driver class name or
 * by index, and splitting a JDBC URL into parts stored under the factory's key constants.
 * assertParts compares four parts and requires the user and password parts to be empty strings for
 * every URL tested.
 */
package plugin.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Hashtable;

import org.junit.Test;

public class BrokerFactoryTest {

	/**
	 * An expected "" means the key is present with an empty value; a missing key gives null and
	 * fails assertEquals.
	 */
	private static void assertParts(Hashtable parts, String hostname, String port, String catalog, String charset) {
		assertEquals(hostname, parts.get(BrokerFactory.HOSTNAME_IN_URL));
		assertEquals(port, parts.get(BrokerFactory.PORT_IN_URL));
		assertEquals(catalog, parts.get(BrokerFactory.CATALOG_IN_URL));
		assertEquals(charset, parts.get(BrokerFactory.CHARSET_IN_URL));
		assertEquals("", parts.get(BrokerFactory.USER_IN_URL));
		assertEquals("", parts.get(BrokerFactory.PASSWORD_IN_URL));
	}

	@Test
	public void eachKnownDriverSharesOneBroker() {
		// Name drivers[i] and index i must give the same object, so both address one shared broker
		// per known driver.
		String[] drivers = BrokerFactory.getDefaultDatabaseDriver();
		for (int i = 0; i < drivers.length; i++) {
			DatabaseBroker broker = BrokerFactory.createDefaultDatabaseBroker(drivers[i]);
			assertNotNull(broker);
			assertSame(broker, BrokerFactory.createDefaultDatabaseBroker(i));
		}
		// A driver name outside the list still yields a broker, but a new one on each call.
		assertNotSame(BrokerFactory.createDefaultDatabaseBroker("com.example.Driver"),
				BrokerFactory.createDefaultDatabaseBroker("com.example.Driver"));
		// By index the factory answers null here, whereas an unknown name above still yields a
		// broker.
		assertNull(BrokerFactory.createDefaultDatabaseBroker(9));
	}

	@Test
	public void parsesTheUrlOfEachDriver() {
		// The ODBC form carries only a data source name, which lands in the catalog part.
		assertParts(BrokerFactory.parseDefaultDatabaseUrl("sun.jdbc.odbc.JdbcOdbcDriver", "jdbc:odbc:pubs"),
				"", "", "pubs", "");
		// Host and port precede the '?'; charset and database come from the query parameters, so
		// charset=Big5 becomes the charset part and database=pubs the catalog.
		assertParts(BrokerFactory.parseDefaultDatabaseUrl("com.inet.tds.TdsDriver",
				"jdbc:inetdae:db1:1433?charset=Big5&database=pubs"), "db1", "1433", "pubs", "Big5");
		// characterEncoding also maps to the charset part; useUnicode fills no part.
		assertParts(BrokerFactory.parseDefaultDatabaseUrl("org.gjt.mm.mysql.Driver",
				"jdbc:mysql://localhost:3306/shop?useUnicode=true&characterEncoding=Big5"), "localhost", "3306", "shop", "Big5");
		// With no query string the charset part is "".
		assertParts(BrokerFactory.parseDefaultDatabaseUrl("org.gjt.mm.mysql.Driver", "jdbc:mysql://localhost:3306/shop"),
				"localhost", "3306", "shop", "");
		// Host, port and SID follow the '@', separated by colons; the SID becomes the catalog.
		assertParts(BrokerFactory.parseDefaultDatabaseUrl("oracle.jdbc.driver.OracleDriver",
				"jdbc:oracle:thin:@localhost:1521:orcl"), "localhost", "1521", "orcl", "");
	}

	@Test
	public void aUrlThatDoesNotFitItsDriverKeepsOnlyTheUrl() {
		// A URL whose shape does not fit the driver, or an unknown driver, keeps the input
		// unchanged under URL and leaves every part empty.
		Hashtable parts = BrokerFactory.parseDefaultDatabaseUrl("oracle.jdbc.driver.OracleDriver", "jdbc:odbc:pubs");
		assertEquals("jdbc:odbc:pubs", parts.get(BrokerFactory.URL));
		assertParts(parts, "", "", "", "");
		parts = BrokerFactory.parseDefaultDatabaseUrl("com.example.Driver", "jdbc:example://db1:1/pubs");
		assertEquals("jdbc:example://db1:1/pubs", parts.get(BrokerFactory.URL));
		assertParts(parts, "", "", "", "");
	}

}
