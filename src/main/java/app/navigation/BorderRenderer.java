/*
 * Paints a GraphView element by element through each node's and edge's realizer, in the sequence a
 * Traversal yields. paint and paintSloppy share one loop, but they read different Traversal
 * objects and call different realizer methods. When drawEdgesFirst is set, as it is by default,
 * all edges are painted in one pass and all nodes in a second, so nodes cover the ends of edges.
 * Otherwise a single pass takes both kinds in whatever mixed order the traversal gives.
 */
package app.navigation;

import api.Edge2;
import api.Node2;
import java.awt.Graphics2D;
import java.util.Iterator;

/**
 * Paints a graph view in the order of its paint order: first the edges, then the nodes on top of
 * them, or, when edges are not drawn first, edges and nodes as the paint order mixes them. The
 * layering, nesting and clip settings are kept for group views; a flat graph view has no use for
 * them.
 */
public class BorderRenderer implements Renderer {
    /**
     * Order used by paint. getPaintOrder returns this instance itself, not a copy.
     */
    private Traversal paintOrder = new Traversal();
    /**
     * Order used by paintSloppy. It is kept apart from paintOrder so that detailed and simplified
     * painting can order elements differently.
     */
    private Traversal sloppyPaintOrder = new Traversal();
    private boolean layeredPainting;
    private boolean nestedEdgeDrawingOrder;
    private BridgeCalculatorDelegate bridgeCalculator;
    /**
     * Starts true, so by default edges lie beneath nodes.
     */
    private boolean drawEdgesFirst = true;
    private int clipEnlargementValue;
    private boolean hierarchicSloppyPaintOrder;
    private boolean sloppyNestedEdgeDrawingOrder;

    public BorderRenderer() {
    }

    public void paint(Graphics2D graphics, GraphView graph) {
        paintInOrder(graphics, graph, paintOrder, false);
    }

    public void paintSloppy(Graphics2D graphics, GraphView graph) {
        paintInOrder(graphics, graph, sloppyPaintOrder, true);
    }

    public Traversal getPaintOrder() {
        return paintOrder;
    }

    public Traversal getSloppyPaintOrder() {
        return sloppyPaintOrder;
    }

    public boolean isLayeredPainting() {
        return layeredPainting;
    }

    public void setLayeredPainting(boolean layeredPainting) {
        this.layeredPainting = layeredPainting;
    }

    public boolean isNestedEdgeDrawingOrderEnabled() {
        return nestedEdgeDrawingOrder;
    }

    public void setNestedEdgeDrawingOrderEnabled(boolean enabled) {
        nestedEdgeDrawingOrder = enabled;
    }

    /**
     * The calculator that puts bridges into edge paths where they cross.
     */
    public BridgeCalculatorDelegate getBridgeCalculator() {
        return bridgeCalculator;
    }

    public void setBridgeCalculator(BridgeCalculatorDelegate bridgeCalculator) {
        this.bridgeCalculator = bridgeCalculator;
    }

    public boolean getDrawEdgesFirst() {
        return drawEdgesFirst;
    }

    public void setDrawEdgesFirst(boolean drawEdgesFirst) {
        this.drawEdgesFirst = drawEdgesFirst;
    }

    public int getClipEnlargementValue() {
        return clipEnlargementValue;
    }

    public void setClipEnlargementValue(int clipEnlargementValue) {
        this.clipEnlargementValue = clipEnlargementValue;
    }

    public boolean isHierarchicSloppyPaintOrderEnabled() {
        return hierarchicSloppyPaintOrder;
    }

    public void setHierarchicSloppyPaintOrderEnabled(boolean enabled) {
        hierarchicSloppyPaintOrder = enabled;
    }

    public boolean isSloppyNestedEdgeDrawingOrderEnabled() {
        return sloppyNestedEdgeDrawingOrder;
    }

    public void setSloppyNestedEdgeDrawingOrderEnabled(boolean enabled) {
        sloppyNestedEdgeDrawingOrder = enabled;
    }

    /**
     * Both passes draw onto the same Graphics2D, so whatever is painted later lies on top. With
     * drawEdgesFirst, the EDGES pass must run before the NODES pass for nodes to cover edges.
     */
    private void paintInOrder(Graphics2D graphics, GraphView graph, Traversal order, boolean sloppy) {
        if (drawEdgesFirst) {
            paintElements(graphics, graph, order.firstToLast(graph, Traversal.EDGES), sloppy);
            paintElements(graphics, graph, order.firstToLast(graph, Traversal.NODES), sloppy);
        } else {
            // The two flags are or-ed into one request, so edges and nodes arrive interleaved in
            // the order the traversal gives.
            paintElements(graphics, graph, order.firstToLast(graph, Traversal.EDGES | Traversal.NODES), sloppy);
        }
    }

    /**
     * Dispatches on the runtime type. Node2 elements go to their node realizer. Anything else is
     * cast to Edge2, so a traversal that yields any other object makes the cast throw
     * ClassCastException.
     */
    private void paintElements(Graphics2D graphics, GraphView graph, Iterator elements, boolean sloppy) {
        while (elements.hasNext()) {
            Object element = elements.next();
            if (element instanceof Node2) {
                AbstractNodeRealizer realizer = graph.getNodeRealizerOf((Node2) element);
                // The sloppy flag picks the realizer call: a node gets paintAfter and an edge gets
                // paintSloppy, in place of paint.
                if (sloppy) {
                    realizer.paintAfter(graphics);
                } else {
                    realizer.paint(graphics);
                }
            } else {
                EdgeRealizer2 realizer = graph.getEdgeRealizerOf((Edge2) element);
                if (sloppy) {
                    realizer.paintSloppy(graphics);
                } else {
                    realizer.paint(graphics);
                }
            }
        }
    }
}
