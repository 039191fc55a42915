package app.binding;

import java.beans.PropertyChangeListener;

/**
 * Something that reports changes of its properties to registered listeners.
 */
public interface Observable {

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * This listener hears only changes of the named property.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
