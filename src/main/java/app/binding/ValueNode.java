package app.binding;

/**
 * The editor of one option item. It reports changes of its edited value as "value" property
 * changes.
 */
public interface ValueNode extends Node2, Observable {

	/**
	 * Gets the item this editor edits.
	 */
	public Path getPath();

	/**
	 * Gets the value the editor currently shows, which may differ from the item's value until it is
	 * committed.
	 */
	public Object getValue();

	/**
	 * Shows the given value in the editor.
	 */
	public void setValue(Object value);

	/**
	 * The sheet makes a disabled item's value cell read-only and draws it disabled.
	 */
	public boolean isEnabled();

	public void setEnabled(boolean enabled);
}
