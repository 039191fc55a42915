package app.binding;

import java.util.Collection;

/**
 * The predicate "the editor of an item shows one of the given values" (or, negated, none of
 * them), evaluated on an editor tree.
 */
class ValueSetFilter implements Binder.Filter {

	private final boolean negate;
	private final Path path;
	private final Collection values;

	ValueSetFilter(Binder binder, boolean negate, Path path, Collection values) {
		this.negate = negate;
		this.path = path;
		this.values = values;
	}

	public boolean matches(Node2 node) {
		ValueNode editor = ValueFilter.find(node, path);
		if (editor == null) return false;
		// Membership uses the collection's own contains. No editor in the tree gives false, even
		// when the filter is negated.
		return values.contains(editor.getValue()) != negate;
	}

	public void collect(Collection paths) {
		paths.add(path);
	}
}
