/*
 * Runs JDBC work against one database through a single connection, statement and result set that
 * are held in instance fields. The settings come from the constructor and the setters. Each public
 * operation opens a connection through DriverManager if none is held, does one piece of work, and
 * then calls closeDB, so the next call opens a fresh connection. Queries return a Vector with one
 * Hashtable per row, keyed by column name. Updates, inserts and deletes bind parameters from
 * parallel value and type-code vectors. Most failures are shown in a dialog and returned as null,
 * false or partial rows; the AndReturnError variants rethrow instead. Calls on one instance share
 * the connection fields, so they must not overlap.
 */
package plugin.toolkit;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class DatabaseBroker {
    
    /**
     * Connection settings read by openDB and openDBAndReturnError on every open; changing them
     * affects only the next connection, not one already held.
     */
    private String m_driverName = "";
    private String m_url = "";
    private String m_login = "";
    private String m_password = "";
    /**
     * Null means no connection is open, and every public operation tests this before opening one;
     * closeDB sets it back to null.
     */
    Connection m_connection;
    Statement m_statement;
    PreparedStatement m_preparedStatement;
    /**
     * Cached at open from the live connection and not cleared by closeDB; the metadata methods use
     * it only right after openDB has run.
     */
    DatabaseMetaData m_dbMetaData;
    ResultSet m_resultSet;
    ResultSetMetaData m_metaData;
    /**
     * Create a Database Broker
     * @param driverName the name of the database driver
     * ie) "oracle.jdbc.driver.OracleDriver"
     */
    public DatabaseBroker(String driverName) {
        // Only the driver class is set here; url, user and password stay empty strings until their
        // setters are called, and they must be set before the first operation.
        m_driverName = driverName;
    }

  //test if the connection is to an Oracle DB
  //This is not the most reliable method, but, it should work
  //for testing if the connection is to an Oracle DB
  public boolean isOracle() {
      // Matches only this exact driver class name, so any other Oracle driver class gives false.
      // The result decides whether fillPreparedStatement binds an empty VARCHAR as NULL.
      boolean oracle = false;
      if (m_driverName != null &&
        m_driverName.equals("oracle.jdbc.driver.OracleDriver")) {
        oracle = true;
      }
      return oracle;
  }

    public void setDriver(String str) {
        // Also changes what isOracle reports and whether getTables, getFields and getFieldsType
        // filter by schema.
        m_driverName = str;
    }
    public void setUrl(String str) {
        m_url = str;
    }
    public void setUser(String str) {
        m_login = str;
    }
    public void setPassword(String str) {
        m_password = str;
    }
    private void open() {
        openDB();
    }
    /**
     * Loading the driver class by name lets older drivers register themselves with DriverManager
     * before getConnection looks one up. On either failure m_connection keeps its old value, which
     * is null when a public method calls this, and callers check for null right after to detect
     * the failure.
     */
    private void openDB() {
        try {
            Class.forName(m_driverName);
            m_connection = DriverManager.getConnection(m_url, m_login, m_password);
            m_dbMetaData = m_connection.getMetaData();
        } catch (ClassNotFoundException e) {
            System.err.println("Cannot find the database driver classes."+m_driverName);
            System.err.println(e);
            JOptionPane.showMessageDialog(null,e);
        } catch (SQLException e) {
            // The password is masked in the log, while the driver, url and login are printed.
            System.err.println("Cannot connect to this database.\n"+
                "m_driverName ="+m_driverName+"\n"+
                "m_url ="+m_url+"\n"+
                "m_login ="+m_login+"\n"+
                "m_password =****");
            System.err.println(e);
            JOptionPane.showMessageDialog(null,e);
        }
    }
    /**
     * Same connect steps as openDB, but a failure is rethrown instead of shown in a dialog, so
     * queryAndReturnError gets the exception rather than a null connection.
     */
    private void openDBAndReturnError() throws Exception {
        try {
            Class.forName(m_driverName);
            m_connection = DriverManager.getConnection(m_url, m_login, m_password);
            m_dbMetaData = m_connection.getMetaData();
        } catch (ClassNotFoundException e) {
            System.err.println("Cannot find the database driver classes."+m_driverName);
            System.err.println(e);
            throw e;
        } catch (SQLException e){
             System.err.println("Cannot connect to this database.\n"+
                "m_driverName ="+m_driverName+"\n"+
                "m_url ="+m_url+"\n"+
                "m_login ="+m_login+"\n"+
                "m_password =****");
                System.err.println(e);
                throw e;
        }
        return;
    }
    private void close() {
        closeDB();
    }
    /**
     * Closes dependent objects first, result set and statements, then the connection. Resetting
     * the fields to null lets the next operation's null check open a new connection.
     */
    private void closeDB() {
        try {
            if (m_resultSet != null)
                m_resultSet.close();
            if (m_statement != null) {
                m_statement.close();
            }
            if (m_preparedStatement != null)
              m_preparedStatement.close();
            if (m_connection != null)
                m_connection.close();
            m_resultSet = null;
            m_statement = null;
            m_preparedStatement = null;
            m_connection = null;
        } catch (Exception e) {
            System.err.println(e);
            JOptionPane.showMessageDialog(null,e);
        }
    }
    /**
     * Same close order as closeDB, but it rethrows. Inside the catch of queryAndReturnError, an
     * exception raised here replaces the one that is about to be rethrown.
     */
    private void closeDBAndReturnError() throws Exception {
        try {
            if (m_resultSet != null)
                m_resultSet.close();
            if (m_statement != null)
                m_statement.close();
            if (m_preparedStatement != null)
              m_preparedStatement.close();
            if (m_connection != null)
                m_connection.close();
            m_resultSet = null;
            m_statement = null;
            m_preparedStatement = null;
            m_connection = null;
        } catch (Exception e) {
            System.err.println(e);
            throw e;
        }
        return;
    }
    /**
     * execute the query to the database
     * @param query A full query string to be performed on the database.
     * @param fieldName The string vector for field names
     */
    public Vector query(String query,Vector fieldName) {
        // Returns null only when no connection could be opened; a failing query returns the rows
        // gathered before the error.
        if (m_connection == null)
            openDB();
        if (m_connection == null)
          return null;
        Vector result = new Vector();

        try {

            m_statement = m_connection.createStatement();
            m_resultSet = m_statement.executeQuery(query);
            m_metaData = m_resultSet.getMetaData();
            int columnCount = m_metaData.getColumnCount();
            //get the field Names.
            for (int i = 1; i <= columnCount; i++) {
                fieldName.add(m_metaData.getColumnName(i));
            }
            //get the field value
            while (m_resultSet.next()) {
                Hashtable table = new Hashtable();

                for (int i = 1; i <= columnCount; i++) {
                    table.put((String)fieldName.get(i-1),
                              new String(m_resultSet.getString(i) == null ? "" : m_resultSet.getString(i)));
                }
                result.add(table);
            }
            // Closing here is repeated by closeDB below, which also closes the connection, so each
            // call ends without an open connection.
            m_resultSet.close();
            m_statement.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,e,"QUERY Error!!",JOptionPane.ERROR_MESSAGE);
            System.err.println(e);
        }

        closeDB();

        return result;
    }

    /**
     * Differs from query only in error handling. A connect failure propagates from
     * openDBAndReturnError, and a query failure closes everything and is rethrown, so the caller
     * never gets partial rows.
     */
    public Vector queryAndReturnError(String query,Vector fieldName) throws Exception{
        if (m_connection == null)
            openDBAndReturnError();
        if (m_connection == null)
          return null;
        Vector result = new Vector();

        try {

            m_statement = m_connection.createStatement();
            m_resultSet = m_statement.executeQuery(query);
            m_metaData = m_resultSet.getMetaData();
            int columnCount = m_metaData.getColumnCount();
            //get the field Names.
            for (int i = 1; i <= columnCount; i++) {
                fieldName.add(m_metaData.getColumnName(i));
            }
            //get the field value
            while (m_resultSet.next()) {
                Hashtable table = new Hashtable();

                for (int i = 1; i <= columnCount; i++) {
                    table.put((String)fieldName.get(i-1),
                              new String(m_resultSet.getString(i) == null ? "" : m_resultSet.getString(i)));
                }
                result.add(table);
            }
            m_resultSet.close();
            m_statement.close();
        } catch (Exception e) {
            System.err.println(e);
            closeDBAndReturnError();
            throw e;
        }

        closeDBAndReturnError();

        return result;
    }


    /**
     * Keys of the Hashtable filled by the typed query. Each maps to a Vector with one entry per
     * column of a supported type, in result-set order.
     */
    static public String PROPERTY_NAME = "columnName";
    static public String PROPERTY_TYPE = "columnType";
    static public String PROPERTY_SEARCHABLE = "columnSearchable";
    static public String PROPERTY_AUTOINCREMENT ="columnAutoIncrement";
    static public String PROPERTY_READONLY ="columnReadOnly";
    /**
     * execute the query to the database
     * @param query A full query string to be performed on the database.
     * @param fieldProperties The hash map for field Properties
     */
    public Vector query(String query,Hashtable fieldProperties) {
        return query(query,fieldProperties,-1);

    }
    /**
     * execute the query to the database and limited result to the Vector
     * @param query A full query string to be performed on the database.
     * @param fieldProperties The hash map for field Properties
     * @param limit Result limit
     */
    public Vector query(String query,Hashtable fieldProperties,int limit) {
        if (m_connection == null)
            openDB();
        if (m_connection == null)
          return null;
        Vector result = new Vector();

        try {

            m_statement = m_connection.createStatement();
            // Lets the driver translate JDBC escape syntax, such as {d 'yyyy-mm-dd'}, inside the
            // query text before it runs.
            m_statement.setEscapeProcessing(true);
            m_resultSet = m_statement.executeQuery(query);
            m_metaData = m_resultSet.getMetaData();
            int columnCount = m_metaData.getColumnCount();
            int recordCount = 0;
            //get the field Names.
            Vector fieldName = new Vector();
            Vector fieldType = new Vector();
            Vector fieldSearch = new Vector();
            Vector fieldAutoIncrement = new Vector();
            Vector fieldReadOnly = new Vector();
            // The property vectors skip unsupported columns, so their indexes can differ from
            // result-set positions. For example, columns (ID INTEGER, DOC BLOB, NAME VARCHAR) give
            // PROPERTY_NAME [ID, NAME], and NAME sits at index 1 although it is column 3.
            for (int i = 1; i <= columnCount; i++) {
              int fieldValueType=  m_metaData.getColumnType(i);
              //only columns of supported types are reported
              if ((fieldValueType == Types.TIMESTAMP) || (fieldValueType == Types.TIME)
                  || (fieldValueType == Types.DATE) || (fieldValueType == Types.DECIMAL)
                  || (fieldValueType == Types.NUMERIC) || (fieldValueType == Types.DOUBLE)
                  || (fieldValueType == Types.FLOAT) || (fieldValueType == Types.REAL)
                  || (fieldValueType == Types.BIGINT) || (fieldValueType == Types.INTEGER)
                  || (fieldValueType == Types.SMALLINT) || (fieldValueType == Types.TINYINT)
                  || (fieldValueType == Types.BIT) || (fieldValueType == Types.BINARY)
                  || (fieldValueType == Types.VARBINARY) || (fieldValueType == Types.LONGVARBINARY)
                  || (fieldValueType == Types.CHAR) || (fieldValueType == Types.VARCHAR)
                  || (fieldValueType == Types.LONGVARCHAR) || (fieldValueType == Types.CLOB)
  ) {
                fieldName.add(m_metaData.getColumnName(i));
                fieldType.add( new Integer(fieldValueType));
                fieldAutoIncrement.add( new Boolean(m_metaData.isAutoIncrement(i)));
                fieldReadOnly.add( new Boolean(m_metaData.isReadOnly(i)));
                // LONGVARCHAR is always reported as not searchable, whatever the driver says.
                if(fieldValueType == Types.LONGVARCHAR)
                fieldSearch.add( new Boolean(false));
                else
                fieldSearch.add( new Boolean(m_metaData.isSearchable(i)));
                }
            }
            fieldProperties.put(PROPERTY_NAME,fieldName);
            fieldProperties.put(PROPERTY_TYPE,fieldType);
            fieldProperties.put(PROPERTY_SEARCHABLE,fieldSearch);
            fieldProperties.put(PROPERTY_AUTOINCREMENT,fieldAutoIncrement);
            fieldProperties.put(PROPERTY_READONLY,fieldReadOnly);

            // Rows are read by result-set position over every column. A column of another type
            // matches no branch below and is left out of the row.
            //get the field value
            while (m_resultSet.next()) {
                if((limit!=-1)&&(recordCount>=limit))
                    break;
                recordCount++;
                Hashtable table = new Hashtable();

                for (int i = 1; i <= columnCount; i++) {
                    String columnName = m_metaData.getColumnName(i);
                    int fieldValueType=  m_metaData.getColumnType(i);
                    // A NULL timestamp, time or date leaves the key out of the row entirely, while
                    // numeric NULLs store "". Callers must therefore handle both a missing key and
                    // a String in place of a number.
                    if (fieldValueType == Types.TIMESTAMP) {
                      java.sql.Timestamp fieldValue = m_resultSet.getTimestamp(i);
                      if(fieldValue!=null)
                        table.put(columnName,fieldValue);
                    }
                    else if (fieldValueType == Types.TIME) {
                      java.sql.Time t = m_resultSet.getTime(i);
                      java.sql.Time fieldValue = null;
                      if(t!=null)
                        fieldValue = java.sql.Time.valueOf(t.toString());
                      if(fieldValue!=null)
                        table.put(columnName,fieldValue);
                    }
                    else if (fieldValueType == Types.DATE) {
                      java.sql.Date d = m_resultSet.getDate(i);
                      java.sql.Date fieldValue = null;
                      if(d!=null)
                        fieldValue = java.sql.Date.valueOf(d.toString());
                      if(fieldValue!=null)
                        table.put(columnName,fieldValue);
                    }
                    else if ((fieldValueType == Types.NUMERIC) || (fieldValueType == Types.DECIMAL)) {
                      // A NULL decimal is stored as "", so the value under this key is either a
                      // BigDecimal or an empty String.
                      BigDecimal fieldValue = m_resultSet.getBigDecimal(i);
                      if(fieldValue==null)
                        table.put(columnName,"");
                      else
                        table.put(columnName,fieldValue);
                    }
                    else if ((fieldValueType == Types.DOUBLE) || (fieldValueType == Types.FLOAT)) {
                      // getDouble returns 0 for SQL NULL, so the getString test is what tells NULL
                      // apart from zero. A NULL becomes "", and a stored 0 becomes Double 0.0. The
                      // same test is used for REAL, BIGINT, INTEGER, the short types and BIT.
                      if(m_resultSet.getString(i)!=null)
                      table.put(columnName,new Double(m_resultSet.getDouble(i)));
                      else
                      table.put(columnName,"");
                    }
                    else if (fieldValueType == Types.REAL) {
                      if(m_resultSet.getString(i)!=null)
                      table.put(columnName,new Float(m_resultSet.getFloat(i)));
                      else
                      table.put(columnName,"");
                    }
                    else if (fieldValueType == Types.BIGINT) {
                      if(m_resultSet.getString(i)!=null)
                      table.put(columnName,new Long(m_resultSet.getLong(i)));
                      else
                      table.put(columnName,"");
                    }
                    else if (fieldValueType == Types.INTEGER) {
                      if(m_resultSet.getString(i)!=null)
                      table.put(columnName,new Integer( m_resultSet.getInt(i)));
                      else
                      table.put(columnName,"");
                    }
                    else if ((fieldValueType == Types.TINYINT) || (fieldValueType == Types.SMALLINT)) {
                      if(m_resultSet.getString(i)!=null)
                      table.put(columnName,new Short(m_resultSet.getShort(i)));
                      else
                      table.put(columnName,"");
                    }
                    else if (fieldValueType == Types.BIT) {
                      if(m_resultSet.getString(i)!=null)
                      table.put(columnName,new Boolean(m_resultSet.getBoolean(i)));
                      else
                      table.put(columnName,"");
                    }
                    else if ((fieldValueType == Types.VARBINARY) || (fieldValueType == Types.BINARY) || (fieldValueType == Types.LONGVARBINARY)) {
                    // The bytes are decoded with the platform default charset, so the same data
                    // can yield different text on different machines.
                    byte [] fieldValue = m_resultSet.getBytes(i);
                    String textValue;
                    if(fieldValue!=null)
                    textValue = new String(fieldValue);
                    else
                    textValue = new String("");

                    table.put(columnName,textValue);
                    }
                    else if ((fieldValueType == Types.CHAR) || (fieldValueType == Types.VARCHAR) || (fieldValueType == Types.LONGVARCHAR)) {
                    String fieldValue = new String(m_resultSet.getString(i) == null ? "" : m_resultSet.getString(i));
                    if(fieldValue==null)
                        System.out.println("String fieldValue"+ i);
                    table.put(columnName,fieldValue);
                    }
                    else if (fieldValueType == Types.ROWID) {
                        String rowID = new String(m_resultSet.getString(i) == null ? "" : m_resultSet.getString(i));
                        if(rowID==null)
                            System.out.println("String fieldValue"+ i);
                        table.put("_AF_ROWID",rowID);
                        }
                    else if (fieldValueType ==  Types.CLOB) {
                        String fieldValue = "";
                        Clob clob = m_resultSet.getClob(i);
                          if(clob!=null)
                            fieldValue = clob.getSubString(1, (int) clob.length());
                        table.put(columnName,fieldValue);
                    }

                }
                result.add(table);
            }
            m_resultSet.close();
            m_statement.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,e,"QUERY Error!!",JOptionPane.ERROR_MESSAGE);
            System.err.println(e);
        }

        // Runs after either success or a caught error, so the connection is always released before
        // the rows are returned.
        closeDB();
        return result;
    }
    /**
     * execute Update query to the database
     * @param query A full query string to be performed on the database.
     */
    public boolean update(String query) {
        // Returns true when executeUpdate throws nothing; the update count is discarded, so true
        // does not mean any row changed.
        return execUpdate(query);
    }
    /**
     * execute Update query to the database
     * It uses PreparedStatement
     * @param query A query string to be performed on the database.
     *          "insert into test (id,name) values (?,?)";
     * @param fieldValue values of each fields or values in "Where" clause
     * @param fieldType data-type of each fields or values in "Where" clause
     * @param wherefieldValue values of each fields in the "Where" clause
     * @param wherefieldType data-type of each fields in the "Where" clause
     */
    public boolean update(String query,Vector fieldValue,Vector fieldType,Vector wherefieldValue,Vector wherefieldType) {
        if (m_connection == null)
            openDB();
        if (m_connection == null)
          return false;

        try {
          // Both fill calls run before executeUpdate, so a bad value in either vector raises an
          // exception before the statement reaches the database.
          m_preparedStatement = m_connection.prepareStatement(query);
          //fill the values of the "set" clause
            fillPreparedStatement(m_preparedStatement,
                                  fieldValue, fieldType,0);
          //fill the values of the "where" clause
            fillPreparedStatement(m_preparedStatement,
                                  wherefieldValue, wherefieldType,fieldType.size());
          m_preparedStatement.executeUpdate ();
          // Only this path calls commit, and only when auto-commit is off, since the driver
          // commits each statement itself otherwise. The execUpdate paths make no commit call.
          if (!m_connection.getAutoCommit())
              m_connection.commit();

          closeDB();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,e,"Update Error!",JOptionPane.ERROR_MESSAGE);
            System.out.println("[update]"+e);
            // Also runs on failure, so a failed prepare, bind or execute still releases the
            // connection before false is returned.
            closeDB();
            return false;
        }
        return true;
    }
    /**
     * execute Update query to the database
     * @param query A full query string to be performed on the database.
     */
    public boolean insert(String query) {

        // Same path as update(String): a single plain Statement with no parameters.
        return execUpdate(query);
     }
    /**
     * execute Update query to the database
     * @param query A query string to be performed on the database.
     *          "insert into test (id,name) values (?,?)";
     * @param fieldValue values of each field
     * @param fieldType data-type of each field
     */
    public boolean insert(String query,Vector fieldValue,Vector fieldType) {
        // Binds through execUpdate's own switch, not fillPreparedStatement. There, LONGVARCHAR
        // goes in as bytes, an empty VARCHAR is never turned into NULL for Oracle, and parameter
        // numbering always starts at 1.
        return execUpdate(query,fieldValue, fieldType);
    }

    public boolean delete(String query) {
        return execUpdate(query);
    }

    public boolean delete(String query,Vector fieldValue,Vector fieldType) {
        return execUpdate(query,fieldValue, fieldType);
    }

    /**
     * Shared by update, insert and delete. Any exception, from creating the statement or running
     * it, shows a dialog, closes everything and yields false.
     */
    private boolean execUpdate(String query) {
        if (m_connection == null)
            openDB();
        if (m_connection == null)
          return false;

        try {
          m_statement = m_connection.createStatement();

          m_statement.executeUpdate(query);

          m_statement.close();

          closeDB();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,e,"ExecUpdate Error!",JOptionPane.ERROR_MESSAGE);
            closeDB();
            return false;
        }
        return true;
    }
    /**
     * execute Update query to the database
     * It uses PreparedStatement
     * @param query A query string to be performed on the database.
     *          "insert into test (id,name) values (?,?)";
     * @param fieldValue values of each field
     * @param fieldType data-type of each field
     */
    private boolean execUpdate(String query,Vector fieldValue,Vector fieldType) {

        if (m_connection == null)
            openDB();
        if (m_connection == null)
          return false;

        // Declared outside the try so the catch can report which parameter was being bound when
        // the error happened.
        int i=0;

        try {
          m_preparedStatement = m_connection.prepareStatement(query);
          for(i=0;i<fieldValue.size();i++) {
            switch (((Integer)fieldType.get(i)).intValue()) {
              case java.sql.Types.VARCHAR:
                if(fieldValue.get(i)==null)
                   m_preparedStatement.setNull(i+1, java.sql.Types.VARCHAR);
                else
                    m_preparedStatement.setString(i+1,(java.lang.String)fieldValue.get(i));
                break;
              case java.sql.Types.CHAR:
                if(fieldValue.get(i)==null)
                   m_preparedStatement.setNull(i+1, java.sql.Types.CHAR);
                else
                    m_preparedStatement.setString(i+1,(java.lang.String)fieldValue.get(i));
                break;
              case java.sql.Types.LONGVARCHAR:
                // The string is sent as bytes in the platform default charset rather than with
                // setString.
                if(fieldValue.get(i)==null)
                   m_preparedStatement.setNull(i+1, java.sql.Types.LONGVARCHAR);
                else
                    m_preparedStatement.setBytes(i+1,((java.lang.String)fieldValue.get(i)).getBytes());
                break;
              case java.sql.Types.INTEGER:
                // A value that is neither an Integer nor a String fails the String cast here. The
                // ClassCastException is caught below, and the call returns false.
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Integer))
                  m_preparedStatement.setInt(i+1,Integer.parseInt((java.lang.String)fieldValue.get(i)));
                else
                  m_preparedStatement.setInt(i+1,((java.lang.Integer)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.INTEGER);
                break;
              case java.sql.Types.BIGINT:
                // Parses from toString(), so any object whose text is a plain integer is accepted
                // here, unlike the INTEGER case.
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                  m_preparedStatement.setLong(i+1,Long.parseLong(fieldValue.get(i).toString()));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.BIGINT);
                break;
              case java.sql.Types.REAL:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Float))
                  m_preparedStatement.setFloat(i+1,Float.parseFloat((java.lang.String)fieldValue.get(i)));
                else
                  m_preparedStatement.setFloat(i+1,((java.lang.Float)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.FLOAT);
                break;
              case java.sql.Types.FLOAT:
              case java.sql.Types.DOUBLE:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Double))
                  m_preparedStatement.setDouble(i+1,Double.parseDouble((java.lang.String)fieldValue.get(i)));
                else
                  m_preparedStatement.setDouble(i+1,((java.lang.Double)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.DOUBLE);
                break;
              case java.sql.Types.NUMERIC:
              case java.sql.Types.DECIMAL:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.math.BigDecimal))
                    m_preparedStatement.setBigDecimal(i+1,new BigDecimal((java.lang.String)fieldValue.get(i)));
                else
                    m_preparedStatement.setBigDecimal(i+1,((BigDecimal)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.DECIMAL);
                break;
              case java.sql.Types.BIT:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                  m_preparedStatement.setBoolean(i+1,new Boolean(fieldValue.get(i).toString()));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.BIT);
                break;
              case java.sql.Types.TINYINT:
              case java.sql.Types.SMALLINT:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Short))
                  m_preparedStatement.setShort(i+1,Short.parseShort((java.lang.String)fieldValue.get(i)));
                else
                  m_preparedStatement.setShort(i+1,((java.lang.Short)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.SMALLINT);
                break;
              case java.sql.Types.DATE:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.sql.Date)) {
                  // Text must be yyyy-[m]m-[d]d for Date.valueOf, hh:mm:ss for Time.valueOf and
                  // yyyy-mm-dd hh:mm:ss[.f] for Timestamp.valueOf. Any other form throws
                  // IllegalArgumentException, and the call returns false.
                  java.sql.Date dateVal = java.sql.Date.valueOf(fieldValue.get(i).toString());
                  m_preparedStatement.setDate(i+1,dateVal);
                }
                else
                  m_preparedStatement.setDate(i+1,((java.sql.Date)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.DATE);
                break;
              case java.sql.Types.TIME:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.sql.Time)) {
                  java.sql.Time regDate = java.sql.Time.valueOf(fieldValue.get(i).toString());
                  m_preparedStatement.setTime(i+1,regDate);
                }
                else
                  m_preparedStatement.setTime(i+1,((java.sql.Time)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.TIME);
                break;
              case java.sql.Types.TIMESTAMP:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.sql.Timestamp)) {
                  java.sql.Timestamp regDate = java.sql.Timestamp.valueOf(fieldValue.get(i).toString());
                  m_preparedStatement.setTimestamp(i+1,regDate);
                }
                else
                  m_preparedStatement.setTimestamp(i+1,((java.sql.Timestamp)fieldValue.get(i)));
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.TIMESTAMP);
                break;
              case java.sql.Types.BINARY:
              case java.sql.Types.VARBINARY:
              case java.sql.Types.LONGVARBINARY:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                m_preparedStatement.setBytes(i+1,fieldValue.get(i).toString().getBytes());
                else
                  m_preparedStatement.setNull(i+1,java.sql.Types.VARBINARY);
                break;
              case java.sql.Types.NULL:
              case java.sql.Types.OTHER:
              case java.sql.Types.JAVA_OBJECT:
              case java.sql.Types.DISTINCT:
              case java.sql.Types.STRUCT:
              case java.sql.Types.ARRAY:
              case java.sql.Types.BLOB:
              case java.sql.Types.REF:
                // These type codes bind nothing, so their placeholder gets no value from this
                // loop.
                break;
              case java.sql.Types.CLOB:
                // The CLOB value is handed to the driver as it stands, and the driver decides how
                // to convert it.
                m_preparedStatement.setObject(i+1, fieldValue.get(i));
                break;
              default :
                // Unlisted type codes are treated as VARCHAR; a non-String value fails the cast
                // and makes the call return false.
                if(fieldValue.get(i)==null)
                   m_preparedStatement.setNull(i+1, java.sql.Types.VARCHAR);
                else
                    m_preparedStatement.setString(i+1,(java.lang.String)fieldValue.get(i));
                break;
            }
          }
          m_preparedStatement.executeUpdate ();

          closeDB();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,e,"PreparedStatement Error!",JOptionPane.ERROR_MESSAGE);
            //i may point past the last parameter when executeUpdate itself failed
            if (i < fieldValue.size() && i < fieldType.size() && fieldValue.get(i) != null) {
                System.out.println("i=" + i + " , "+ fieldValue.get(i).getClass() + " " + fieldType.get(i));
                System.out.println("value: " + fieldValue.get(i).toString());
            }
            closeDB();
            System.out.println(e);
            return false;
        }

        return true;
    }
    /**
     * Binds fieldValue[i] to parameter startIndex+i+1 so that two vectors can fill one statement
     * in sequence. For example, startIndex 2 puts the first value at parameter 3. Values may be
     * typed objects or Strings, and null or blank values bind NULL, as in execUpdate. This version
     * differs in three ways: an empty VARCHAR becomes NULL for Oracle, LONGVARCHAR uses setString,
     * and ROWID has its own case.
     */
    private void fillPreparedStatement(java.sql.PreparedStatement prepareStmt,
                                       Vector fieldValue,Vector fieldType, int startIndex) throws Exception {
        // Kept outside the loop so that its value at the time of an exception is still set when
        // the catch runs.
        int i=0;

        try {
            for(i=0;i<fieldValue.size();i++) {
            switch (((Integer)fieldType.get(i)).intValue()) {
              case java.sql.Types.VARCHAR:
                      if(fieldValue.get(i)==null) {
                         prepareStmt.setNull(startIndex+i+1, java.sql.Types.VARCHAR);
                      }else {
                        // Only the exact empty string is bound as NULL; a blank like " " is still
                        // sent as text.
                        if (isOracle() && fieldValue.get(i).equals("")) {
                          prepareStmt.setNull(startIndex + i + 1, java.sql.Types.VARCHAR);
                        }else {
                          prepareStmt.setString(startIndex + i + 1,
                                                (java.lang.String) fieldValue.get(i));
                        }
                      }
                break;
              case java.sql.Types.CHAR:
                if(fieldValue.get(i)==null)
                   prepareStmt.setNull(startIndex+i+1, java.sql.Types.CHAR);
                else
                    prepareStmt.setString(startIndex+i+1,(java.lang.String)fieldValue.get(i));
                break;
              case java.sql.Types.LONGVARCHAR:
                if(fieldValue.get(i)==null)
                   prepareStmt.setNull(startIndex+i+1, java.sql.Types.LONGVARCHAR);
                else
                    prepareStmt.setString(startIndex+i+1,(java.lang.String)fieldValue.get(i));
                // Unlike execUpdate, LONGVARCHAR is bound as a String, not as default-charset
                // bytes.
                break;
              case java.sql.Types.INTEGER:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Integer))
                  prepareStmt.setInt(startIndex+i+1,Integer.parseInt((java.lang.String)fieldValue.get(i)));
                else
                  prepareStmt.setInt(startIndex+i+1,((java.lang.Integer)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.INTEGER);
                break;
              case java.sql.Types.BIGINT:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                  prepareStmt.setLong(startIndex+i+1,Long.parseLong(fieldValue.get(i).toString()));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.BIGINT);
                break;
              case java.sql.Types.REAL:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Float))
                  prepareStmt.setFloat(startIndex+i+1,Float.parseFloat((java.lang.String)fieldValue.get(i)));
                else
                  prepareStmt.setFloat(startIndex+i+1,((java.lang.Float)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.FLOAT);
                break;
              case java.sql.Types.FLOAT:
              case java.sql.Types.DOUBLE:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Double))
                  prepareStmt.setDouble(startIndex+i+1,Double.parseDouble((java.lang.String)fieldValue.get(i)));
                else
                  prepareStmt.setDouble(startIndex+i+1,((java.lang.Double)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.DOUBLE);
                break;
              case java.sql.Types.NUMERIC:
              case java.sql.Types.DECIMAL:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.math.BigDecimal))
                    prepareStmt.setBigDecimal(startIndex+i+1,new BigDecimal((java.lang.String)fieldValue.get(i)));
                else
                    prepareStmt.setBigDecimal(startIndex+i+1,((BigDecimal)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.DECIMAL);
                break;
              case java.sql.Types.BIT:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                  prepareStmt.setBoolean(startIndex+i+1,new Boolean(fieldValue.get(i).toString()));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.BIT);
                break;
              case java.sql.Types.TINYINT:
              case java.sql.Types.SMALLINT:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.lang.Short))
                  prepareStmt.setShort(startIndex+i+1,Short.parseShort((java.lang.String)fieldValue.get(i)));
                else
                  prepareStmt.setShort(startIndex+i+1,((java.lang.Short)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.SMALLINT);
                break;
              case java.sql.Types.DATE:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.sql.Date)) {
                  // Text must match the JDBC forms yyyy-mm-dd, hh:mm:ss or yyyy-mm-dd
                  // hh:mm:ss[.f]; anything else throws out of this method.
                  prepareStmt.setDate(startIndex+i+1,java.sql.Date.valueOf(fieldValue.get(i).toString()));
                }
                else
                  prepareStmt.setDate(startIndex+i+1,((java.sql.Date)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.DATE);
                break;
              case java.sql.Types.TIME:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.sql.Time)) {
                  prepareStmt.setTime(startIndex+i+1,java.sql.Time.valueOf(fieldValue.get(i).toString()));
                }
                else
                  prepareStmt.setTime(startIndex+i+1,((java.sql.Time)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.TIME);
                break;
              case java.sql.Types.TIMESTAMP:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                if(!(fieldValue.get(i) instanceof java.sql.Timestamp)) {
                  prepareStmt.setTimestamp(startIndex+i+1,java.sql.Timestamp.valueOf(fieldValue.get(i).toString()));
                }
                else
                  prepareStmt.setTimestamp(startIndex+i+1,((java.sql.Timestamp)fieldValue.get(i)));
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.TIMESTAMP);
                break;
              case java.sql.Types.BINARY:
              case java.sql.Types.VARBINARY:
              case java.sql.Types.LONGVARBINARY:
                if(fieldValue.get(i)!=null&&(fieldValue.get(i).toString().trim()).length()!=0)
                prepareStmt.setBytes(startIndex+i+1,fieldValue.get(i).toString().getBytes());
                else
                  prepareStmt.setNull(startIndex+i+1,java.sql.Types.VARBINARY);
                break;
              case java.sql.Types.ROWID:
                  // No blank check is made here, and the value must be a String (or null) for the
                  // cast to pass.
                  prepareStmt.setString(startIndex+i+1,(java.lang.String)fieldValue.get(i));
                break;
              case java.sql.Types.NULL:
              case java.sql.Types.OTHER:
              case java.sql.Types.JAVA_OBJECT:
              case java.sql.Types.DISTINCT:
              case java.sql.Types.STRUCT:
              case java.sql.Types.ARRAY:
              case java.sql.Types.BLOB:
              case java.sql.Types.REF:
                	break;
              case java.sql.Types.CLOB:
                prepareStmt.setObject(startIndex + i + 1, fieldValue.get(i));
                break;
              default :
                if(fieldValue.get(i)==null)
                   prepareStmt.setNull(startIndex+i+1, java.sql.Types.VARCHAR);
                else
                    prepareStmt.setString(startIndex+i+1,(java.lang.String)fieldValue.get(i));
                break;
            }
          }
        } catch (Exception e) {
             System.out.println("fillPreparedStatement: "+e);
             // update shows the error and returns false, without running the statement
             throw e;
        }

    }
    /**
     * Get table name of the database
     * @return table name of the database
     */
  public Vector getTables(){

    if (m_connection == null)
        openDB();
    if (m_connection == null)
        return null;
    if (m_dbMetaData == null)
        return null;
    try{
      // Names of the columns in the result set returned by DatabaseMetaData.getTables.
      String  columnLabels[] = new String[2];
      String catalog = m_connection.getCatalog();

      Vector tableNames = new Vector();
      columnLabels[0] = "TABLE_NAME";
      columnLabels[1] = "TABLE_SCHEM";
      String[] types = new String[2];
      types[0] = "TABLE";
      types[1] = "VIEW";
      // A null schema pattern leaves out the schema criterion, and "%" matches every table name.
      ResultSet tables = m_dbMetaData.getTables(catalog, null, "%", types);
      String expectedSchema = m_login.toUpperCase();
      while(tables.next()){
        String tableName = tables.getString(columnLabels[0]);

        if(m_driverName.equals("oracle.jdbc.driver.OracleDriver")){
          String tn =  tableName.toUpperCase();
          String actualSchema= tables.getString(columnLabels[1]);
          if(expectedSchema.equals(actualSchema))
            tableNames.addElement(tn);
        } else
          tableNames.addElement(tableName);
      }
      tables.close();
      closeDB();
      return tableNames;
    } catch(Exception e){
      closeDB();
      return null;
    }
  }
  /**
     * Get field name of the specified table
     * @param tname table name of the database
     * @return field name of the specified table
     */
  public Vector getFields(String tname){

    if (m_connection == null)
        openDB();
    if (m_connection == null)
        return null;
    if (m_dbMetaData == null)
        return null;
    try{

      String catalog = m_connection.getCatalog();

      Vector fields = new Vector();
      ResultSet columns = m_dbMetaData.getColumns(catalog, "%" ,tname,"%");
      String expectedSchema = m_login.toUpperCase();
      while(columns.next()){
        if(m_driverName.equals("oracle.jdbc.driver.OracleDriver")){
          String actualSchema= columns.getString("TABLE_SCHEM");
          if(expectedSchema.equals(actualSchema))
            fields.addElement(columns.getString("COLUMN_NAME"));
        } else
            fields.addElement(columns.getString("COLUMN_NAME"));
      }
      columns.close();

      closeDB();

      return fields;
    }catch(Exception e){
      closeDB();
      return null;
    }
  }
    /**
     * Get field type of the specified table
     * @param tname table name of the database
     * @return field type of the specified table
     */
  public Vector getFieldsType(String tname){

    if (m_connection == null)
        openDB();
    if (m_connection == null)
        return null;
    if (m_dbMetaData == null)
        return null;
    try{
      String catalog = m_connection.getCatalog();

      Vector fields = new Vector();
      ResultSet columns = m_dbMetaData.getColumns(catalog, "%" ,tname,"%");
      String expectedSchema = m_login.toUpperCase();
      while(columns.next()){
          if(m_driverName.equals("oracle.jdbc.driver.OracleDriver")){
            String actualSchema= columns.getString("TABLE_SCHEM");
            if(expectedSchema.equals(actualSchema))
              fields.addElement(columns.getString("TYPE_NAME"));
          } else
              fields.addElement(columns.getString("TYPE_NAME"));
       }
      columns.close();

      closeDB();

      return fields;
    }catch(Exception e){
          closeDB();
          return null;
    }
  }
    /**
     * Get all column names returned by the specified query
     * @param query A full query string to be performed on the database.
     * @param fieldName The string vector the column names are added to
     */

public void getAllColumnName(String query,Vector fieldName) {
        if (m_connection == null)
            openDB();
        if (m_connection == null)
          return;

        try {

          m_statement = m_connection.createStatement();
          m_resultSet = m_statement.executeQuery(query);
          m_metaData = m_resultSet.getMetaData();
          int columnCount = m_metaData.getColumnCount();

          //get the field Names.
          for (int i = 1; i <= columnCount; i++) {
            fieldName.add(m_metaData.getColumnName(i));
          }

          m_resultSet.close();
          m_statement.close();
        } catch (Exception e) {
            System.err.println(e);
        }

        // Runs whether the query succeeded or not, so the connection opened above is always
        // closed.
        closeDB();
  }

}
