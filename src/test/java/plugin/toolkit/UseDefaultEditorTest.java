/*
 * Checks UseDefaultEditor's conversion between values and their text form for each type code;
 * roundTrip parses text to a value and prints that value back.
 */
package plugin.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.NoSuchElementException;

import org.junit.Test;

public class UseDefaultEditorTest {

	private static String roundTrip(int type, String text) {
		UseDefaultEditor editor = new UseDefaultEditor(type);
		return editor.convertValueToStr(editor.convertStrToValue(text));
	}

	@Test
	public void eachTypeRoundTrips() {
		// Case does not matter for true, and any other word, such as "yes", gives false.
		assertEquals("true", roundTrip(UseDefaultEditor.BOOLEAN, "TRUE"));
		assertEquals("false", roundTrip(UseDefaultEditor.BOOLEAN, "yes"));
		assertEquals("42", roundTrip(UseDefaultEditor.INTEGER, "42"));
		assertEquals("text", roundTrip(UseDefaultEditor.STRING, "text"));
		// A colour is three comma-separated RGB parts; a font is name, style word and size.
		assertEquals("255,128,0", roundTrip(UseDefaultEditor.COLOR, "255,128,0"));
		assertEquals("Dialog,bold,12", roundTrip(UseDefaultEditor.FONT, "Dialog,bold,12"));
		assertEquals("Dialog,bolditalic,12", roundTrip(UseDefaultEditor.FONT, "Dialog,bolditalic,12"));

		// The text of a StringVector keeps only its selected item: [a, b] with b selected comes
		// back as [b] with b selected.
		UseDefaultEditor editor = new UseDefaultEditor(UseDefaultEditor.STRING_VECTOR);
		String text = editor.convertValueToStr(new StringVector(new String[] {"a", "b"}, 1));
		StringVector value = (StringVector) editor.convertStrToValue(text);
		assertArrayEquals(new String[] {"b"}, value.getItems());
		assertEquals("b", value.getSelectedItem());
	}

	@Test(expected = NoSuchElementException.class)
	public void aColorNeedsThreeParts() {
		// With two parts the third is never found, which surfaces as NoSuchElementException.
		new UseDefaultEditor(UseDefaultEditor.COLOR).convertStrToValue("255,128");
	}

	@Test
	public void anUnknownTypeGivesUnknown() {
		// The UNKNOWN type turns any input into "Unknown" in both directions.
		UseDefaultEditor editor = new UseDefaultEditor(UseDefaultEditor.UNKNOWN);
		assertEquals("Unknown", editor.convertValueToStr("x"));
		assertEquals("Unknown", editor.convertStrToValue("x"));
	}

}
