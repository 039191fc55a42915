package app.binding;

/**
 * Builds the editor of a single option item.
 */
public interface ItemFactoryBuilder {

	/**
	 * Gives one editor for the given item; only that item's value is edited there.
	 */
	public ValueNode createEditor(Path item);
}
