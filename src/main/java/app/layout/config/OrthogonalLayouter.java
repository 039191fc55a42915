package app.layout.config;

import api.EdgeList2;
import api.Edge2;
import api.Node2;
import api.NodeList2;
import api.CutCallback;
import api.EdgeCursor2;
import api.NodeCursor2;
import api.ValueMap;
import api.BendIterator;
import api.DataProvider2;
import app.layout.AbstractLayouter2;
import app.layout.CompositeLayouter;
import app.layout.CoreLayouter;
import app.layout.GraphGeometry;
import app.layout.LayoutGraph2;
import app.layout.NodeRect;
import app.util.Bootstrap;
import app.util.ArcMaps;
import app.util.BendRecorder;
import app.util.GraphPatcher;
import app.util.DataFactory;
import app.geom.DoublePoint;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * OrthogonalLayouter routes large graphs in patches. The nodes are split into
 * spatial partitions, the edges between partitions are first routed on a
 * coarse graph made of tile nodes, and then each partition is routed in turn
 * by the core layouter. An EdgeRouter has to be part of the chain of
 * composite layouters below this class.
 */
public class OrthogonalLayouter extends AbstractLayouter2 {
    public static boolean flag;

    private static boolean debug = false;

    /**
     * default threshold.
     */
    private int threshold = 1000;

    /**
     * Construction, setting up the coreLayouter.
     * 
     * @param coreLayouter the layouter to delegate to
     */
    public OrthogonalLayouter(CoreLayouter coreLayouter) {
        setCoreLayouter(coreLayouter);
    }

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter()
                .canLayout(graph);
    }

    /**
     * Set the minimum number of nodes plus edges for which the graph is routed in patches.
     * @param threshold the minimum graph size
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * @return threshold set for the node/edge number that specifies graph size.
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * The main body of the patch approach. The nodes are partitioned, the
     * edges between partitions are routed on a graph of tile nodes, and
     * afterwards every partition is routed by the core layouter with the
     * edges between partitions registered as selected edges. Graphs smaller
     * than the threshold are passed to the core layouter directly.
     * 
     * @param graph the input layout graphs
     */
    public void doLayout(LayoutGraph2 graph) {
        EdgeRouter router = findEdgeRouter();
        if (router == null) {
            throw new IllegalStateException("No OrthogonalEdgeRouter in coreLayouter");
        }
        if (!shouldLayout(graph, router))
            getCoreLayouter()
                    .doLayout(graph);
        else {
            ValueMap groups = graph.createNodeMap();
            // step 1: choose the problem size that gives the fewest tiles
            int minProblemSize = Integer.MAX_VALUE;
            int baseProblemSize = Math
                    .max(getThreshold() / 4, 200);
            int bestProblemSize = baseProblemSize;
            // problemSize doubles from the base up to at least 2000; with the default threshold of
            // 1000 the base is 250 and the sizes tried are 250, 500, 1000 and 2000.
            for (int problemSize = baseProblemSize; problemSize <= Math
                    .max(baseProblemSize, 2000); problemSize *= 2) {
                if (debug)
                    Bootstrap.log("problemSize = " + problemSize);
                int patchCount = estimateRounds(graph, groups, problemSize);
                // patchCount is at least 1 even for an empty graph, since sortAndSplit always
                // assigns one index to a range that is not split.
                int averageSize = graph.nodeCount()
                        / patchCount;
                Set tiles = computeTiles(graph, groups);
                // The test compares the tile count and the average partition size against the same
                // running minimum, so a candidate is kept only if both are below the fewest tiles
                // seen so far.
                if (tiles
                        .size() < minProblemSize && averageSize < minProblemSize) {
                    minProblemSize = tiles
                            .size();
                    bestProblemSize = problemSize;
                }
            }
            // step 2: partition the nodes and compute the tiles
            int patchCount = estimateRounds(graph, groups, bestProblemSize);
            Set tiles = computeTiles(graph, groups);
            // step 3: mark the edges between partitions and their end nodes
            ValueMap boundaryNodes = graph.createNodeMap();
            CutCallback cuts = graph.createEdgeMap();
            EdgeList2 boundary = new EdgeList2();
            new NodeList2();
            for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next())
                if (groups.getInt(ec.edge()
                        .source()) != groups.getInt(ec.edge()
                        .target())) {
                    cuts.setBool(ec.edge(), true);
                    boundary.add(ec.edge());
                    boundaryNodes.setBool(ec.edge()
                            .source(), true);
                    boundaryNodes.setBool(ec.edge()
                            .target(), true);
                }
            // step 4: hide the edges inside partitions and the nodes without cut edges
            BendRecorder edgeHider = new BendRecorder(graph);
            for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next())
                if (!cuts.getBool(ec.edge()))
                    edgeHider.hide(ec.edge());
            BendRecorder nodeHider = new BendRecorder(graph);
            for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next())
                if (!boundaryNodes.getBool(nc.node()))
                    nodeHider.hide(nc.node());
            // step 5: route the cut edges around tile nodes
            List k = new ArrayList(tiles
                    .size());
            Iterator elem = tiles
                    .iterator();
            while (elem.hasNext()) {
                Rectangle2D node = (Rectangle2D) elem.next();
                Node2 groupNode = graph.createNode();
                k.add(groupNode);
                graph.setSize(groupNode, node.getWidth(), node.getHeight());
                graph.setLocation(groupNode, node.getX(), node.getY());
            }
            if (debug)
                Bootstrap.log("long edge graph: "
                        + "N=" + graph.nodeCount() + "  " + "E=" + graph.edgeCount());
            getCoreLayouter()
                    .doLayout(graph);
            // The tile nodes are removed before the hidden nodes and edges return, so they never
            // appear in the per-partition layouts.
            Iterator node = k
                    .iterator();
            while (node.hasNext())
                graph.removeNode((Node2) node.next());
            // Nodes are unhidden before edges so that every edge finds both end nodes in the graph
            // when it is reinserted.
            nodeHider.unhideAll();
            edgeHider.unhideAll();
            // step 6: route each partition with the cut edges registered as selected edges
            int currentPort = router.getRoutingMode();
            DataProvider2 oi = graph.getDataProvider(CoreLayouter.SELECTED_EDGES);
            // A non-zero mode also makes shouldLayout return false, so any nested call to this
            // layouter during the loop goes straight to the core layouter.
            router.setRoutingMode((byte) 2);
            graph.addDataProvider(CoreLayouter.SELECTED_EDGES, ArcMaps.asDataProvider(cuts));
            GraphPatcher patch = new GraphPatcher(graph, groups);
            patch.init();
            NodeList2 sub = new NodeList2();
            EdgeList2 tail = new EdgeList2();
            for (int n = 0; n < patchCount; n++) {
                Integer nx = new Integer(n);
                patch.isolate(nx);
                // Cut edges already routed near the isolated partition, and their end nodes, are
                // brought back so the core layouter sees them.
                collectBlockingEdges(tail, sub, boundary, graph);
                if (debug)
                    Bootstrap.log("patch graph " + n + ": "
                            + "N=" + graph.nodeCount() + "  " + "E=" + graph.edgeCount());
                getCoreLayouter()
                        .doLayout(graph);
                // hide the reinserted cut edges and nodes again
                flushQueues(tail, sub, graph);
                patch.restore(nx);
            }
            patch.unhideAll();
            if (oi != null)
                graph.addDataProvider(CoreLayouter.SELECTED_EDGES, oi);
            else
                graph.removeDataProvider(CoreLayouter.SELECTED_EDGES);
            router.setRoutingMode((byte) currentPort);
            graph.disposeEdgeMap(cuts);
            graph.disposeNodeMap(boundaryNodes);
            graph.disposeNodeMap(groups);
        }
    }

    /**
     * Hides the queued edges and then the queued nodes again.
     * 
     * @param nq queued edges
     * @param eq queued nodes
     * @param graph
     */
    void flushQueues(EdgeList2 nq, NodeList2 eq, LayoutGraph2 graph) {
        // Edges go first because hiding one of their end nodes before them would remove them a
        // second way.
        while (!nq
                .isEmpty())
            graph.hideEdge(nq
                    .popEdge());
        while (!eq
                .isEmpty())
            graph.hideNode(eq
                    .popNode());
    }

    /**
     * Reinserts the boundary edges that have a bend inside the enlarged
     * bounding box of the current graph, together with their end nodes that
     * are not in the graph, and the end nodes not in the graph whose bounds
     * intersect that box.
     * 
     * @param queue receives the reinserted edges
     * @param nq receives the reinserted nodes
     * @param eq all boundary edges
     * @param graph
     */
    void collectBlockingEdges(EdgeList2 queue, NodeList2 nq, EdgeList2 eq, LayoutGraph2 graph) {
        Rectangle2D edgeBound = new Rectangle2D.Double();
        /* Clear old caches */
        queue
                .clear();
        nq
                .clear();
        // The box covers only the nodes currently in the graph, which during the loop is the
        // isolated partition.
        Rectangle2D rc = GraphGeometry.getBoundingBox(graph, graph.nodes());
        /* enlarge the bounding rect a bit */
        rc
                .setFrame(rc
                        .getX() - 10, rc
                        .getY() - 10, rc
                        .getWidth() + 20, rc
                        .getHeight() + 20);
        for (EdgeCursor2 ec = eq
                .edges(); ec
                        .ok(); ec
                                .next()) {
            Edge2 temp = ec
                    .edge();
            // Only the first bend inside the box matters; the break stops reinserting the same
            // edge twice.
            for (BendIterator bends = graph.getPath(temp)
                    .cursor(); bends
                            .ok(); bends.next()) {
                DoublePoint bend = (DoublePoint) bends
                        .current();
                if (rc
                        .contains(bend.x, bend.y)) {
                    queue
                            .add(temp);
                    // An end node of the edge may be hidden with another partition; it must be
                    // back in the graph before reinsertEdge is called.
                    if (temp
                            .source()
                            .getGraph() == null) {
                        graph.reInsertNode(temp
                                .source());
                        nq
                                .add(temp
                                        .source());
                    }
                    if (temp
                            .target()
                            .getGraph() == null) {
                        graph.reInsertNode(temp
                                .target());
                        nq
                                .add(temp
                                        .target());
                    }
                    graph.reInsertEdge(temp);
                    break;
                }
            }
            // This check runs for every boundary edge, also those with no bend in the box, so
            // nodes overlapping the area block the routing even when their edge is not reinserted.
            NodeRect bound = graph.getNodeRect(temp
                    .source());
            edgeBound.setFrame(bound.getX(), bound.getY(), bound.getWidth(), bound.getHeight());
            if (temp
                    .source()
                    .getGraph() == null && rc
                            .intersects(edgeBound)) {
                graph.reInsertNode(temp
                        .source());
                nq
                        .add(temp
                                .source());
            }
            bound = graph.getNodeRect(temp
                    .target());
            edgeBound.setFrame(bound.getX(), bound.getY(), bound.getWidth(), bound.getHeight());
            if (temp
                    .target()
                    .getGraph() == null && rc
                            .intersects(edgeBound)) {
                graph.reInsertNode(temp
                        .target());
                nq
                        .add(temp
                                .target());
            }
        }
    }

    /**
     * Assigns every node the index of its partition.
     * 
     * @param graph the graph to be decomposed
     * @param group receives the partition index of each node
     * @param problemSize the size below which a partition is not split further
     * @return the number of partitions
     */
    int estimateRounds(LayoutGraph2 graph, ValueMap group, int problemSize) {
        Node2[] nodes = null;
        nodes = graph.getNodeArray();
        Comparator c1 = new EdgeComparator(graph, true);
        Comparator c2 = new EdgeComparator(graph, false);
        return sortAndSplit(group, problemSize, nodes, 0, nodes.length, c1, c2, true, 0);
    }

    /**
     * Splits the node range into halves, sorted alternately by x and by y,
     * until a range is small enough; the nodes of such a range get the
     * current partition index.
     * 
     * @param t receives the partition index of each node
     * @param problemSize the size below which a range is not split further
     * @param nodes array of nodes
     * @param from start index in node array
     * @param to end index in node array
     * @param xCmp compare with respect to x coordinate
     * @param yCmp compare with respect to y coordinate
     * @param isX decide to sort by xCmp or yCmp
     * @param depth the next free partition index
     * @return the next free partition index after this range
     */
    int sortAndSplit(ValueMap t, int problemSize, Node2[] nodes, int from, int to, Comparator xCmp, Comparator yCmp,
            boolean isX, int depth) {
        // A range of to - from nodes stays whole while to - from - 1 < problemSize, so it holds at
        // most problemSize nodes; e.g. problemSize 200 keeps 200 nodes together but splits 201. An
        // empty range (from == to) still consumes a partition index.
        if (to
                - from - 1 < problemSize) {
            for (int i = from
                    ; i < to; i
                            ++)
                t.setInt(nodes[i], depth);
            depth++;
        } else {
            // len is one less than the range size, so the split point from + len / 2 puts the
            // extra node in the second half; e.g. 9 nodes give len 8 and halves of 4 and 5.
            int len = to
                    - from - 1;
            // Only this range is sorted, so each half is ordered by the other axis on the next
            // level, giving alternating x and y cuts.
            Arrays.sort(nodes, from, to, isX ? xCmp
                    : yCmp);
            // depth is threaded through both calls so partition indices are consecutive from 0 and
            // the returned value equals the partition count.
            depth = sortAndSplit(t, problemSize, nodes, from, from + len
                    / 2, xCmp, yCmp, !isX, depth);
            depth = sortAndSplit(t, problemSize, nodes, from + len
                    / 2, to, xCmp, yCmp, !isX, depth);
        }
        return depth;
    }

    /**
     * Returns the average of all node widths and heights, or 0 for an empty graph.
     */
    double averageEdgeLength(LayoutGraph2 graph) {
        // Width and height are summed per node and divided by twice the count; e.g. nodes of 30x10
        // and 50x30 give 120 / 4 = 30.
        double total = 0;
        if (!graph
                .isEmpty()) {
            for (NodeCursor2 nc = graph.nodes(); nc
                    .ok(); nc
                            .next()) {
                total += graph
                        .getWidth(nc
                                .node());
                total += graph
                        .getHeight(nc
                                .node());
            }
            total /= 2.0 * graph
                    .nodeCount();
        }
        return total;
    }

    /**
     * Tries tile sizes that are the average node size times powers of two and
     * keeps the one that gives the fewest tiles.
     * @param graph the graph structure
     * @param group the partition index of each node
     * @return a set of Rectangle2D tiles
     */
    Set computeTiles(LayoutGraph2 graph, DataProvider2 group) {
        double tileDim = averageEdgeLength(graph);
        // Only end nodes of cut edges are tagged; their tiles are marked and later cut short the
        // tiles of other nodes.
        ValueMap tm = DataFactory.createNodeMap(new boolean[graph.nodeCount()]);
        /* Tag the end nodes of edges between different partitions */
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            if (group
                    .getInt(ec.edge()
                            .source()) != group
                            .getInt(ec.edge()
                                    .target())) {
                tm.setBool(ec.edge()
                        .source(), true);
                tm.setBool(ec.edge()
                        .target(), true);
            }
        }
        Set cand = collectTiles(graph, tm, tileDim);
        if (debug)
            Bootstrap
                    .log("tileDim = " + tileDim + "   tileCount = " + cand
                            .size());
        double bestDim = tileDim;
        int threshold = cand
                .size();
        // smaller tile sizes
        for (double dim = tileDim / 2; dim > 10; dim /= 2) {
            Set tiles = collectTiles(graph, tm, dim);
            if (debug)
                Bootstrap
                        .log("tileDim = " + dim + "   tileCount = " + tiles
                                .size());
            if (tiles
                    .size() < threshold) {
                threshold = tiles
                        .size();
                bestDim = dim;
            }
        }
        // larger tile sizes
        for (double dim = tileDim * 2; dim < 1000; dim *= 2) {
            Set tiles = collectTiles(graph, tm, dim);
            if (debug)
                Bootstrap
                        .log("tileDim = " + dim + "   tileCount = " + tiles
                                .size());
            if (tiles
                    .size() < threshold) {
                threshold = tiles
                        .size();
                bestDim = dim;
            }
        }
        return collectTiles(graph, tm, bestDim);
    }

    /**
     * Marks the tiles covered by tagged nodes. Every other node contributes
     * the unmarked tiles it covers, up to the first marked one, where its own
     * bounds are added instead. Adjacent rectangles are merged, first along
     * rows and then along columns.
     * 
     * @param graph
     * @param group tags the nodes whose tiles are marked
     * @param tileDim the tile edge length
     * @return the resulting rectangles
     */
    Set collectTiles(LayoutGraph2 graph, DataProvider2 group, double tileDim) {
        Set ret = new HashSet();
        Set temp = new HashSet();
        Rectangle2D.Double rect = new Rectangle2D.Double();
        double x = 0;
        double y = 0;
        double w = 0;
        double h = 0;
        double left = 0;
        double top = 0;
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            if (group
                    .getBool(nc.node())) {
                x = graph
                        .getX(nc.node());
                y = graph
                        .getY(nc.node());
                w = graph
                        .getWidth(nc.node());
                h = graph
                        .getHeight(nc.node());
                // The start is snapped down to a multiple of tileDim, so equal tiles from
                // different nodes compare equal in the set; e.g. x 25 with tileDim 10 starts at
                // 20.
                for (left = (int) (x / tileDim)
                        * tileDim; left < x + w; left += tileDim) {
                    for (top = (int) (y / tileDim)
                            * tileDim; top < y + h; top += tileDim) {
                        rect.setFrame(left, top, tileDim, tileDim);
                        // getBounds2D is stored instead of rect because rect is reused and would
                        // otherwise change the entries already held in the set.
                        if (!temp.contains(rect))
                            temp.add(rect.getBounds2D());
                    }
                }
            }
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            if (!group
                    .getBool(nc.node())) {
                x = graph
                        .getX(nc.node());
                y = graph
                        .getY(nc.node());
                w = graph
                        .getWidth(nc.node());
                h = graph
                        .getHeight(nc.node());
                // On meeting a marked tile the node adds its own bounds and stops, but the tiles
                // it already added stay in ret.
                loop3: for (left = (int) (x / tileDim)
                        * tileDim; left < x + w; left += tileDim) {
                    for (top = (int) (y / tileDim)
                            * tileDim; top < y + h; top += tileDim) {
                        rect.setFrame(left, top, tileDim, tileDim);
                        if (temp.contains(rect)) {
                            rect.setFrame(x, y, w, h);
                            ret.add(rect.getBounds2D());
                            break loop3;
                        }
                        if (!ret.contains(rect))
                            ret.add(rect.getBounds2D());
                    }
                }
            }
        }
        Rectangle2D.Double rctmp[] = (Rectangle2D.Double[]) ret.toArray(new Rectangle2D.Double[ret.size()]);
        // order by y, then by x
        Arrays.sort(rctmp, new Comparator() {
            public int compare(Object o1, Object o2) {
                Rectangle2D.Double r1 = (Rectangle2D.Double) o1;
                Rectangle2D.Double r2 = (Rectangle2D.Double) o2;
                double diff = r1.y - r2.y;
                if (diff < 0)
                    return -1;
                if (diff > 0)
                    return 1;
                diff = r1.x - r2.x;
                if (diff < 0)
                    return -1;
                if (diff > 0)
                    return 1;
                return 0;
            }
        });
        // merge rectangles that touch horizontally in the same row
        if (rctmp.length == 0)
            return ret;
        Rectangle2D.Double current = rctmp[0];
        for (int n = 1; n < rctmp.length; n++) {
            Rectangle2D.Double next = rctmp[n];
            // Sorting by y then x puts tiles of one row next to each other, so one pass merges
            // runs; current is removed and re-added because changing its frame changes its hash.
            if (current.getMaxX() == next.getMinX() && current.getMinY() == next.getMinY()) {
                ret
                        .remove(current);
                ret
                        .remove(next);
                current
                        .setFrame(current.x, current.y, current.width + next.width, current.height);
                ret
                        .add(current);
            } else
                current = next;
        }
        Rectangle2D.Double[] rget = (Rectangle2D.Double[]) ret.toArray(new Rectangle2D.Double[ret.size()]);
        // order by x, then by y
        Arrays.sort(rget, new Comparator() {
            public int compare(Object o1, Object o2) {
                Rectangle2D.Double r1 = (Rectangle2D.Double) o1;
                Rectangle2D.Double r2 = (Rectangle2D.Double) o2;
                double diff = r1.x - r2.x;
                if (diff < 0)
                    return -1;
                if (diff > 0)
                    return 1;
                diff = r1.y - r2.y;
                if (diff < 0)
                    return -1;
                if (diff > 0)
                    return 1;
                return 0;
            }
        });
        // merge rectangles of equal horizontal extent that touch vertically
        current = rget[0];
        for (int n = 1; n < rget.length; n++) {
            Rectangle2D.Double next = rget[n];
            // The extents must match in x so that the merged rectangle covers only the two inputs.
            if (current.getMaxY() == next.getMinY() && current.getMinX() == next.getMinX()
                    && current.getMaxX() == next.getMaxX()) {
                ret
                        .remove(current);
                ret
                        .remove(next);
                current
                        .setFrame(current.x, current.y, current.width, current.height + next.height);
                ret
                        .add(current);
            } else
                current = next;
        }
        return ret;
    }

    boolean shouldLayout(LayoutGraph2 graph, EdgeRouter router) {
        // Patch routing applies only in routing mode 0 and when nodes plus edges reach the
        // threshold; e.g. 600 nodes and 400 edges meet the default of 1000.
        if (router.getRoutingMode() != 0)
            return false;
        return graph.nodeCount() + graph.edgeCount() >= getThreshold();
    }

    /**
     * Returns the first EdgeRouter in the chain of composite layouters, or null.
     */
    EdgeRouter findEdgeRouter() {
        CoreLayouter clyt = getCoreLayouter();
        // The search follows only CompositeLayouter links, so an EdgeRouter deeper than the first
        // non-composite layouter is not found.
        while (clyt instanceof CompositeLayouter) {
            if (clyt instanceof EdgeRouter)
                return (EdgeRouter) clyt;
            clyt = ((CompositeLayouter) clyt).getCoreLayouter();
        }
        return null;
    }

    /**
     * Orders nodes by x (or y) coordinate, breaking ties by the other coordinate.
     */
    static class EdgeComparator implements Comparator {
        LayoutGraph2 graph;

        boolean byX;

        EdgeComparator(LayoutGraph2 graph, boolean byX) {
            this.graph = graph;
            this.byX = byX;
        }

        public int compare(Object o1, Object o2) {
            // Differences are compared with 0 instead of being cast to int, so offsets below 1
            // still order the nodes.
            double a1 = byX ? graph.getX((Node2) o1)
                    - graph.getX((Node2) o2) : graph.getY((Node2) o1) - graph.getY((Node2) o2);
            if (a1 > 0)
                return 1;
            if (a1 < 0)
                return -1;
            double a2 = byX ? graph.getY((Node2) o1)
                    - graph.getY((Node2) o2) : graph.getX((Node2) o1) - graph.getX((Node2) o2);
            if (a2 > 0)
                return 1;
            if (a2 < 0)
                return -1;
            return 0;
        }
    }
}
