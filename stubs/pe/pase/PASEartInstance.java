/*
 * Stand-in for the host program's record pe.pase.PASEartInstance, not the host itself: a record is the row of
 * the stand-in's tables that it was read from.
 */
package pe.pase;

import java.util.Hashtable;

public class PASEartInstance extends Hashtable {

	public PASEartInstance(Hashtable row) {
		super(row);
	}

}
