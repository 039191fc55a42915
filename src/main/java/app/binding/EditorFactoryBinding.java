package app.binding;

/**
 * Builds an editor for a whole option set and registers it there.
 */
public interface EditorFactoryBinding {

	/**
	 * The editor is to be registered on the context, so that removeEditor can detach it.
	 */
	public Node2 createEditor(BindingContext context);
}
