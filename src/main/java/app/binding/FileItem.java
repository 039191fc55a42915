package app.binding;

/**
 * A string item naming a file; its editor offers a file chooser.
 */
public class FileItem extends StringItem {

	public FileItem(String name, String value) {
		super(name, value);
	}

	/**
	 * Reports "File" so this item is told apart from a plain string item.
	 */
	public String getType() {
		return "File";
	}
}
