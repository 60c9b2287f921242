/*
 * Stand-in for the host program's record pe.pase.MemberRecord, not the host itself: a record is the row of
 * the stand-in's tables that it was read from.
 */
package pe.pase;

import java.util.Hashtable;

public class MemberRecord extends Hashtable {

	public MemberRecord(Hashtable row) {
		super(row);
	}

}
