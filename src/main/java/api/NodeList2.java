package api;

/**
 * A list of nodes. (LinkedNodeList's inner cursor class shadows the name NodeCursor2 here, so the
 * graph cursor type is written in full.)
 */
public class NodeList2 extends LinkedNodeList {

	public NodeList2() {
	}

	public NodeList2(Node2 node) {
		add(node);
	}

	public NodeList2(api.NodeCursor2 nodes) {
		super(nodes);
	}

	public api.NodeCursor2 nodes() {
		// A snapshot, so changes to the list during the walk do not affect it.
		return new ArrayCursor.Nodes(toArray());
	}

	public Node2 firstNode() {
		return (Node2) first();
	}

	public void push(Node2 node) {
		// Adds at the head; popNode also takes from the head, so the list works as a stack.
		linkFirst(node);
	}

	public Node2 popNode() {
		return (Node2) pollFirst();
	}

	public Node3 firstCell() {
		return headNode();
	}
}
