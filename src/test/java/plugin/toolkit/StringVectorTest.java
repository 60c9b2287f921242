/*
 * Checks StringVector, a list of string values with one selected entry and an optional parallel
 * list of display labels: selection by label or index, labels after additions and clearing,
 * equality and the empty case.
 */
package plugin.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StringVectorTest {

	@Test
	public void keepsAChoiceWithItsDisplayList() {
		// Arguments are values, selected index and labels; selecting a label selects the value at
		// the same position.
		StringVector colors = new StringVector(new String[] {"r", "g"}, 0, new String[] {"Red", "Green"});
		colors.setSelectedItemForDisplay("Green");
		assertEquals("g", colors.getSelectedItem());

		// Items added without a label show their value, and removeAllElements clears the labels
		// too, so the later "x" shows itself.
		colors.addElement("b");
		colors.add(0, "w");
		assertArrayEquals(new String[] {"w", "r", "g", "b"}, colors.getItems());
		assertArrayEquals(new String[] {"w", "Red", "Green", "b"}, colors.getItemsForDisplay());

		colors.removeAllElements();
		colors.addElement("x");
		assertArrayEquals(new String[] {"x"}, colors.getItemsForDisplay());
	}

	@Test
	public void anIndexOutsideOneToSizeLessOneSelectsTheFirst() {
		// Index 3 is past the last of three items, so selection resets to index 0; an item not in
		// the list also falls back to the first.
		StringVector items = new StringVector(new String[] {"a", "b", "c"}, 2);
		items.setSelectedIndex(3);
		assertEquals(0, items.getSelectedIndex());
		items.setSelectedIndex(2);
		items.setSelectedItem("missing");
		assertEquals("a", items.getSelectedItem());
	}

	@Test
	public void equalsComparesValuesAndSelection() {
		// equals ignores the labels but compares values and the selected index.
		StringVector items = new StringVector(new String[] {"a", "b"}, 1);
		assertEquals(items, new StringVector(new String[] {"a", "b"}, 1, new String[] {"A", "B"}));
		assertFalse(items.equals(new StringVector(new String[] {"a", "b"}, 0)));
		assertFalse(items.equals(new StringVector(new String[] {"a", "c"}, 1)));
	}

	@Test
	public void noSelectionGivesNoItem() {
		// An emptied StringVector has no selection, prints it as null and equals a new empty one.
		StringVector items = new StringVector(new String[] {"a"}, 0);
		items.removeAllElements();
		assertEquals("Data=[][Selected=null]", items.toString());
		assertEquals(new StringVector(), items);
	}

}
