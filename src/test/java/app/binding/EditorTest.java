/*
 * Checks two editor builders for a BindingContext. The panel editor shows a label and an editor
 * per item and holds edits until commitValues. The table editor, with auto-commit on, writes each
 * edit through at once.
 */
package app.binding;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class EditorTest {

	private static BindingContext options() {
		BindingContext options = new BindingContext("Test");
		options.useSection("Main");
		options.addInt("size", 1, 0, 100);
		options.addBool("visible", true);
		options.addString("text", "x");
		return options;
	}

	/**
	 * Depth-first walk of the Swing tree that collects every component of the given type, the
	 * starting component included, in child order.
	 */
	private static void collect(Component c, Class type, List found) {
		if (type.isInstance(c)) found.add(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) collect(child, type, found);
		}
	}

	private static JTextField textField(Component c) {
		List found = new ArrayList();
		collect(c, JTextField.class, found);
		// Takes the first text field in depth-first order; it throws IndexOutOfBoundsException if
		// there is none.
		return (JTextField) found.get(0);
	}

	@Test
	void panelShowsOneLabelledEditorPerItemAndCommitsOnlyOnCommit() {
		BindingContext options = options();
		List labels = new ArrayList();
		collect(options.getEditor(), JLabel.class, labels);
		List texts = new ArrayList();
		for (Object label : labels) texts.add(((JLabel) label).getText());
		assertEquals(List.of("size", "visible", "text"), texts);

		ParentNode panel = (ParentNode) options.getEditors().get(0);
		assertEquals(3, panel.getChildCount());
		// Typing changes only the editor; the item keeps its value 1 until commitValues.
		textField(panel.getChild(0).getComponent()).setText("42");
		assertEquals(1, options.getInt("size"));
		options.commitValues(); // what OK does
		assertEquals(42, options.getInt("size"));

		textField(panel.getChild(0).getComponent()).setText("43");
		// With the editor removed, commitValues no longer picks up its pending 43, so the item
		// keeps 42.
		options.removeEditor(panel); // what Cancel does
		options.commitValues();
		assertEquals(42, options.getInt("size"));
	}

	@Test
	void tableEditorCommitsAtOnceWithAutoCommit() {
		BindingContext options = options();
		TableEditorBuilder builder = new TableEditorBuilder();
		builder.setAutoCommit(true);
		Node2 sheet = builder.createEditor(options);
		List tables = new ArrayList();
		collect(sheet.getComponent(), JTable.class, tables);
		JTable table = (JTable) tables.get(0);
		assertEquals(4, table.getRowCount()); // section heading and three items
		// Row 0 is the section heading, so size sits on row 1, with its name in column 0 and its
		// value in column 1.
		assertEquals("size", table.getValueAt(1, 0));
		assertTrue(table.editCellAt(1, 1));
		((JTextField) table.getEditorComponent()).setText("7");
		// With auto-commit the option changes while the cell is still being edited, before
		// stopCellEditing is called.
		assertEquals(7, options.getInt("size"));
		table.getCellEditor().stopCellEditing();
		assertEquals(7, table.getValueAt(1, 1));
	}
}
