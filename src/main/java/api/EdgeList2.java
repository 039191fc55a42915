/*
 * Holds edges in a LinkedNodeList and gives its accessors the type Edge2; push and pop both work
 * at the head, so the list also serves as a stack.
 */
package api;

/**
 * A list of edges.
 */
public class EdgeList2 extends LinkedNodeList {

	public EdgeList2() {
	}

	public EdgeList2(Edge2 edge) {
		add(edge);
	}

	public EdgeList2(EdgeCursor2 edges) {
		super(edges);
	}

	/**
	 * The cursor walks the array returned by toArray(), not the list cells.
	 */
	public EdgeCursor2 edges() {
		return new ArrayCursor.Edges(toArray());
	}

	public Edge2 first() {
		return (Edge2) super.first();
	}

	public Edge2 firstEdge() {
		return first();
	}

	public void push(Edge2 edge) {
		linkFirst(edge);
	}

	public Edge2 pop() {
		return (Edge2) pollFirst();
	}

	public Edge2 popEdge() {
		return pop();
	}
}
