package app.api;

/**
 * A change that can be taken back and done again.
 */
public interface UndoCommand {

	/**
	 * Takes the change back.
	 */
	void undo();

	/**
	 * Does the change again after an undo.
	 */
	void redo();
}
