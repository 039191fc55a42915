/*
 * Keeps an ordered, duplicate-free list of items and a map of attributes, reporting changes to
 * both through one PropertyChangeSupport. Item changes go out under "items", with the item as new
 * value when added and as old value when removed; attribute changes go out under the attribute's
 * own key.
 */
package app.binding;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A group of items, for example the items one constraint enables together. Adding or removing an
 * item fires an "items" property change.
 */
public class PathMatcher {

	private final List items = new ArrayList();
	private final Map attributes = new HashMap();
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public PathMatcher() {
	}

	public Path addItem(Path item) {
		// Adding an item already held does nothing, fires nothing and still returns the item.
		if (!items.contains(item)) {
			items.add(item);
			changeSupport.firePropertyChange("items", null, item);
		}
		return item;
	}

	public void removeItem(Path item) {
		// Removing an item not held fires nothing.
		if (items.remove(item)) changeSupport.firePropertyChange("items", item, null);
	}

	public boolean containsItem(Path item) {
		return items.contains(item);
	}

	public Iterator items() {
		return items.iterator();
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		// PropertyChangeSupport skips the event when old and new values are equal and non-null, so
		// setting the same value again is silent.
		Object old = attributes.put(key, value);
		changeSupport.firePropertyChange(key, old, value);
	}

	public void removeAttribute(String key) {
		Object old = attributes.remove(key);
		// Removing an absent key gives null as both old and new value, and PropertyChangeSupport
		// still fires in that case.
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
}
