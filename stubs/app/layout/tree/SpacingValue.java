// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * A node placement with its own spacing; as the layouter's value it gives the spacing of every
 * node without a spacing of its own.
 */
public class SpacingValue extends NodePlacement {

    private int spacing = 20;

    public SpacingValue() {
    }

    public SpacingValue(ConstantValue.Orientation orientation) {
        super(orientation);
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    double gap(double defaultSpacing) {
        return spacing;
    }
}
