// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * Places the first half of the children as one placement says and the rest as another; the
 * orientation and priority are kept for the whole.
 */
public class CompositePlacement extends LayoutValue {

    private final ConstantValue.Orientation orientation;
    private final LayoutValue first;
    private final LayoutValue second;
    private byte priority;

    public CompositePlacement(ConstantValue.Orientation orientation, LayoutValue first, LayoutValue second) {
        this.orientation = orientation;
        this.first = first;
        this.second = second;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    ConstantValue.Orientation orientationOf(int child, int childCount) {
        int half = (childCount + 1) / 2;
        return child < half ? first.orientationOf(child, half) : second.orientationOf(child - half, childCount - half);
    }
}
