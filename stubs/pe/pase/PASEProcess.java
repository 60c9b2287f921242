/*
 * Stand-in for the host program's record pe.pase.PASEProcess, not the host itself: a record is the row of
 * the stand-in's tables that it was read from.
 */
package pe.pase;

import java.util.Hashtable;

public class PASEProcess extends Hashtable {

	public PASEProcess(Hashtable row) {
		super(row);
	}

}
