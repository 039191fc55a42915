package app.binding;

/**
 * An item holding any object; its class is the class of the value it was created with.
 */
public class ObjectItem extends Path {

	private final Class classType;

	public ObjectItem(String name, Object value) {
		// A null value leaves the class as Object, which accepts any value afterwards.
		this(name, value, value != null ? value.getClass() : Object.class);
	}

	protected ObjectItem(String name, Object value, Class classType) {
		super(name, value);
		this.classType = classType;
	}

	public String getType() {
		return "Object";
	}

	public Class getClassType() {
		return classType;
	}

	/**
	 * Gets the value the item was created with, which {@link #resetValue()} restores.
	 */
	public Object getBackupValue() {
		return backupValue;
	}
}
