/*
 * Keeps named items in an ordered list of sections and adds new ones to a current section chosen
 * by useSection. Listeners meant for all items are stored as {property name, listener} pairs; each
 * is put on the items already present and replayed on every item added later. Editors come from
 * the editor factory, stay in a list while open and are announced to editor listeners. The value
 * methods look items up by name and convert their values, and toMap, write and read move string
 * values under "section.item" keys.
 */
package app.binding;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * An option set: items of several kinds, grouped in sections, with editors built from them, and
 * listeners that hear of (or veto) the changes of any item. Values are read and written by name
 * through an {@link OptionsIo}.
 */
public class BindingContext {

	/**
	 * Used as the dialog title, the properties header, the key passed to OptionsIo and the name of
	 * the fallback section.
	 */
	private String name;
	/**
	 * Holds at most one section per name, because only useSection adds to it and it reuses a
	 * section it finds.
	 */
	private final List sections = new ArrayList();
	/**
	 * Null until the first useSection or addItem, and again after clear.
	 */
	private Section current;
	/**
	 * Each change fires a property event named after the key on the listeners of changeSupport.
	 */
	private final Map attributes = new HashMap();
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	/** Listeners added to every item: {property name or null, listener}. */
	private final List childListeners = new ArrayList();
	/**
	 * Same {property name or null, listener} pairs as childListeners, for vetoable changes.
	 */
	private final List childVetoListeners = new ArrayList();
	/**
	 * Filled by addEditor and emptied by removeEditor; showEditor removes its own editor once its
	 * dialog closes.
	 */
	private final List editors = new ArrayList();
	private final List editorListeners = new ArrayList();
	private EditorFactoryBinding editorFactory;
	private UiFactory guiFactory;
	private OptionsIo ioHandler;
	/**
	 * Starts at 0 and is only stored and returned here.
	 */
	private int preferredEditorWidth;

	public BindingContext(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The name is also the key for read and write, so renaming changes where values are
		// stored.
		String old = this.name;
		this.name = name;
		changeSupport.firePropertyChange("name", old, name);
	}

	// ---- sections and items

	/**
	 * Makes the section of the given name the one new items go to, creating it when needed.
	 */
	public Section useSection(String sectionName) {
		// An existing section also becomes current: after useSection("A"), useSection("B"),
		// useSection("A"), new items go after A's existing items.
		current = section(sectionName);
		if (current == null) {
			current = new Section(sectionName);
			sections.add(current);
		}
		return current;
	}

	public Section section(int index) {
		return (Section) sections.get(index);
	}

	public int sectionCount() {
		return sections.size();
	}

	/**
	 * Gets the section of the given name, or null.
	 */
	public Section section(String sectionName) {
		for (Iterator it = sections.iterator(); it.hasNext();) {
			Section section = (Section) it.next();
			// Names are compared exactly, case included.
			if (section.getName().equals(sectionName)) return section;
		}
		return null;
	}

	/**
	 * Adds the item to the current section (a section named after this option set when none was
	 * chosen) and gives it the child listeners.
	 */
	public Path addItem(Path item) {
		// Without an earlier useSection, items go to a section named after this option set.
		if (current == null) useSection(name);
		current.add(item);
		// A null property name in a stored pair means the listener hears every property; otherwise
		// only that one.
		for (Iterator it = childListeners.iterator(); it.hasNext();) {
			Object[] entry = (Object[]) it.next();
			if (entry[0] == null) item.addPropertyChangeListener((PropertyChangeListener) entry[1]);
			else item.addPropertyChangeListener((String) entry[0], (PropertyChangeListener) entry[1]);
		}
		for (Iterator it = childVetoListeners.iterator(); it.hasNext();) {
			Object[] entry = (Object[]) it.next();
			if (entry[0] == null) item.addVetoableChangeListener((VetoableChangeListener) entry[1]);
			else item.addVetoableChangeListener((String) entry[0], (VetoableChangeListener) entry[1]);
		}
		return item;
	}

	public NumberItem addInt(String itemName, int value) {
		// The full int range, so no limit applies.
		return addInt(itemName, value, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public NumberItem addInt(String itemName, int value, int min, int max) {
		return (NumberItem) addItem(new NumberItem(itemName, value, min, max));
	}

	public NumberItem addDouble(String itemName, double value) {
		// -Double.MAX_VALUE is the most negative finite double (Double.MIN_VALUE would be the
		// smallest positive one), so both sides are unlimited.
		return addDouble(itemName, value, -Double.MAX_VALUE, Double.MAX_VALUE);
	}

	public NumberItem addDouble(String itemName, double value, double min, double max) {
		return addDouble(itemName, value, min, max, -1);
	}

	public NumberItem addDouble(String itemName, double value, double min, double max, int precision) {
		return (NumberItem) addItem(new NumberItem(itemName, value, min, max, precision));
	}

	public BoolItem addBool(String itemName, boolean value) {
		return (BoolItem) addItem(new BoolItem(itemName, value));
	}

	public EnumItem addEnum(String itemName, Object[] values, int index) {
		return (EnumItem) addItem(new EnumItem(itemName, values, index, null));
	}

	public EnumItem addEnum(String itemName) {
		// With no values and index -1, the EnumItem constructor starts the value at null.
		return addEnum(itemName, new Object[0], -1);
	}

	public EnumItem addEnum(String itemName, Object[] values, Object value, ListCellRenderer renderer) {
		// The index < 0 test keeps the first match: for values {"a", "b", "a"} and value "a" the
		// index is 0; with no match it stays -1 and the item starts at null.
		int index = -1;
		for (int i = 0; i < values.length; i++) {
			if (index < 0 && Equality.equal(values[i], value)) index = i;
		}
		return (EnumItem) addItem(new EnumItem(itemName, values, index, renderer));
	}

	public TextItem addString(String itemName, String value) {
		// One row makes FieldEditor build a single-line field rather than a text area.
		return addString(itemName, value, 1, 0);
	}

	public TextItem addString(String itemName, String value, int rows) {
		return addString(itemName, value, rows, 0);
	}

	public TextItem addString(String itemName, String value, int rows, int columns) {
		return (TextItem) addItem(new TextItem(itemName, value, rows, columns));
	}

	public FileItem addFile(String itemName, String value) {
		return (FileItem) addItem(new FileItem(itemName, value));
	}

	public ColorItem addColor(String itemName, Object color) {
		return addColor(itemName, color, false);
	}

	public ColorItem addColor(String itemName, Object color, boolean alphaAllowed) {
		// Defaults: null not allowed, swatch icon shown, hex text hidden.
		return addColor(itemName, color, alphaAllowed, false, true, false);
	}

	public ColorItem addColor(String itemName, Object color, boolean alphaAllowed, boolean nullAllowed,
			boolean iconShown, boolean textShown) {
		// A color that is not a java.awt.Color throws ClassCastException here; null passes the
		// cast.
		return (ColorItem) addItem(new ColorItem(itemName, (Color) color, alphaAllowed, nullAllowed, iconShown, textShown));
	}

	public void addComment(String text, int span) {
		addCommentItem(text, span);
	}

	public void addComment(String text) {
		addCommentItem(text);
	}

	public CommentItem addCommentItem(String text, int span) {
		return (CommentItem) addItem(new CommentItem(text, span));
	}

	public CommentItem addCommentItem(String text) {
		// The default span of 2 covers both the label and the editor column.
		return addCommentItem(text, 2);
	}

	/**
	 * Adds the items of another option set to the section of the given name.
	 */
	public void addOptionHandler(BindingContext child, String sectionName) {
		// The previous current section is kept so that adding the child's items does not change
		// where later addItem calls go.
		Section previous = current;
		useSection(sectionName);
		for (int i = 0; i < child.sectionCount(); i++) {
			Section section = child.section(i);
			// Each of the child's items goes through addItem, so it also gets this set's child
			// listeners.
			for (int j = 0; j < section.itemCount(); j++) addItem(section.item(j));
		}
		// When no section was current before, the named section stays current.
		if (previous != null) current = previous;
	}

	/**
	 * Gets the first item of the given name in any section, or null.
	 */
	public Path getItem(String itemName) {
		// Sections are searched in order, so for an item name used in two sections the earlier
		// section wins; the two-argument form picks a specific one.
		for (Iterator it = sections.iterator(); it.hasNext();) {
			Path item = ((Section) it.next()).item(itemName);
			if (item != null) return item;
		}
		return null;
	}

	/**
	 * Gets the item of the given name in the given section, or null.
	 */
	public Path getItem(String sectionName, String itemName) {
		Section section = section(sectionName);
		return section != null ? section.item(itemName) : null;
	}

	public void clear() {
		sections.clear();
		current = null;
	}

	// ---- values

	public Object get(String itemName) {
		// When no item has the name, getItem returns null and this throws NullPointerException;
		// the same holds for every by-name getter and setter below.
		return getItem(itemName).getValue();
	}

	public Object get(String sectionName, String itemName) {
		return getItem(sectionName, itemName).getValue();
	}

	public void set(String itemName, Object value) {
		getItem(itemName).setValue(value);
	}

	public void set(String sectionName, String itemName, Object value) {
		getItem(sectionName, itemName).setValue(value);
	}

	public String getStringValue(String sectionName, String itemName) {
		return getItem(sectionName, itemName).getStringValue();
	}

	public void setStringValue(String sectionName, String itemName, String value) {
		getItem(sectionName, itemName).setStringValue(value);
	}

	public int getInt(String itemName) {
		// intValue truncates a fractional value toward zero: 2.9 gives 2, -2.9 gives -2.
		return ((Number) get(itemName)).intValue();
	}

	public int getInt(String sectionName, String itemName) {
		return ((Number) get(sectionName, itemName)).intValue();
	}

	public double getDouble(String itemName) {
		return ((Number) get(itemName)).doubleValue();
	}

	public double getDouble(String sectionName, String itemName) {
		return ((Number) get(sectionName, itemName)).doubleValue();
	}

	public boolean getBool(String itemName) {
		// A value that is not a Boolean throws ClassCastException, and a null one throws
		// NullPointerException on unboxing.
		return ((Boolean) get(itemName)).booleanValue();
	}

	public boolean getBool(String sectionName, String itemName) {
		return ((Boolean) get(sectionName, itemName)).booleanValue();
	}

	public String getString(String itemName) {
		return (String) get(itemName);
	}

	public String getString(String sectionName, String itemName) {
		return (String) get(sectionName, itemName);
	}

	/**
	 * Gets the position of the enum item's value among its values.
	 */
	public int getEnum(String itemName) {
		// Throws ClassCastException when the named item is not an EnumItem; gives -1 when its
		// value is not among its values.
		return ((EnumItem) getItem(itemName)).getIndex();
	}

	public int getEnum(String sectionName, String itemName) {
		return ((EnumItem) getItem(sectionName, itemName)).getIndex();
	}

	/**
	 * Sets every item to the value its editor shows.
	 */
	public void commitValues() {
		// No check is made here; showEditor calls checkValues first and commits only when it
		// passes.
		for (Iterator it = items().iterator(); it.hasNext();) ((Path) it.next()).adoptEditorValue();
	}

	/**
	 * Tells whether every editor shows a value its item accepts (within the item's limits).
	 */
	public boolean checkValues() {
		for (Iterator it = items().iterator(); it.hasNext();) {
			// Stops at the first editor whose value fails.
			if (!((Path) it.next()).checkEditorValue()) return false;
		}
		return true;
	}

	/**
	 * Sets every item back to its backup value.
	 */
	public void resetValues() {
		for (Iterator it = items().iterator(); it.hasNext();) ((Path) it.next()).resetValue();
	}

	/**
	 * Builds a fresh list in section order, so the loops over it are not disturbed if items are
	 * added while they run.
	 */
	private List items() {
		List items = new ArrayList();
		for (Iterator it = sections.iterator(); it.hasNext();) items.addAll((Section) it.next());
		return items;
	}

	// ---- editors

	public int getPreferredEditorWidth() {
		return preferredEditorWidth;
	}

	public void setPreferredEditorWidth(int width) {
		this.preferredEditorWidth = width;
	}

	public EditorFactoryBinding getEditorFactory() {
		return editorFactory;
	}

	public void setEditorFactory(EditorFactoryBinding editorFactory) {
		this.editorFactory = editorFactory;
	}

	public UiFactory getGuiFactory() {
		return guiFactory;
	}

	public void setGuiFactory(UiFactory guiFactory) {
		this.guiFactory = guiFactory;
	}

	private Node2 createEditor() {
		// PanelEditor.FACTORY is used whenever no factory has been set.
		return (editorFactory != null ? editorFactory : PanelEditor.FACTORY).createEditor(this);
	}

	/**
	 * Builds a new editor with the editor factory (a panel editor when none is set) and returns its
	 * component.
	 */
	public JComponent getEditor() {
		return createEditor().getComponent();
	}

	public boolean showEditor() {
		return showEditor(null);
	}

	public boolean showEditor(Frame owner) {
		return showEditor(owner, (byte) 0);
	}

	/**
	 * Shows a new editor in a modal dialog. OK commits the edited values when they all check out and
	 * returns true; Cancel or closing returns false and leaves the values. The editor is removed
	 * when the dialog closes. This dialog has one form only, so the mode is not used.
	 */
	public boolean showEditor(Frame owner, byte mode) {
		final Node2 editor = createEditor();
		final JDialog dialog = new JDialog(owner, name, true);
		// A one-element array lets the anonymous listener set the result, since a local it
		// captures must be final.
		final boolean[] committed = new boolean[1];
		// Button texts come from the look and feel's option pane strings.
		JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// On a failed check the dialog stays open and nothing is committed.
				if (!checkValues()) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				commitValues();
				committed[0] = true;
				dialog.dispose();
			}
		});
		JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		dialog.getContentPane().add(editor.getComponent(), BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter triggers OK.
		dialog.getRootPane().setDefaultButton(ok);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		// The dialog is modal, so this blocks until OK or Cancel disposes it or the user closes
		// it.
		dialog.setVisible(true);
		// Detaches the item editors, so they stop following their items after the dialog is gone.
		removeEditor(editor);
		return committed[0];
	}

	/**
	 * Registers an editor and tells the editor listeners.
	 */
	public Node2 addEditor(Node2 editor) {
		editors.add(editor);
		fireEditorEvent(editor, true);
		return editor;
	}

	/**
	 * Unregisters an editor, detaches its item editors from their items and tells the editor
	 * listeners.
	 */
	public void removeEditor(Node2 editor) {
		// An editor that is not registered, for example one already removed, is skipped, so no
		// second removal event fires.
		if (!editors.remove(editor)) return;
		detach(editor);
		fireEditorEvent(editor, false);
	}

	private static void detach(Node2 editor) {
		// A value node is unhooked from its item both as editor and as listener; a parent node is
		// walked recursively; any other node is left as is.
		if (editor instanceof ValueNode) {
			ValueNode node = (ValueNode) editor;
			node.getPath().removeEditor(node);
			if (node instanceof PropertyChangeListener) {
				node.getPath().removePropertyChangeListener((PropertyChangeListener) node);
			}
		} else if (editor instanceof ParentNode) {
			for (Iterator it = ((ParentNode) editor).childIterator(); it.hasNext();) detach((Node2) it.next());
		}
	}

	public List getEditors() {
		return editors;
	}

	public void addEditorListener(Node2.NodeListener listener) {
		editorListeners.add(listener);
	}

	public void removeEditorListener(Node2.NodeListener listener) {
		editorListeners.remove(listener);
	}

	private void fireEditorEvent(Node2 editor, boolean added) {
		Node2.NodeEvent evt = new Node2.NodeEvent(this, editor);
		// Listeners are copied into an array first, so one of them may add or remove listeners
		// while the event is delivered.
		Object[] listeners = editorListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			if (added) ((Node2.NodeListener) listeners[i]).nodeAdded(evt);
			else ((Node2.NodeListener) listeners[i]).nodeRemoved(evt);
		}
	}

	// ---- reading and writing

	public OptionsIo getOptionsIOHandler() {
		return ioHandler;
	}

	public void setOptionsIOHandler(OptionsIo ioHandler) {
		this.ioHandler = ioHandler;
	}

	/**
	 * Gets the string values of all items except comments, keyed "section.item".
	 */
	private Map toMap() {
		// LinkedHashMap keeps the order of sections and then items, which write and the OptionsIo
		// receive.
		Map values = new LinkedHashMap();
		for (Iterator it = sections.iterator(); it.hasNext();) {
			Section section = (Section) it.next();
			for (int i = 0; i < section.itemCount(); i++) {
				Path item = section.item(i);
				// Comment items are left out, so their text is never written and read does not
				// find them.
				if (item instanceof CommentItem) continue;
				values.put(section.getName() + "." + item.getName(), item.getStringValue());
			}
		}
		return values;
	}

	/**
	 * Writes the values as a properties file to the stream, which stays open.
	 */
	public void write(OutputStream out) {
		// The name becomes the header comment of the properties file.
		Properties properties = new Properties();
		properties.putAll(toMap());
		try {
			properties.store(out, name);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(OptionsIo io) {
		io.write(name, toMap());
	}

	/**
	 * Sets the items found among the values the handler has under this option set's name. Returns
	 * false when it has none.
	 */
	public boolean read(OptionsIo io) {
		Map values = io.read(name);
		// Null means nothing is stored under this name; all items keep their values.
		if (values == null) return false;
		for (Iterator it = sections.iterator(); it.hasNext();) {
			Section section = (Section) it.next();
			for (int i = 0; i < section.itemCount(); i++) {
				Object text = values.get(section.getName() + "." + section.item(i).getName());
				// Items with no matching key keep their current value.
				if (text != null) section.item(i).setStringValue(text.toString());
			}
		}
		return true;
	}

	/**
	 * Reads through the options IO handler; false when none is set.
	 */
	public boolean read() {
		// Short-circuits: without a handler, read is never called.
		return ioHandler != null && read(ioHandler);
	}

	// ---- listeners and attributes

	public void addChildPropertyChangeListener(PropertyChangeListener listener) {
		addChildPropertyChangeListener(null, listener);
	}

	public void addChildPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// The pair is stored before it is applied to existing items, so items added later get it
		// as well.
		childListeners.add(new Object[] {propertyName, listener});
		for (Iterator it = items().iterator(); it.hasNext();) {
			Path item = (Path) it.next();
			if (propertyName == null) item.addPropertyChangeListener(listener);
			else item.addPropertyChangeListener(propertyName, listener);
		}
	}

	public void removeChildPropertyChangeListener(PropertyChangeListener listener) {
		removeChildPropertyChangeListener(null, listener);
	}

	public void removeChildPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// Only the exact pair is removed: the same property name (null matching null) and the same
		// listener instance; a listener added for "value" is not removed by the one-argument form.
		if (!removeEntry(childListeners, propertyName, listener)) return;
		for (Iterator it = items().iterator(); it.hasNext();) {
			Path item = (Path) it.next();
			if (propertyName == null) item.removePropertyChangeListener(listener);
			else item.removePropertyChangeListener(propertyName, listener);
		}
	}

	public void addChildVetoableChangeListener(VetoableChangeListener listener) {
		addChildVetoableChangeListener(null, listener);
	}

	public void addChildVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
		childVetoListeners.add(new Object[] {propertyName, listener});
		for (Iterator it = items().iterator(); it.hasNext();) {
			Path item = (Path) it.next();
			if (propertyName == null) item.addVetoableChangeListener(listener);
			else item.addVetoableChangeListener(propertyName, listener);
		}
	}

	public void removeChildVetoableChangeListener(VetoableChangeListener listener) {
		removeChildVetoableChangeListener(null, listener);
	}

	public void removeChildVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
		if (!removeEntry(childVetoListeners, propertyName, listener)) return;
		for (Iterator it = items().iterator(); it.hasNext();) {
			Path item = (Path) it.next();
			if (propertyName == null) item.removeVetoableChangeListener(listener);
			else item.removeVetoableChangeListener(propertyName, listener);
		}
	}

	/**
	 * Removes the first matching pair only, so a pair added twice needs two removals; listeners
	 * are matched by identity.
	 */
	private static boolean removeEntry(List entries, String propertyName, Object listener) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Object[] entry = (Object[]) it.next();
			if (Equality.equal(entry[0], propertyName) && entry[1] == listener) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
		// so setting "k" to "x" twice fires one event.
		Object old = attributes.put(key, value);
		changeSupport.firePropertyChange(key, old, value);
	}

	public void removeAttribute(String key) {
		Object old = attributes.remove(key);
		// Removing an absent key still fires, since an old and new value that are both null count
		// as a change.
		changeSupport.firePropertyChange(key, old, null);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public String toString() {
		// Prints the name followed by every item's string value, keyed "section.item".
		return name + toMap();
	}
}
