/*
 * Checks the ProcessBroker that BrokerFactory hands out: one test does a full insert, query,
 * update and delete cycle on process rows keyed by name, and the other checks the answers given
 * when host calls fail.
 */
package plugin.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import org.junit.Test;

public class ProcessBrokerTest {

	private static Vector list(String... items) {
		return new Vector(Arrays.asList(items));
	}

	@Test
	public void aPlugInReachesTheHostsProcessData() {
		ProcessBroker broker = BrokerFactory.getProcessBroker();
		Hashtable condition = new Hashtable();
		condition.put("name", "Purchase");

		// Column and value Vectors pair up by position; query matches every entry of the condition
		// Hashtable.
		assertTrue(broker.insert("process", list("name", "state"), list("Purchase", "open")));
		assertEquals("open", ((Hashtable) broker.query("process", condition).get(0)).get("state"));
		assertEquals("open", broker.getProcess("Purchase").get("state"));

		assertTrue(broker.update("process", list("state"), list("closed"), list("name"), list("Purchase")));
		assertEquals("closed", ((Hashtable) broker.query("process", condition).get(0)).get("state"));

		assertTrue(broker.delete("process", list("name"), list("Purchase")));
		assertEquals(0, broker.query("process", condition).size());
		// Once the row is deleted, getProcess gives null.
		assertNull(broker.getProcess("Purchase"));
	}

	@Test
	public void hostFailuresGiveTheFallbacks() {
		ProcessBroker broker = BrokerFactory.getProcessBroker();

		// Two columns with one value must give false rather than throw.
		assertFalse(broker.insert("process", list("name", "state"), list("Orphan")));
		// A lone JPanel matches no task, so the fallback task named "DesignTime Testing" comes
		// back.
		assertEquals("DesignTime Testing", broker.getCurrentTask(new JPanel()).get("name"));
	}

}
