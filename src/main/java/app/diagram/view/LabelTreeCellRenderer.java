/*
 * Tree cell renderer that hands every cell to a wrapped renderer, replacing any Graph2 value with
 * a configurable label object, which defaults to the text Root.
 */
package app.diagram.view;

import api.Graph2;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class LabelTreeCellRenderer implements TreeCellRenderer {
    private TreeCellRenderer delegate;
    /**
     * Object shown in place of graph values; the delegate renders it like any other cell value.
     */
    private Object label;


    /**
     * Wraps Swing's default tree cell renderer.
     */
    public LabelTreeCellRenderer() {
        this(new DefaultTreeCellRenderer());
    }

    public LabelTreeCellRenderer(final TreeCellRenderer delegate) {
        this.delegate = delegate;
        label =  "Root";
    }
    public static boolean verbose =false;

    public Object getLabel() {
        return label;
    }

    public void setLabel(final Object label) {
        this.label = label;
    }

    public Component getTreeCellRendererComponent(final JTree tree, Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean f) {
        // graphs are shown with the configured label
        if (value instanceof Graph2) {
            value = label;
        }

        // Selection, expansion and focus flags pass through unchanged, so the delegate alone
        // decides the look.
        return delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, f);
    }
}
