package app.binding;

/**
 * A string item edited in a text area of the given rows and columns (a text field for one row).
 */
public class TextItem extends StringItem {

	/**
	 * Kept as given. No range is checked here.
	 */
	private final int rows;
	private final int columns;

	public TextItem(String name, String value, int rows, int columns) {
		super(name, value);
		this.rows = rows;
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}
}
