/*
 * Cuts every long edge into pieces of roughly the target length, lays out the graph with the core
 * layouter, then rebuilds each cut edge's route from its pieces. doLayout runs the steps in a
 * fixed order: layoutEdges creates the split nodes and pieces, recording them in the graph's
 * split-node map and cut callback. The core layouter then runs while the selected-nodes provider
 * is temporarily replaced. Finally adjustEdgeEnds joins the pieces back into the original edges
 * and removes the split nodes.
 */
package app.layout.bends;

import app.util.BooleanDataProvider;
import app.geom.DoublePoint;
import api.CutCallback;
import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import api.ValueMap;
import app.layout.CompositeLayouter;
import app.layout.CoreLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;

public class SplitEdgeLayouter implements CompositeLayouter {

    /**
     * Width and height given to every split node that layoutEdge creates.
     */
    double margin = 0.0;

    CoreLayouter coreLayouter;

    /**
     * Desired piece length; an edge is cut only when its length is at least twice this value.
     */
    double targetLength = 100.0;

    public void setTargetLength(double d) {
        this.targetLength = d;
    }

    public double getTargetLength() {
        return this.targetLength;
    }

    public double getMargin() {
        return this.margin;
    }

    public void setMargin(double d) {
        this.margin = d;
    }

    public boolean canLayout(LayoutGraph2 p) {
        return true;
    }

    /**
     * With no core layouter set, the graph is left untouched.
     */
    public void doLayout(final LayoutGraph2 p) {
        if (coreLayouter != null) {
            final ValueMap splitNodes = p.getSplitNodes();
            final CutCallback cb = p.getCutCallback();

            layoutEdges(p, splitNodes, cb, getTargetLength());

            final DataProvider2 splitEdgeProvider =
                    p.getProvider(CoreLayouter.SELECTED_EDGES);
            final DataProvider2 originalProvider = p
                    .getProvider(CoreLayouter.SELECTED_NODES);

            // a split node counts as selected when the edge it was cut from is selected
            BooleanDataProvider provider = new BooleanDataProvider() {
                public boolean getBool(Object key) {
                    Object original = splitNodes.get(key);
                    if (original != null) {
                        if (splitEdgeProvider == null) {
                            return false;
                        } else {
                            return splitEdgeProvider.getBool(original);
                        }
                    } else {
                        return originalProvider != null && originalProvider.getBool(key);
                    }
                }
            };

            // The wrapping provider is installed only for the core layouter's run, and the
            // previous provider (possibly null) is put back right after.
            p.setProvider(CoreLayouter.SELECTED_NODES, provider);
            coreLayouter.doLayout(p);
            p.setProvider(CoreLayouter.SELECTED_NODES, originalProvider);

            // Must run after the core layout, because it reads the final piece geometry to build
            // the routes of the original edges.
            adjustEdgeEnds(p, splitNodes);

            p.setSplitNodes(splitNodes);
            p.setCutCallback(cb);
        }
    }

    private void layoutEdges(LayoutGraph2 p, ValueMap splitNodes,
            CutCallback cuts, double targetEdgeLength) {
        // Takes the edge array before the loop, so pieces created during splitting are not split
        // again in this pass.
        Edge2 es[] = p.getEdges();
        for (int i = 0; i < es.length; i++) {
            layoutEdge(p, es[i], splitNodes, cuts, targetEdgeLength);
        }
    }

    // cuts the edge into pieces of about the target length, joined by small split nodes
    private void layoutEdge(LayoutGraph2 p, Edge2 e, ValueMap splitNodes,
            CutCallback cuts, double targetEdgeLength) {

        double edgeLength = GraphGeometry.lengthOf(p, e);

        // Example: a length of 350 with target 100 gives 3 pieces; any length below 200 gives 1 or
        // 0, and the edge is kept whole.
        int edgeCount = (int) (edgeLength / targetEdgeLength);
        if (edgeCount <= 1)
            return;

        // Spacing between split points; 350 / 3 gives about 116.67.
        double d = edgeLength / edgeCount;

        LinkedNodeList route = p.pathOf(e);

        DoublePoint q1;
        DoublePoint q2 = null;
        q1 = (DoublePoint) route.pollFirst();

        Node2 tail = e.source();

        // If the edge is already a piece of an earlier cut, its pieces map to that earlier
        // original instead.
        Edge2 original = (cuts.get(e) == null) ? e : (Edge2) cuts.get(e);

        // Distance walked along the route since the last split point, carried across route
        // segments.
        double offset = 0.0;

        while (!route.isEmpty()) {
            q2 = q1;
            q1 = (DoublePoint) route.pollFirst();
            double l = DoublePoint.distance(q2, q1);

            double dx = (q1.x - q2.x) / l;
            double dy = (q1.y - q2.y) / l;

            // Distance from this segment's start to the next split point. Example with d = 116.67
            // and segments of 50 and 300: the first segment leaves offset 50. The second then gets
            // splits at 66.67 and 183.33 and ends with offset 116.67.
            double z = d - offset;

            if (z < l) {
                while (z < l) {
                    double nx = q2.x + z * dx;
                    double ny = q2.y + z * dy;

                    Node2 n = p.createNode();

                    p.setNodeSize(n, margin, margin);
                    p.setNodeLocation(n, nx, ny);

                    // Links each split node to its original edge; adjustEdgeEnds and the selection
                    // provider depend on this link.
                    splitNodes.put(n, original);

                    Edge2 f1 = p.createEdge(tail, n);

                    cuts.put(f1, original);

                    tail = n;
                    z += d;

                    if (z >= l) {
                        offset = l - (z - d);
                    }
                }
            } else {
                offset += l;
            }
        }
        // The last piece joins the final split node to the real target, and only then is the edge
        // being cut removed.
        cuts.put(p.createEdge(tail, e.target()), original);
        p.removeEdge(e);
    }

    @SuppressWarnings("unused")
    private void applyEdgePasses(LayoutGraph2 p, int passes) {
        EdgeCursor2 ec = p.edges();
        while (ec.hasNext()) {
            Edge2 e = ec.current();
            for (int i = 0; i < passes; i++) {
                buildEdgePath(p, e);
            }
            ec.next();
        }
    }

    /**
     * Replaces the bends with DoublePoint.offset of each consecutive pair of route points; edges
     * with an empty route are skipped.
     */
    private void buildEdgePath(LayoutGraph2 p, Edge2 e) {
        LinkedNodeList path;

        if (p.routeOf(e).size() != 0) {
            path = p.pathOf(e);
            DoublePoint pe = (DoublePoint) path.pollFirst();
            LinkedNodeList newPath = new LinkedNodeList();

            while (!path.isEmpty()) {
                DoublePoint ep = (DoublePoint) path.pollFirst();
                newPath.add(DoublePoint.offset(pe, ep));
                pe = ep;
            }
            p.setBends(e, newPath);
        }
    }

    // restores each cut edge with the route through its pieces, then drops the split nodes
    private void adjustEdgeEnds(LayoutGraph2 p, ValueMap splitNodes) {
        NodeCursor2 nc = p.nodes();

        while (nc.hasNext()) {

            Node2 n1 = nc.node();

            Edge2 ep = (Edge2) splitNodes.get(n1);

            if (ep != null) {
                // Walks back along first adjacent edges until n1 is the first split node of the
                // chain, so the route starts at the original source.
                if (!p.needsSplit(ep)) {
                    Node2 n0 = n1.adjacency().first().source();
                    while (splitNodes.get(n0) != null) {
                        n1 = n0;
                        n0 = n1.adjacency().first().source();
                    }

                    p.reinsertEdge(ep);

                    Edge2 part = n1.firstEdge();

                    LinkedNodeList newRoute = new LinkedNodeList();

                    DoublePoint sp = null;
                    DoublePoint sp0 = null;

                    // Collects start point, bends and end point of each piece, skipping a point
                    // equal to the one just added. It stops at the piece whose target is not a
                    // split node, which is handled after the loop.
                    while (splitNodes.get(part.target()) != null) {
                        sp = p.startPoint(part);

                        if (!sp.equals(sp0)) {
                            newRoute.add(sp);
                        }

                        newRoute.concat(p.bendsOf(part));

                        sp0 = p.endPoint(part);
                        if (!sp0.equals(sp)) {
                            newRoute.add(sp0);
                        }
                        part = part.target().nextEdge();
                    }

                    sp = p.startPoint(part);
                    if (!sp.equals(sp0)) {
                        newRoute.add(sp);
                    }
                    newRoute.concat(p.bendsOf(part));

                    sp0 = p.endPoint(part);
                    if (!sp0.equals(sp)) {
                        newRoute.add(sp0);
                    }
                    p.setPath(ep, newRoute);
                }
            }
            nc.next();
        }
        // Split nodes are removed in a second pass, since the first pass still walks through them
        // to rebuild later chains.
        nc = p.nodes();

        while (nc.hasNext()) {
            Node2 n = nc.node();
            if (splitNodes.get(n) != null) {
                p.removeNode(n);
            }
            nc.next();

        }
    }

    double averageEdgeLength(LayoutGraph2 p) {
        double d = 0.0;
        EdgeCursor2 ec = p.edges();
        while (ec.hasNext()) {
            double l = edgeLength(p, ec.current());
            d += l;
            ec.next();
        }
        // With no edges this is 0.0 divided by 0, giving NaN.
        return d / p.edgeCount();
    }

    double edgeLength(LayoutGraph2 p, Edge2 e) {
        return GraphGeometry.distance(p, e.source(), e.target());
    }

    public CoreLayouter getCoreLayouter() {
        return this.coreLayouter;
    }

    public void setCoreLayouter(CoreLayouter coreLayouter) {
        this.coreLayouter = coreLayouter;
    }

    public static int sharedCount;

}
