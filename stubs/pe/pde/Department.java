/*
 * Stand-in for the host program's record pe.pde.Department, not the host itself: a record is the row of
 * the stand-in's tables that it was read from.
 */
package pe.pde;

import java.util.Hashtable;

public class Department extends Hashtable {

	public Department(Hashtable row) {
		super(row);
	}

}
