package app.binding;

import java.util.Iterator;

/**
 * An editor made of other editors.
 */
public interface ParentNode extends Node2 {

	public int getChildCount();

	/**
	 * Indexes run from zero to getChildCount() minus one.
	 */
	public Node2 getChild(int index);

	public Iterator childIterator();
}
