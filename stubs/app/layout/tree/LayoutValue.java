// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * A value that steers {@link Layouter2} at one node. By default the children of the node stand in
 * a row below it, centred on it, one spacing away.
 */
public abstract class LayoutValue {

    /**
     * Returns the side of the node at which its child with the given index stands.
     */
    ConstantValue.Orientation orientationOf(int child, int childCount) {
        return ConstantValue.Orientation.BOTTOM;
    }

    boolean isCentered() {
        return true;
    }

    /**
     * Returns the distance between the node and its children.
     */
    double gap(double spacing) {
        return spacing;
    }
}
