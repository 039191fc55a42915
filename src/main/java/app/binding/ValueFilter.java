package app.binding;

import java.util.Collection;

/**
 * The predicate "the editor of an item shows a given value" (or, negated, does not), evaluated on
 * an editor tree.
 */
class ValueFilter implements Binder.Filter {

	private final boolean negate;
	private final Path path;
	private final Object value;

	ValueFilter(Binder binder, boolean negate, Path path, Object value) {
		this.negate = negate;
		this.path = path;
		this.value = value;
	}

	public boolean matches(Node2 node) {
		ValueNode editor = find(node, path);
		// A tree with no editor for the item never matches, even when the filter is negated.
		if (editor == null) return false;
		// The inequality with negate flips the result when the filter is negated.
		return Equality.equal(editor.getValue(), value) != negate;
	}

	public void collect(Collection paths) {
		paths.add(path);
	}

	/**
	 * Finds the first editor of the given item in the tree, depth first.
	 */
	static ValueNode find(Node2 node, Path path) {
		if (node instanceof ValueNode) {
			// A value node is a leaf. It matches only when it edits this very Path object.
			return ((ValueNode) node).getPath() == path ? (ValueNode) node : null;
		}
		if (!(node instanceof ParentNode)) return null;
		ParentNode parent = (ParentNode) node;
		for (int i = 0; i < parent.getChildCount(); i++) {
			ValueNode found = find(parent.getChild(i), path);
			if (found != null) return found;
		}
		return null;
	}
}
