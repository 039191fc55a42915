package app.binding;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * A named group of items of an option set, in the order they were added.
 */
public class Section extends java.util.Vector {

	private final String name;
	private final Map attributes = new HashMap();
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public Section(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int itemCount() {
		return size();
	}

	public Path item(int index) {
		// Anything other than a Path added through the Vector methods fails here with a
		// ClassCastException.
		return (Path) get(index);
	}

	/**
	 * Gets the item of the given name, or null.
	 */
	Path item(String itemName) {
		for (int i = 0; i < size(); i++) {
			// Names compare case-sensitively; with repeated names the first one wins.
			if (item(i).getName().equals(itemName)) return item(i);
		}
		return null;
	}

	/**
	 * Builds a panel with one labelled editor for each item of this section.
	 */
	public JComponent getEditor(int width) {
		return getEditor(width, null, null);
	}

	/**
	 * Builds a panel with one labelled editor for each item of this section; labels come from the
	 * factory under the given option set name.
	 */
	public JComponent getEditor(int width, UiFactory factory, String contextName) {
		PanelEditor editor = new PanelEditor(factory, contextName);
		// No heading row, since a single section needs no title.
		editor.addSection(this, false);
		return editor.finish(width);
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		Object old = attributes.put(key, value);
		// Setting an equal non-null value fires nothing; removing an absent key fires with both
		// values null.
		changeSupport.firePropertyChange(key, old, value);
	}

	public void removeAttribute(String key) {
		Object old = attributes.remove(key);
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

	/**
	 * Sections are told apart by identity, not by their items.
	 */
	public boolean equals(Object o) {
		// Vector compares contents, so two sections with the same items would otherwise be equal;
		// identity keeps them apart in lists and maps.
		return this == o;
	}

	public int hashCode() {
		// Identity hash, to stay consistent with equals.
		return System.identityHashCode(this);
	}
}
