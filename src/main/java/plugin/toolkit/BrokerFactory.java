/*
 * Hands out DatabaseBroker objects for JDBC driver class names, splits JDBC URLs into parts, and
 * holds one shared ProcessBroker. A driver name equal to one of the nine built-in names is turned
 * into its index, and both createDefaultDatabaseBroker and parseDefaultDatabaseUrl use that index
 * to pick a cached broker or a URL format. Other names get a fresh broker and a table whose only
 * filled key is url. Brokers are created lazily and kept in public static fields, so all callers
 * asking for one ID share one instance.
 */
package plugin.toolkit;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class BrokerFactory {

	/**
	 * create DatabaseBroker
	 */

public static final int DEFAULT_ODBCDRIVER     = 0;
public static final int DEFAULT_TDSDRIVER      = 1;
public static final int DEFAULT_MYSQLDRIVER    = 2;
public static final int DEFAULT_ORACLEDRIVER   = 3;
public static final int DEFAULT_DB2DRIVER      = 4;
public static final int DEFAULT_SYBASEDRIVER   = 5;
public static final int DEFAULT_INFORMIXDRIVER = 6;
public static final int DEFAULT_DBMAKERDRIVER  = 7;
public static final int DEFAULT_HSQLDBDRIVER   = 8;

/**
 * Index i holds the driver class for ID i above; both overloads rely on this order, so the
 * constants and entries must change together.
 */
private static final String [] default_dbdrivers = {
	"sun.jdbc.odbc.JdbcOdbcDriver",
	"com.inet.tds.TdsDriver",
	"org.gjt.mm.mysql.Driver",
	"oracle.jdbc.driver.OracleDriver",
	"com.ibm.db2.jcc.DB2Driver",
	"com.sybase.jdbc2.jdbc.SybDriver",
	"com.informix.jdbc.IfxDriver",
	"dbmaker.sql.JdbcOdbcDriver",
	"org.hsqldb.jdbcDriver"
};

	/**
	 * Returns this same array instance, the one both lookups read.
	 */
	public static String [] getDefaultDatabaseDriver() {
		return default_dbdrivers;
	}

/**
 * One lazily filled slot per built-in ID, written only by createDefaultDatabaseBroker(int).
 */
public static DatabaseBroker m_databaseBroker           = null;
public static DatabaseBroker m_TdsDatabaseBroker        = null;
public static DatabaseBroker m_MySQLDatabaseBroker      = null;
public static DatabaseBroker m_OracleDatabaseBroker     = null;
public static DatabaseBroker m_DB2DatabaseBroker        = null;
public static DatabaseBroker m_SyBaseDatabaseBroker     = null;
public static DatabaseBroker m_InformixDatabaseBroker   = null;
public static DatabaseBroker m_DBMakerDatabaseBroker    = null;
public static DatabaseBroker m_HSQLDatabaseBroker       = null;

	/**
	 * The match is exact and case-sensitive: "org.hsqldb.jdbcDriver" yields ID 8 and its cached
	 * broker, while any other name gets a new, uncached DatabaseBroker on every call.
	 */
	public static DatabaseBroker createDefaultDatabaseBroker ( String strDatabaseClass ) {

		for ( int i = 0; i < default_dbdrivers.length; i++ )
			if ( strDatabaseClass.compareTo(default_dbdrivers[i]) == 0 )
				return createDefaultDatabaseBroker (i);

		// use DatabaseBroker by default
		return new DatabaseBroker ( strDatabaseClass );
	}

	/**
	 * Creates the broker for a known ID on first request and returns that same broker afterwards;
	 * an ID outside 0 to 8 falls through the switch and returns null.
	 */
	public static DatabaseBroker createDefaultDatabaseBroker ( int intDatabaseID ) {

		switch ( intDatabaseID ) {

			case DEFAULT_ODBCDRIVER:
				if (m_databaseBroker==null) m_databaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_databaseBroker;

			case DEFAULT_TDSDRIVER:
				if (m_TdsDatabaseBroker==null) m_TdsDatabaseBroker = new DatabaseBroker(default_dbdrivers[intDatabaseID]);
				return m_TdsDatabaseBroker;

			case DEFAULT_MYSQLDRIVER:
				if (m_MySQLDatabaseBroker==null) m_MySQLDatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_MySQLDatabaseBroker;

			case DEFAULT_ORACLEDRIVER:
				if (m_OracleDatabaseBroker==null) m_OracleDatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_OracleDatabaseBroker;

			case DEFAULT_DB2DRIVER:
				if (m_DB2DatabaseBroker==null) m_DB2DatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_DB2DatabaseBroker;

			case DEFAULT_SYBASEDRIVER:
				if (m_SyBaseDatabaseBroker==null) m_SyBaseDatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_SyBaseDatabaseBroker;

			case DEFAULT_INFORMIXDRIVER:
				if (m_InformixDatabaseBroker==null) m_InformixDatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_InformixDatabaseBroker;

			case DEFAULT_DBMAKERDRIVER:
				if (m_DBMakerDatabaseBroker==null) m_DBMakerDatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_DBMakerDatabaseBroker;

			case DEFAULT_HSQLDBDRIVER:
				if (m_HSQLDatabaseBroker==null) m_HSQLDatabaseBroker = new DatabaseBroker( default_dbdrivers[intDatabaseID] );
				return m_HSQLDatabaseBroker;

		}

		return null;
	}

/**
 * Keys of the table from parseDefaultDatabaseUrl; each value stored under them is a String, empty
 * when that part was not found.
 */
public static String URL               = "url";
public static String CATALOG_IN_URL    = "catalog";
public static String USER_IN_URL       = "user";
public static String PASSWORD_IN_URL   = "password";
public static String HOSTNAME_IN_URL   = "hostname";
public static String PORT_IN_URL       = "port";
public static String CHARSET_IN_URL    = "charset";

	/**
	 * Known driver names defer to the ID overload; for other names only the url key carries data.
	 */
	public static Hashtable parseDefaultDatabaseUrl(String strDatabaseClass, String strUrl) {

		for ( int i = 0; i < default_dbdrivers.length; ++i )
			if ( strDatabaseClass.compareTo(default_dbdrivers[i]) == 0 )
				return parseDefaultDatabaseUrl(i,strUrl);

		// databaseUrlTable
		Hashtable databaseUrlTable = new Hashtable();

		databaseUrlTable.put( URL, strUrl );

		databaseUrlTable.put( USER_IN_URL, "" );

		databaseUrlTable.put( PASSWORD_IN_URL, "" );

		databaseUrlTable.put( HOSTNAME_IN_URL, "" );

		databaseUrlTable.put( PORT_IN_URL, "" );

		databaseUrlTable.put( CHARSET_IN_URL, "" );

		databaseUrlTable.put( CATALOG_IN_URL, "" );

		return databaseUrlTable;

	}

	/**
	 * Every key is filled with "" first, so callers can read all seven keys even when parsing
	 * stops early or the format is not split.
	 */
	public static Hashtable parseDefaultDatabaseUrl(int intDatabaseID, String strUrl) {

		// databaseUrlTable
		Hashtable databaseUrlTable = new Hashtable();

		databaseUrlTable.put( URL, strUrl );

		databaseUrlTable.put( USER_IN_URL, "" );

		databaseUrlTable.put( PASSWORD_IN_URL, "" );

		databaseUrlTable.put( HOSTNAME_IN_URL, "" );

		databaseUrlTable.put( PORT_IN_URL, "" );

		databaseUrlTable.put( CHARSET_IN_URL, "" );

		databaseUrlTable.put( CATALOG_IN_URL, "" );

		switch ( intDatabaseID ) {

		case DEFAULT_ODBCDRIVER:
		{
			// jdbcodbc driver regulation
			// jdbc:odbc:catalog
			String strData = "";

			// Splitting on ":" gives "jdbc", "odbc" and the name, e.g. "jdbc:odbc:sales" sets
			// catalog "sales".
			StringTokenizer st = new StringTokenizer( strUrl, ":" );

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			// A prefix that does not match returns the table with only url set; the later cases
			// use the same early return.
			if ( strData.compareTo("jdbc") != 0 )
				return databaseUrlTable;

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("odbc") != 0 )
				return databaseUrlTable;

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( CATALOG_IN_URL, strData );
		}
		break;
		case DEFAULT_TDSDRIVER:
		{
			// tds driver regulation
			// jdbc:inetdae:hostname:port?charset=charset&database=catalog
			String strData = "";
			String strSql = "";

			// Splitting on ":" and "?" turns "jdbc:inetdae:db1:1433?charset=utf8&database=sales"
			// into jdbc, inetdae, db1, 1433 and "charset=utf8&database=sales", which the loop
			// below splits on "&" to set charset utf8 and catalog sales.
			StringTokenizer st = new StringTokenizer( strUrl, ":?" );

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("jdbc") != 0 )
				return databaseUrlTable;

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("inetdae") != 0 )
				return databaseUrlTable;

			// hostname
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( HOSTNAME_IN_URL, strData );

			// port
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( PORT_IN_URL, strData );

			// charset & database
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			String strToken = "";

			// Unknown keys are ignored; if a key repeats, the last value wins because put
			// overwrites.
			StringTokenizer st2 = new StringTokenizer( strData, "&" );

			while ( st2.hasMoreTokens() ) {

				strToken = st2.nextToken();

				int intIndex = strToken.indexOf("=");

				// skip tokens that are not key=value pairs
				if ( intIndex < 0 )
					continue;

				// charset
				if ( strToken.substring(0,intIndex).compareTo("charset") == 0 )
					databaseUrlTable.put( CHARSET_IN_URL, strToken.substring(intIndex+1) );

				// database
				else if ( strToken.substring(0,intIndex).compareTo("database") == 0 )
					databaseUrlTable.put( CATALOG_IN_URL, strToken.substring(intIndex+1) );

			}

		}
		break;
		case DEFAULT_MYSQLDRIVER:
		{
			// mysql driver regulation
			// jdbc:mysql://localhost:3306/catalog?useUnicode=true&characterEncoding=Big5
			String strData = "";

			StringTokenizer st = new StringTokenizer( strUrl, ":/?" );

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("jdbc") != 0 )
				return databaseUrlTable;

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("mysql") != 0 )
				return databaseUrlTable;

			// hostname
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( HOSTNAME_IN_URL, strData );

			// port
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( PORT_IN_URL, strData );

			// database
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( CATALOG_IN_URL, strData );

			// params
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			String strToken = "";

			// With no query part strData still holds the catalog, which has no "=" and so sets
			// nothing.
			StringTokenizer st2 = new StringTokenizer( strData, "&" );

			while ( st2.hasMoreTokens() ) {

				strToken = st2.nextToken();

				int intIndex = strToken.indexOf("=");

				// skip tokens that are not key=value pairs
				if ( intIndex < 0 )
					continue;

				// charset
				if ( strToken.substring(0,intIndex).compareTo("characterEncoding") == 0 )
					databaseUrlTable.put( CHARSET_IN_URL, strToken.substring(intIndex+1) );

			}

		}
		break;

		case DEFAULT_ORACLEDRIVER:
		{
			// oracle driver regulation
			// jdbc:oracle:thin:@localhost:1521:catalog
			String strData = "";

			// With ":" and "@" as delimiters, "jdbc:oracle:thin:@dbhost:1521:orcl" reads as jdbc,
			// oracle, thin, dbhost, 1521, orcl; the empty piece between ":" and "@" is skipped.
			StringTokenizer st = new StringTokenizer( strUrl, ":@" );

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("jdbc") != 0 )
				return databaseUrlTable;

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("oracle") != 0 )
				return databaseUrlTable;

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			if ( strData.compareTo("thin") != 0 )
				return databaseUrlTable;

			// hostname
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( HOSTNAME_IN_URL, strData );

			// port
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( PORT_IN_URL, strData );

			// catalog
			if ( st.hasMoreTokens() )
				strData = st.nextToken();

			databaseUrlTable.put( CATALOG_IN_URL, strData );

			if ( st.hasMoreTokens() )
				strData = st.nextToken();

		}
		break;

		case DEFAULT_DB2DRIVER:
		{


		}
		break;

		case DEFAULT_SYBASEDRIVER:
		{

		}
		break;

		case DEFAULT_INFORMIXDRIVER:
		{

		}
		break;

		case DEFAULT_DBMAKERDRIVER:
		{

		}
		break;

		case DEFAULT_HSQLDBDRIVER:
		{

		}
		break;

		}

		return databaseUrlTable;
	}

	/**
	 * create ProcessBroker
	 */

public static ProcessBroker m_processBroker = null;

	/**
	 * Creates the ProcessBroker on the first call and returns that same instance on later calls.
	 */
	public static ProcessBroker getProcessBroker() {

		if ( m_processBroker==null ) {

			m_processBroker = new ProcessBroker();

		}

		return m_processBroker;
	}

}
