package app.binding;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * An option item: a named value with a default (the backup value), editors that show it, and
 * listeners that hear of, or veto, its changes. Subclasses give the value its type, limits and
 * string form.
 */
public abstract class Path implements Observable, VetoReporter {

	public static int mode;
	public static boolean flag;

	private final String name;
	private String tipText;
	private boolean enabled = true;
	private boolean valueUndefined;
	protected Object value;
	protected Object backupValue;
	private final Map attributes = new HashMap();
	private final List editors = new ArrayList();
	private final List editorListeners = new ArrayList();
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final VetoableChangeSupport vetoSupport = new VetoableChangeSupport(this);

	protected Path(String name, Object value) {
		this.name = name;
		this.value = value;
		this.backupValue = value;
	}

	public String getName() {
		return name;
	}

	/**
	 * Gets the name of the item's kind, for example "int" or "String".
	 */
	public abstract String getType();

	/**
	 * Gets the class of the values this item holds.
	 */
	public abstract Class getClassType();

	public String getTipText() {
		return tipText;
	}

	public void setTipText(String tipText) {
		this.tipText = tipText;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		// PropertyChangeSupport fires nothing when old and new are equal.
		changeSupport.firePropertyChange("enabled", old, enabled);
	}

	/**
	 * Tells whether editors show the item's name beside its value.
	 */
	public boolean wantsVisibleName() {
		return true;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Sets the value after the vetoable listeners agreed; a veto keeps the old value. The value is
	 * first brought to the item's class (see {@link #convert(Object)}).
	 */
	public void setValue(Object newValue) {
		// Converted before the equality check, so for an int item the text "5" and the value 5
		// count as equal.
		newValue = convert(newValue);
		Object old = value;
		// An undefined value is always replaced, even by an equal one, so that the undefined mark
		// clears.
		if (!valueUndefined && Equality.equal(old, newValue)) return;
		try {
			// Vetoable listeners see the converted value; a veto returns before anything changes.
			vetoSupport.fireVetoableChange("value", old, newValue);
		} catch (PropertyVetoException e) {
			return;
		}
		// Stored before the event, so listeners that call getValue see the new value.
		value = newValue;
		boolean wasUndefined = valueUndefined;
		valueUndefined = false;
		changeSupport.firePropertyChange("value", old, newValue);
		// Fired after the value event, so "valueUndefined" listeners already find the value set.
		if (wasUndefined) changeSupport.firePropertyChange("valueUndefined", true, false);
	}

	/**
	 * Brings a value to the item's class; the default keeps it as it is.
	 */
	protected Object convert(Object value) {
		return value;
	}

	/**
	 * Tells whether the given value is acceptable for this item; the default accepts values of the
	 * item's class and null.
	 */
	protected boolean isValid(Object value) {
		// Null is always accepted here; subclasses may be stricter.
		return value == null || getClassType().isInstance(value);
	}

	/**
	 * Turns a string into a value of this item; may return the string itself when it does not
	 * parse, which {@link #isValid(Object)} then rejects.
	 */
	protected Object parse(String text) {
		return text;
	}

	/**
	 * Turns a value of this item into its string form.
	 */
	protected String format(Object value) {
		// Null shows as an empty string.
		return value == null ? "" : value.toString();
	}

	public String getStringValue() {
		return format(value);
	}

	public void setStringValue(String text) {
		setValue(parse(text));
	}

	/**
	 * Sets the value back to the backup value, the one the item was created with.
	 */
	public void resetValue() {
		setValue(backupValue);
	}

	public boolean isValueUndefined() {
		return valueUndefined;
	}

	/**
	 * Marks the value as undefined; editors then show nothing until a value is set.
	 */
	public void setValueUndefined(boolean undefined) {
		boolean old = valueUndefined;
		valueUndefined = undefined;
		// Only flips the mark; the stored value stays and is replaced by the next setValue, even
		// an equal one.
		changeSupport.firePropertyChange("valueUndefined", old, undefined);
	}

	/**
	 * Takes the value shown by the first editor whose value differs from the item's value. Returns
	 * false, and keeps the value, when that editor value is not valid.
	 */
	public boolean adoptEditorValue() {
		// Only the first differing editor is taken; the others are left for a later call.
		for (Iterator it = editors.iterator(); it.hasNext();) {
			ValueNode editor = (ValueNode) it.next();
			Object edited = editor.getValue();
			if (Equality.equal(edited, value)) continue;
			// Checks the converted value but passes the raw one, because setValue converts again.
			if (!isValid(convert(edited))) return false;
			// A veto here still returns true; the value then stays as it was.
			setValue(edited);
			return true;
		}
		return true;
	}

	/**
	 * Tells whether every editor shows a value this item accepts.
	 */
	public boolean checkEditorValue() {
		for (Iterator it = editors.iterator(); it.hasNext();) {
			// Fails on the first editor with an unacceptable value; with no editors the result is
			// true.
			if (!isValid(convert(((ValueNode) it.next()).getValue()))) return false;
		}
		return true;
	}

	/**
	 * Creates a new editor for this item; it is not registered.
	 */
	protected ValueNode createEditor() {
		return new FieldEditor(this);
	}

	/**
	 * Creates and registers a new editor and returns its component.
	 */
	public JComponent getEditor() {
		return addEditor(createEditor()).getComponent();
	}

	/**
	 * Creates and registers a new editor; its tool tip is the item's tip text, or else its label
	 * from the given factory under the given option set name.
	 */
	public JComponent getEditor(UiFactory factory, String contextName) {
		JComponent component = getEditor();
		// The item's own tip text wins over its label.
		component.setToolTipText(tipText != null ? tipText : getLabel(factory, contextName));
		return component;
	}

	/**
	 * Gets the text shown for this item: the factory text for "contextName.name", else for the
	 * name, else the name itself.
	 */
	String getLabel(UiFactory factory, String contextName) {
		String text = null;
		if (factory != null) {
			// The qualified key wins, so one option set can relabel an item without changing it
			// elsewhere.
			if (contextName != null) text = factory.getString(contextName + "." + name);
			if (text == null) text = factory.getString(name);
		}
		return text != null ? text : name;
	}

	public ValueNode addEditor(ValueNode editor) {
		editors.add(editor);
		fireEditorEvent(editor, true);
		return editor;
	}

	public void removeEditor(ValueNode editor) {
		// Only editors that were registered fire a removal event.
		if (editors.remove(editor)) fireEditorEvent(editor, false);
	}

	public List getEditors() {
		// The live list, so changes made through it affect adoptEditorValue and checkEditorValue.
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
		// Copied to an array so a listener may add or remove listeners while the event is
		// delivered.
		Object[] listeners = editorListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			if (added) ((Node2.NodeListener) listeners[i]).nodeAdded(evt);
			else ((Node2.NodeListener) listeners[i]).nodeRemoved(evt);
		}
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	public void removeAttribute(String key) {
		attributes.remove(key);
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

	public void addVetoableChangeListener(VetoableChangeListener listener) {
		vetoSupport.addVetoableChangeListener(listener);
	}

	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetoSupport.removeVetoableChangeListener(listener);
	}

	public void addVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
		vetoSupport.addVetoableChangeListener(propertyName, listener);
	}

	public void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener) {
		vetoSupport.removeVetoableChangeListener(propertyName, listener);
	}

	public String toString() {
		return name + "=" + getStringValue();
	}
}
