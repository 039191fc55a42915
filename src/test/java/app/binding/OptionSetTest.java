/*
 * Checks BindingContext as an option set: typed items in named sections with defaults and limits,
 * and editor values checked against limits before commit. It also covers vetoable changes and a
 * round trip through a properties file.
 */
package app.binding;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class OptionSetTest {

	private static BindingContext options() {
		BindingContext options = new BindingContext("Layout");
		options.useSection("General");
		options.addInt("count", 5, 1, 10);
		options.addDouble("distance", 2.5, 0, 100, 2);
		options.addBool("enabled", true);
		options.addEnum("mode", new Object[] {"left", "right", "up"}, 1);
		options.useSection("Style");
		options.addColor("color", new Color(10, 20, 30, 40), true);
		options.addString("title", "two\nlines");
		return options;
	}

	@Test
	void itemsHoldValuesWithDefaultsAndLimitsInSections() {
		BindingContext options = options();
		assertEquals(2, options.sectionCount());
		assertEquals(4, options.section("General").itemCount());
		// section(1) is Style, and item(1) is the second item added to it, title.
		assertEquals("title", options.section(1).item(1).getName());
		assertEquals(5, options.getInt("count"));
		// getEnum returns the index, 1, while get returns the entry itself, 'right'.
		assertEquals(1, options.getEnum("mode"));
		assertEquals("right", options.get("mode"));
		options.set("distance", 3.14159);
		// 3.14159 reads back as 3.14, so the stored value is rounded rather than kept as set.
		assertEquals(3.14, options.getDouble("General", "distance"));

		// a value beyond the limit shown by an editor fails the check and is not taken
		ValueNode editor = options.getItem("count").addEditor(options.getItem("count").createEditor());
		editor.setValue(Integer.valueOf(11));
		// 11 is above the maximum of 10 given to addInt, so the check fails and nothing is taken.
		assertFalse(options.checkValues());
		editor.setValue(Integer.valueOf(7));
		assertTrue(options.checkValues());
		options.commitValues();
		assertEquals(7, options.getInt("count"));
		// resetValues goes back to the default 5, not to the committed 7.
		options.resetValues();
		assertEquals(5, options.getInt("count"));
	}

	@Test
	void vetoingListenerKeepsTheOldValue() {
		BindingContext options = options();
		options.addChildVetoableChangeListener("value", evt -> {
			if (Integer.valueOf(3).equals(evt.getNewValue())) throw new PropertyVetoException("no", evt);
		});
		int[] changes = new int[1];
		options.addChildPropertyChangeListener("value", evt -> changes[0]++);
		// The vetoed 3 leaves count at 5 and fires no property change; only the later change to 4
		// is counted.
		options.set("count", 3);
		assertEquals(5, options.getInt("count"));
		options.set("count", 4);
		assertEquals(4, options.getInt("count"));
		assertEquals(1, changes[0]);
	}

	@Test
	void propertiesFileKeepsEveryValue() throws Exception {
		File file = Files.createTempFile("options", ".properties").toFile();
		file.deleteOnExit();
		BindingContext written = options();
		written.set("count", 9);
		written.set("enabled", Boolean.FALSE);
		written.set("mode", "up");
		written.set("color", new Color(1, 2, 3, 4));
		written.write(new PropertiesIo(file));

		BindingContext read = options();
		assertTrue(read.read(new PropertiesIo(file)));
		// Comparing toString output compares every item at once; the color with alpha, the
		// multi-line string and the enum index are then checked one by one.
		assertEquals(written.toString(), read.toString());
		assertEquals(new Color(1, 2, 3, 4), read.get("color"));
		assertEquals("two\nlines", read.getString("title"));
		assertEquals(2, read.getEnum("mode"));
		// A context with a different name reads nothing from this file, and read returns false.
		assertFalse(new BindingContext("Other").read(new PropertiesIo(file)));
	}
}
