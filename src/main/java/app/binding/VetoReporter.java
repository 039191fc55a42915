package app.binding;

import java.beans.VetoableChangeListener;

/**
 * Something that asks registered listeners before one of its properties changes; a listener may
 * veto the change.
 */
public interface VetoReporter {

	public void addVetoableChangeListener(VetoableChangeListener listener);

	public void removeVetoableChangeListener(VetoableChangeListener listener);

	/**
	 * Only changes of the named property reach this listener.
	 */
	public void addVetoableChangeListener(String propertyName, VetoableChangeListener listener);

	public void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener);
}
