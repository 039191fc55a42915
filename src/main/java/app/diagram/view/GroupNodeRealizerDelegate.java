package app.diagram.view;

import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;

/**
 * A configurable realizer for group nodes, which are open or collapsed and keep their content
 * inside their insets.
 */
public class GroupNodeRealizerDelegate extends GenericNodeRealizer2 {
    private boolean collapsed;
    private Insets2 insets = new Insets2(15, 15, 15, 15);

    public GroupNodeRealizerDelegate() {
    }

    public GroupNodeRealizerDelegate(AbstractNodeRealizer source) {
        super(source);
        if (source instanceof GroupNodeRealizerDelegate) {
            collapsed = ((GroupNodeRealizerDelegate) source).collapsed;
            insets = ((GroupNodeRealizerDelegate) source).insets;
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new GroupNodeRealizerDelegate(source);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public Insets2 getInsets() {
        return insets;
    }

    /**
     * A handler kind of a realizer configuration that keeps a group node's bounds around its
     * content.
     */
    public interface EdgeLabelLayout {
    }
}
