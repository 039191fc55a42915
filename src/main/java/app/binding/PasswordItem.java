package app.binding;

/**
 * A string item whose editor hides the characters typed.
 */
public class PasswordItem extends StringItem {

	public PasswordItem(String name, String value) {
		super(name, value);
	}

	/**
	 * Reports "Password" so this item is told apart from a plain string item.
	 */
	public String getType() {
		return "Password";
	}
}
