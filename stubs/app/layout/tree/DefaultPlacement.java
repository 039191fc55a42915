// Stand-in for part of the generic tree layouter (an engine-sized algorithm, see README
// "Stand-ins"); Layouter2 says how the values below are used.
package app.layout.tree;

/**
 * The default placement: children in a row below the node, centred on it.
 */
public class DefaultPlacement extends NodePlacement {
}
