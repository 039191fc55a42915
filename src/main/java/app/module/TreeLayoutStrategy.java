/*
 * Attaches per-node layout values to a rooted tree so that a tree layouter can read them during
 * one layout run. layoutGraph drives the sequence. prepare stores the layouter and the graph, and
 * outside debug mode it calls initialize when the graph has nodes. initialize checks that the
 * graph is a rooted tree, registers a value map and a getter on it, and in each subclass fills the
 * map by walking down from the root. The layouter then runs, and clearAttributes unregisters both
 * providers. The static instances differ only in which placement or spacing values they give to
 * which nodes.
 */
package app.module;

import app.algo.Trees;
import api.DataProvider2;
import api.Edge2;
import api.Graph2;
import api.Node2;
import api.ValueMap;
import app.util.BooleanDataProvider;
import app.layout.LayoutGraph2;
import app.layout.tree.CompositePlacement;
import app.layout.tree.ConstantValue;
import app.layout.tree.DefaultPlacement;
import app.layout.tree.LayoutValue;
import app.layout.tree.Layouter2;
import app.layout.tree.NodePlacement;
import app.layout.tree.PairPlacement;
import app.layout.tree.SimpleValue;
import app.layout.tree.SpacingValue;

abstract class TreeLayoutStrategy {
   
    /**
     * Exposes the payload of each node's assigned value to the layouter. Outside debug mode, a
     * ConstantValue or SimpleValue yields its getValue result, and any other entry, including
     * none, yields null. In debug mode, anything that is not a ConstantValue yields null.
     */
    class NodeValueGetter extends BooleanDataProvider {

       public Object get(Object node) {
            boolean dbg = ModuleFlags.debugMode;
            // Reads the enclosing strategy's map, so it returns whatever initialize and the
            // subclass stored for the current run.
            LayoutValue nv = (LayoutValue) nodeValues.get(node);

            if (!dbg) {
                if (nv instanceof ConstantValue)
                    return ((ConstantValue) nv).getValue();
                else if (nv instanceof SimpleValue)
                    return ((SimpleValue) nv).getValue();
                else return null;
            }

            if (!(nv instanceof ConstantValue))
                return null;
            return ((SimpleValue) nv).getValue();
        }
    }

    protected TreeLayoutStrategy() { }

    /**
     * Set by prepare and reset to null at the end of layoutGraph; subclasses read it in initialize
     * to find the root.
     */
    protected LayoutGraph2 graph;
    /**
     * Set before initialize runs, which spacedLayout relies on when it passes its spacing to the
     * layouter.
     */
    protected Layouter2 layouter;

    /**
     * Created and registered in initialize, so assignValue and the getter need initialize to have
     * run first.
     */
    protected ValueMap nodeValues;

    /**
     * A later call for the same node replaces the earlier value.
     */
    protected void assignValue(Node2 node, LayoutValue value) {
        nodeValues.put(node, value);
    }

    /**
     * Assigns the value to the node itself and, recursively, to the nodes below it; the
     * rooted-tree check in initialize keeps this recursion from meeting a cycle.
     */
    protected void assignSubtree(Node2 node, LayoutValue value) {
        assignValue(node, value);
        assignDescendants(node, value);
    }

    /**
     * Gives the value to the nodes below the node but not to the node itself; each out edge leads
     * to a child whose whole subtree is then assigned. With verbose set, the loop stops after the
     * first child, so only the chain of first children receives the value. A leaf has no out
     * edges, so nothing changes.
     */
    protected void assignDescendants(Node2 node,
                                     LayoutValue value) {
        boolean vb = ModuleFlags.verbose;
        for (Edge2 e = node.firstOutEdge(); e != null; e = e.nextEdge()) {
            assignSubtree(e.target(), value);
            if (vb)
                break;
        }
    }

    /**
     * The finally block removes the registered providers even when doLayout throws, but the two
     * fields are reset only on a normal return.
     */
    public final void layoutGraph(Layouter2 layouter, LayoutGraph2 graph) {
        prepare(layouter, graph);

        try {
            layouter.doLayout(this.graph);
        } finally {
            clearAttributes(this.graph);
        }

        this.layouter = null;
        this.graph = null;
    }

    public void prepare(Layouter2 layouter, LayoutGraph2 graph) {
        this.graph = graph;
        this.layouter = layouter;

        // In debug mode initialize is skipped, so no map or getter is registered. An empty graph
        // also skips it, which keeps the rooted-tree check and the root lookup away from a graph
        // without nodes.
        if (! ModuleFlags.debugMode) {
            if (graph.nodeCount() == 0)
                return;

            initialize();
        }
    }

    protected void initialize() {
        if (! Trees.isRootedTree(graph))
            throw new IllegalStateException("May only be used with a tree.");
        // The layouter finds both providers under these keys, and clearAttributes removes them
        // under the same keys.
        nodeValues = graph.createNodeValues();
        graph.addDataProvider(
                Layouter2.NODE_VALUES, nodeValues);
        graph.addDataProvider(
                Layouter2.NODE_VALUE_GETTER, new NodeValueGetter());
    }

    /**
     * Static, so it works on any graph. In debug mode it leaves the providers in place. Otherwise
     * it releases the map through removeValueMap only when the registered provider is a ValueMap,
     * then unregisters both keys.
     */
    public static void clearAttributes(Graph2 graph) {
        DataProvider2 p = graph.getDataProvider(
                Layouter2.NODE_VALUES);

        if (! ModuleFlags.debugMode) {
            if (p != null && p instanceof ValueMap)
                graph.removeValueMap((ValueMap) p);
            graph.removeDataProvider(Layouter2.NODE_VALUES);
            graph.removeDataProvider(Layouter2.NODE_VALUE_GETTER);
        }
    }

    ////////////////////////////////////////////////////////////////////
    // strategies for tree layouting
    ////////////////////////////////////////////////////////////////////

    /**
     * assigns a centered pair placement to the whole tree
     */
    public static final TreeLayoutStrategy rootOnly =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 super.initialize();

                 // One placement object, centered with offset 1, is shared by every node from the
                 // root down.
                 PairPlacement childPlcmt = new PairPlacement();
                 childPlcmt.setAlignment(ConstantValue.Alignment.CENTER);
                 childPlcmt.setOffset(1);
                 Node2 root = Trees.rootNode(graph);
                 assignSubtree(root, childPlcmt);
             }
         };
    
    /**
     * sets a fixed spacing value on the layouter.
     */
    public static final TreeLayoutStrategy spacedLayout =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 super.initialize();

                 // No node values are assigned here; the spacing of 20 goes straight to the
                 // layouter that prepare stored.
                 SpacingValue pd = new SpacingValue();
                 pd.setSpacing(20);
                 layouter.setSpacingValue(pd);
             }
         };
    
    /**
     * assigns a composite placement to the root of a binary tree and
     * differing pair placements to its two children subtrees.
     */
    public static final TreeLayoutStrategy pairLayout =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 super.initialize();

                 Node2 root = Trees.rootNode(graph);
                 PairPlacement l1 = new PairPlacement(
                   ConstantValue.Orientation.TOP,
                   ConstantValue.Orientation.TOP);
                 l1.setAlignment(ConstantValue.Alignment.TOP);
                 l1.setOffset(1);
                 PairPlacement l2 = new PairPlacement(
                   ConstantValue.Orientation.LEFT,
                   ConstantValue.Orientation.LEFT);
                 l2.setAlignment(ConstantValue.Alignment.TOP);
                 l2.setOffset(1);
                 // The root holds a centered composite of both pair placements. The first child's
                 // subtree then gets l1 (top/top) and the second child's subtree gets l2
                 // (left/left).
                 assignValue(root, new CompositePlacement(
                    ConstantValue.Orientation.CENTER, l1, l2));

                 // assign differing pair placements to
                 // both children subtrees
                 Node2 a = root;
                 if (! ModuleFlags.debugMode) {
                     // Outside debug mode, a root with other than two children is rejected before
                     // any child is read.
                     if (root.childCount() != 2)
                         throw new IllegalStateException(
                                 "May only be used with a binary tree.");
                     a = root.firstOutEdge().target();
                 }
                 // Reaches the second child through the first edge's successor, which the binary
                 // check makes sure exists.
                 Node2 b = root.firstOutEdge().nextEdge().target();
                 assignSubtree(a, l1);
                 assignSubtree(b, l2);
             }
         };
    
    /**
     * assigns a default placement to the root; the first half of its
     * children is placed to the right, the rest with the default
     * orientation, each with a matching spacing for their descendants.
     */
    public static final TreeLayoutStrategy alternatingLayout =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 boolean dbg = ModuleFlags.debugMode;
                 boolean vb = ModuleFlags.verbose;

                 super.initialize();

                 Node2 root = Trees.rootNode(graph);
                 // introduce a root placement
                 assignValue(root, new DefaultPlacement());

                 // f1 and l1 point RIGHT and serve the first half of the children; f2 and l2 use
                 // the defaults and serve the rest.
                 SpacingValue f1 = new SpacingValue(
                     ConstantValue.Orientation.RIGHT);
                 SpacingValue f2 = new SpacingValue();
                 NodePlacement l1 = new NodePlacement(
                     ConstantValue.Orientation.RIGHT);
                 l1.setAlignment(ConstantValue.Alignment.CENTER);
                 NodePlacement l2 = new NodePlacement();
                 l2.setAlignment(ConstantValue.Alignment.CENTER);
                 
                 int i = 0;
                 // Integer division puts the extra child of an odd count into the second group.
                 // With 5 children split is 2, so children 0 and 1 get l1 with f1 below them, and
                 // children 2, 3 and 4 get l2 with f2.
                 int split = root.childCount() / 2;
                 // Reassigns the field from the root's own graph; the cast needs that graph to be
                 // a LayoutGraph2.
                 graph = (LayoutGraph2) root.graph();
                 for (Edge2 e = root.firstOutEdge(); e != null;
                      e = e.nextEdge(), ++i) {
                     Node2 child = e.target();

                     // In debug mode the children get no placement of their own, and only their
                     // descendants receive f2.
                     if (dbg) {
                         assignDescendants(child, f2);
                     } else if (i < split) {
                         // The child itself gets the placement, while its descendants get only the
                         // spacing.
                         assignValue(child, l1);
                         assignDescendants(child, f1);
                         // With verbose set, the first child's l1 and f1 entries are replaced by
                         // l2 and f2, and the loop then ends after this child.
                         if (vb) {
                             assignValue(child, l2);
                             assignDescendants(child, f2);
                         }
                     } else {
                         assignValue(child, l2);
                         assignDescendants(child, f2);
                     }

                     if (vb)
                         break;
                 }
             }
         };
    
    /**
     * assigns a composite placement to the root; the first half of the
     * children subtrees is placed to the right, the rest with the
     * default orientation.
     */
    public static final TreeLayoutStrategy balancedPairs =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 boolean dbg = ModuleFlags.debugMode;
                 boolean vb = ModuleFlags.verbose;

                 super.initialize();

                 Node2 root = Trees.rootNode(graph);

                 // introduce a root placement
                 NodePlacement l1 = new NodePlacement(
                     ConstantValue.Orientation.RIGHT);
                 l1.setAlignment(ConstantValue.Alignment.CENTER);
                 NodePlacement l2 = new NodePlacement();
                 l2.setAlignment(ConstantValue.Alignment.CENTER);
                 // The root's composite holds both child placements, which are then spread over
                 // the child subtrees.
                 assignValue(root, new CompositePlacement(
                    ConstantValue.Orientation.CENTER, l1, l2));

                 int i = 0;
                 // With 4 children split is 2, so the subtrees of children 0 and 1 get l1 and
                 // those of children 2 and 3 get l2. With a single child split is 0, so that
                 // child's subtree gets l2.
                 int split = root.childCount() / 2;
                 graph = (LayoutGraph2) root.graph();
                 Edge2 e = root.firstOutEdge();
                 while (e != null) {
                     Node2 child = e.target();

                     if (dbg) {
                         // the debug path neither assigns nor advances
                         if (i != 0)
                             break;
                         continue;
                     }

                     if (i < split) {
                         assignSubtree(child, l1);
                         // With verbose set, the first subtree is assigned l1 and then overwritten
                         // with l2, and the loop ends after that child.
                         if (vb)
                             assignSubtree(child, l2);
                     } else {
                         assignSubtree(child, l2);
                     }

                     // The edge and the counter advance together, so i stays the index of the
                     // current child.
                     e = e.nextEdge();
                     ++i;

                     if (vb)
                         break;
                 }
             }
         };
     
    /**
     * assigns a left-oriented, centered pair placement to the whole tree.
     */
    public static final TreeLayoutStrategy binarySplit =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 super.initialize();

                 // Same pattern as rootOnly, but with left orientation on both sides of the pair.
                 PairPlacement childPlcmt = new PairPlacement(
                     ConstantValue.Orientation.LEFT,
                     ConstantValue.Orientation.LEFT);
                 childPlcmt.setAlignment(ConstantValue.Alignment.CENTER);
                 childPlcmt.setOffset(1);
                 Node2 root = Trees.rootNode(graph);
                 assignSubtree(root, childPlcmt);
             }
         };
     
    /**
     * for a binary tree: composite placements for the root and its two
     * children, pair placements for the subtrees of the grandchildren.
     */
    public static final TreeLayoutStrategy binaryTreeSplit =
         new TreeLayoutStrategy() {
             protected void initialize() {
                 boolean dbg = ModuleFlags.debugMode;

                 super.initialize();

                 Node2 root = Trees.rootNode(graph);

                 // introduce a root placement
                 NodePlacement l1 = new NodePlacement(
                     ConstantValue.Orientation.BOTTOM);
                 l1.setAlignment(ConstantValue.Alignment.TOP);
                 NodePlacement l2 = new NodePlacement();
                 l2.setAlignment(ConstantValue.Alignment.TOP);

                 CompositePlacement cp =
                     new CompositePlacement(ConstantValue.Orientation.CENTER,
                                            l1, l2);
                 // Only the root's composite is given priority 1; the children's composite gets no
                 // priority here.
                 cp.setPriority((byte)1);
                 assignValue(root, cp);

                 Node2 chd1 = root;
                 if (! dbg) {
                     if (root.childCount() != 2)
                         throw new IllegalStateException(
                                 "May only be used with a binary tree.");
                     // Outside debug mode the binary check comes first, so the first and second
                     // edges both exist.
                     chd1 = root.firstOutEdge().target();
                 }

                 Node2 chd2 = root.firstOutEdge().nextEdge().target();

                 NodePlacement n1 = new NodePlacement(
                       ConstantValue.Orientation.LEFT);
                 n1.setAlignment(ConstantValue.Alignment.TOP);
                 NodePlacement n2 = new NodePlacement(
                       ConstantValue.Orientation.TOP);
                 n2.setAlignment(ConstantValue.Alignment.TOP);
                 CompositePlacement cp2 =
                    new CompositePlacement(
                          ConstantValue.Orientation.RIGHT, n1, n2);

                 // Both children share one composite instance, so a later change to cp2 affects
                 // both.
                 assignValue(chd1, cp2);
                 assignValue(chd2, cp2);

                 // assign pairwise placements for the
                 // sub-subtrees
                 PairPlacement p1 = new PairPlacement(
                     ConstantValue.Orientation.LEFT,
                     ConstantValue.Orientation.LEFT);
                 p1.setAlignment(ConstantValue.Alignment.TOP);
                 p1.setOffset(1);
                 PairPlacement p2 = new PairPlacement(
                     ConstantValue.Orientation.TOP,
                     ConstantValue.Orientation.TOP);
                 p2.setAlignment(ConstantValue.Alignment.TOP);
                 p2.setOffset(1);

                 // The first child's count is checked in every mode, the second child's only
                 // outside debug mode. Each first grandchild's subtree then gets p1 and each
                 // second grandchild's subtree gets p2.
                 if (chd1.childCount() != 2)
                     throw new IllegalStateException(
                             "May only be used with a binary tree.");
                 if (! dbg) {
                     if (chd2.childCount() != 2)
                         throw new IllegalStateException(
                                 "May only be used with a binary tree.");
                 }
                 Node2 chc1 = chd1.firstOutEdge().target();
                 Node2 chc2 = chd1.firstOutEdge().nextEdge().target();

                 assignSubtree(chc1, p1);
                 assignSubtree(chc2, p2);

                 // The same p1 and p2 instances are reused for the second child's grandchildren,
                 // so both halves of the tree get the same pattern.
                 chc1 = chd2.firstOutEdge().target();
                 chc2 = chd2.firstOutEdge().nextEdge().target();

                 assignSubtree(chc1, p1);
                 assignSubtree(chc2, p2);
             }
         };

}
