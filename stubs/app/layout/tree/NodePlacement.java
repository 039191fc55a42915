// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * Places all children of a node at one side of it.
 */
public class NodePlacement extends LayoutValue {

    private final ConstantValue.Orientation orientation;
    private ConstantValue.Alignment alignment = ConstantValue.Alignment.CENTER;

    public NodePlacement() {
        this(ConstantValue.Orientation.BOTTOM);
    }

    public NodePlacement(ConstantValue.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setAlignment(ConstantValue.Alignment alignment) {
        this.alignment = alignment;
    }

    ConstantValue.Orientation orientationOf(int child, int childCount) {
        return orientation;
    }

    boolean isCentered() {
        return alignment == ConstantValue.Alignment.CENTER;
    }
}
