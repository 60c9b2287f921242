/*
 * Stand-in for the host program's record pe.pase.Task, not the host itself: a record is the row of
 * the stand-in's tables that it was read from.
 */
package pe.pase;

import java.util.Hashtable;

public class Task extends Hashtable {

	public Task(Hashtable row) {
		super(row);
	}

	public Task(String name) {
		put("name", name);
	}

}
