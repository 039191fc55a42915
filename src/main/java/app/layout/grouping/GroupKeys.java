package app.layout.grouping;

/**
 * Every field here is implicitly public, static and final because it is declared in an interface,
 * so the keys without a modifier are exposed just like the rest.
 */
public interface GroupKeys {

	/**
	 * Data key that stores the id of a node.
	 */
	static final Object nodeIdKey= begin$nodeIdKey();
	
	/**
	 * Data key that stores the id of the parent of a node.
	 */
	static final Object parentNodeIdKey= begin$parentNodeIdKey(); 

	/**
	 * Data key that marks group nodes.
	 */
	public static final Object groupKey= begin$groupKey();

	/**
	 * Data key that stores the insets of group nodes.
	 */
	public static final Object groupNodeInsetsKey= begin$groupNodeInsetsKey();

	/**
	 * Data key that stores the minimum bounds of group nodes.
	 */
	public static final Object minimumBoundsKey= begin$minimumBoundsKey();

	/**
	 * Data key that marks group nodes; the same key as groupKey.
	 */
	public static final Object NODE_CONSTRAINT = groupKey;

	/**
	 * Data key that stores the id of a node; the same key as nodeIdKey.
	 */
	public static final Object GROUP_ALIGNMENT = nodeIdKey;

	/**
	 * Data key that stores the id of the parent of a node; the same key as parentNodeIdKey.
	 */
	public static final Object GROUP_BOUNDS = parentNodeIdKey;

	/**
	 * Keys are string literals, so they compare equal by content to any matching string and share
	 * one interned instance.
	 */
	static Object begin$nodeIdKey() {
		return "y.layout.grouping.GroupingKeys.NODE_ID_DPKEY";
	}

	static Object begin$parentNodeIdKey() {
		return "y.layout.grouping.GroupingKeys.PARENT_NODE_ID_DPKEY";
	}

	static Object begin$groupKey() {
		return "y.layout.grouping.GroupingKeys.GROUP_DPKEY";
	}

	/**
	 * Key lookups match this exact text.
	 */
	static Object begin$groupNodeInsetsKey() {
		return "y.layout.grouping.GroupingKeys.GROUP_NODE_INSETS_DPKEY";
	}

	static Object begin$minimumBoundsKey() {
		return "y.layout.grouping.GroupingKeys.MINIMUM_BOUNDS_DPKEY";
	}
}
