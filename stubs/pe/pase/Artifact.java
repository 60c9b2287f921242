/*
 * Stand-in for the host program's record pe.pase.Artifact, not the host itself: a record is the row of
 * the stand-in's tables that it was read from.
 */
package pe.pase;

import java.util.Hashtable;

public class Artifact extends Hashtable {

	public Artifact(Hashtable row) {
		super(row);
	}

}
