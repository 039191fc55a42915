package graphml.io;

/**
 * Holds the layout type that {@link LayoutProvider} hands out.
 */
public class LayoutSupport {

	/**
	 * A layout looked up for a graph.
	 */
	public interface Layout {
	}
}
