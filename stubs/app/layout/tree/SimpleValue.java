// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * A layout value that wraps a plain value.
 */
public class SimpleValue extends LayoutValue {

    private final Object value;

    public SimpleValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
