package app.binding;

import java.util.EventObject;

import javax.swing.JComponent;

/**
 * An editor: a Swing component that shows and edits the values of option items. Compound editors
 * are {@link ParentNode}s, editors of single items are {@link ValueNode}s.
 */
public interface Node2 {

	/**
	 * Gets the component that shows this editor.
	 */
	public JComponent getComponent();

	/**
	 * Hears of editors that are added to or removed from an option set or item.
	 */
	public static interface NodeListener {

		/**
		 * The event's node is the editor just added; its source is what it was added to.
		 */
		public void nodeAdded(NodeEvent evt);

		public void nodeRemoved(NodeEvent evt);
	}

	/**
	 * Tells which editor was added or removed.
	 */
	public static class NodeEvent extends EventObject {
		/**
		 * Path passes itself as the source and the editor as this node.
		 */
		private final Node2 node;

		public NodeEvent(Object source, Node2 node) {
			super(source);
			this.node = node;
		}

		public Node2 getNode() {
			return node;
		}
	}
}
