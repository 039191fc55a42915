// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * A named constant value; the orientations and alignments are the constants the placements take.
 */
public class ConstantValue extends SimpleValue {

    public ConstantValue(Object value) {
        super(value);
    }

    /**
     * The side of a node at which its children stand.
     */
    public static class Orientation extends ConstantValue {
        public static final Orientation TOP = new Orientation("TOP");
        public static final Orientation LEFT = new Orientation("LEFT");
        public static final Orientation RIGHT = new Orientation("RIGHT");
        public static final Orientation BOTTOM = new Orientation("BOTTOM");
        public static final Orientation CENTER = new Orientation("CENTER");

        private Orientation(String name) {
            super(name);
        }
    }

    /**
     * How the row of children lines up with its node: centred on it, or starting where it starts.
     */
    public static class Alignment extends ConstantValue {
        public static final Alignment CENTER = new Alignment("CENTER");
        public static final Alignment TOP = new Alignment("TOP");

        private Alignment(String name) {
            super(name);
        }
    }
}
