// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * Places the first half of the children at one side of the node and the rest at another, an
 * offset further away than the spacing.
 */
public class PairPlacement extends LayoutValue {

    private final ConstantValue.Orientation first;
    private final ConstantValue.Orientation second;
    private ConstantValue.Alignment alignment = ConstantValue.Alignment.CENTER;
    private int offset;

    public PairPlacement() {
        this(ConstantValue.Orientation.BOTTOM, ConstantValue.Orientation.BOTTOM);
    }

    public PairPlacement(ConstantValue.Orientation first, ConstantValue.Orientation second) {
        this.first = first;
        this.second = second;
    }

    public void setAlignment(ConstantValue.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    ConstantValue.Orientation orientationOf(int child, int childCount) {
        return child < (childCount + 1) / 2 ? first : second;
    }

    boolean isCentered() {
        return alignment == ConstantValue.Alignment.CENTER;
    }

    double gap(double spacing) {
        return spacing + offset;
    }
}
