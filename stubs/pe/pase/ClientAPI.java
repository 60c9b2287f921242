/*
 * Stand-in for the host program's client API, pe.pase.ClientAPI, not the host itself or its
 * process server. It keeps the host's records in memory as tables: a table is a Vector of rows, a
 * row a Hashtable from column name to value, and a table is made by the first insert into it.
 * Every answer comes from the rows stored through it.
 */
package pe.pase;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

public class ClientAPI {

	/**
	 * delete from T where C = 'V' [and C2 = 'V2' ...]
	 */
	private static final Pattern DELETE_SQL = Pattern.compile("(?i)\\s*delete\\s+from\\s+(\\w+)\\s+where\\s+(.+?)\\s*");

	private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'");

	private Hashtable m_tables = new Hashtable();

	private int m_lastArtInsID = 0;

	private Vector table(String tableName) {
		Vector rows = (Vector) m_tables.get(tableName);
		if (rows == null)
			m_tables.put(tableName, rows = new Vector());
		return rows;
	}

	/**
	 * keys[i] -> values[i] for every key, so fewer values than keys throw.
	 */
	private static Hashtable pairs(Vector keys, Vector values) {
		Hashtable pairs = new Hashtable();
		for (int i = 0; i < keys.size(); i++)
			pairs.put(keys.get(i), values.get(i));
		return pairs;
	}

	/**
	 * The rows whose columns equal every entry of condition.
	 */
	private Vector select(String tableName, Hashtable condition) {
		Vector result = new Vector();
		Enumeration rows = table(tableName).elements();
		while (rows.hasMoreElements()) {
			Hashtable row = (Hashtable) rows.nextElement();
			boolean matches = true;
			for (Enumeration keys = condition.keys(); matches && keys.hasMoreElements();) {
				Object key = keys.nextElement();
				matches = condition.get(key).equals(row.get(key));
			}
			if (matches)
				result.add(row);
		}
		return result;
	}

	private Vector select(String tableName, String column, Object value) {
		if (value == null)
			return new Vector();
		Hashtable condition = new Hashtable();
		condition.put(column, value);
		return select(tableName, condition);
	}

	private static Hashtable first(Vector rows) {
		return rows.isEmpty() ? null : (Hashtable) rows.firstElement();
	}

	private static Object column(Hashtable row, String column) {
		return row == null ? null : row.get(column);
	}

	private boolean remove(String tableName, Hashtable condition) {
		table(tableName).removeAll(select(tableName, condition));
		return true;
	}

	public Vector query(String tableName, Hashtable condition, int duration) {
		return select(tableName, condition);
	}

	/**
	 * Every row, cut to the given columns.
	 */
	public Vector query(String tableName, Vector columns) {
		Vector result = new Vector();
		Enumeration rows = table(tableName).elements();
		while (rows.hasMoreElements()) {
			Hashtable row = (Hashtable) rows.nextElement();
			Hashtable cut = new Hashtable();
			for (int i = 0; i < columns.size(); i++)
				if (row.containsKey(columns.get(i)))
					cut.put(columns.get(i), row.get(columns.get(i)));
			result.add(cut);
		}
		return result;
	}

	public boolean insert(String tableName, Vector keys, Vector values) {
		table(tableName).add(pairs(keys, values));
		return true;
	}

	public boolean delete(String tableName, Vector keys, Vector values) {
		return remove(tableName, pairs(keys, values));
	}

	public boolean delete(String sql) {
		Matcher statement = DELETE_SQL.matcher(sql);
		if (!statement.matches())
			throw new IllegalArgumentException(sql);
		Hashtable condition = new Hashtable();
		String[] terms = statement.group(2).split("(?i)\\s+and\\s+");
		for (int i = 0; i < terms.length; i++) {
			Matcher term = CONDITION.matcher(terms[i]);
			if (!term.matches())
				throw new IllegalArgumentException(sql);
			condition.put(term.group(1), term.group(2));
		}
		return remove(statement.group(1), condition);
	}

	public boolean update(String tableName, Vector columns, Vector values, Vector whereColumns, Vector whereValues) {
		Hashtable newValues = pairs(columns, values);
		Enumeration rows = select(tableName, pairs(whereColumns, whereValues)).elements();
		while (rows.hasMoreElements())
			((Hashtable) rows.nextElement()).putAll(newValues);
		return true;
	}

	public String getNewArtInsID() {
		return String.valueOf(++m_lastArtInsID);
	}

	public PASEartInstance createArtInstance(String instanceID) {
		Hashtable row = new Hashtable();
		row.put("id", instanceID);
		table("artInstance").add(row);
		return new PASEartInstance(row);
	}

	public Company getCompany() {
		Hashtable row = first(table("company"));
		return row == null ? null : new Company(row);
	}

	public MemberRecord getCurrentMember() {
		Hashtable row = first(table("member"));
		return row == null ? null : new MemberRecord(row);
	}

	public Department getDepartment(String name) {
		Hashtable row = first(select("department", "name", name));
		return row == null ? null : new Department(row);
	}

	public pe.pde.Department getDepartmentByID(String depID) {
		Hashtable row = first(select("department", "id", depID));
		return row == null ? null : new pe.pde.Department(row);
	}

	public Role getRole(String name) {
		Hashtable row = first(select("role", "name", name));
		return row == null ? null : new Role(row);
	}

	public PASEProcess getProcess(String name) {
		Hashtable row = first(select("process", "name", name));
		return row == null ? null : new PASEProcess(row);
	}

	public Artifact getArtifact(String name) {
		Hashtable row = first(select("artifact", "name", name));
		return row == null ? null : new Artifact(row);
	}

	public Task getTask(String name) {
		Hashtable row = first(select("task", "name", name));
		return row == null ? null : new Task(row);
	}

	public PASEartInstance getArtInstance(String instanceID) {
		Hashtable row = first(select("artInstance", "id", instanceID));
		return row == null ? null : new PASEartInstance(row);
	}

	public Vector getAllProcess() {
		return new Vector(table("process"));
	}

	public Vector getAllArtifact() {
		return new Vector(table("artifact"));
	}

	public Vector getCurrentArtInstance() {
		return new Vector(table("artInstance"));
	}

	public Vector getArtifactForm(String name) {
		return select("form", "artifact", name);
	}

	public Vector getMemberTask(String name) {
		return select("task", "member", name);
	}

	public Vector getProcessTask(String name) {
		return select("task", "process", name);
	}

	public Vector getArtifactInstance(String artifactName) {
		return select("artInstance", "artifact", artifactName);
	}

	public Vector getTranslateArtInsList(String artInsID) {
		return select("artInstance", "translate", artInsID);
	}

	public Vector getAllOrgRoleList() {
		return select("role", "type", "org");
	}

	public Vector getAllPrjRoleList() {
		return select("role", "type", "prj");
	}

	/**
	 * The department of the current member.
	 */
	public String getDepartmentName() {
		Object depID = column(getCurrentMember(), "department");
		return (String) column(first(select("department", "id", depID)), "name");
	}

	public String getDepNameByRoleID(String roleID) {
		Object depID = column(first(select("role", "id", roleID)), "department");
		return (String) column(first(select("department", "id", depID)), "name");
	}

	public boolean checkPassword(String memID, String password, Vector roles) {
		Hashtable condition = new Hashtable();
		condition.put("id", memID);
		condition.put("password", password);
		return !select("member", condition).isEmpty();
	}

	public String getSignatureImage(String memID) {
		return (String) column(first(select("member", "id", memID)), "signature");
	}

	public String getMemID(String name) {
		return (String) column(first(select("member", "name", name)), "id");
	}

	/**
	 * A component's form is its root component, and the form runs the task named as the form.
	 * Null when no task has the form's name.
	 */
	public FormAPI getFormAPI(Component comp) {
		Component form = SwingUtilities.getRoot(comp);
		Hashtable task = form == null ? null : first(select("task", "name", form.getName()));
		return task == null ? null : new FormAPI(new Task(task));
	}

}
