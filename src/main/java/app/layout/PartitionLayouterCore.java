/*
 * Splits the graph into partitions and lays it out in stages. doLayout has the finder write a
 * partition id for every node into a node map and flags, in an edge map, each edge whose two ends
 * have different ids. The flagged edges stay hidden while the core layouter and the placer run,
 * are then unhidden, and both maps go to the router before they are disposed. The default finder
 * removes the edge of highest betweenness one at a time and keeps the split of best modularity.
 * The default placer and routers hide one class of edges around a delegate layouter and restore it
 * afterwards.
 */
package app.layout;

import api.CutCallback;
import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.ValueMap;
import app.layout.config.ChannelEdgeRouter2;
import app.layout.config.EdgeRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout stage that splits the graph into partitions with the partition finder, runs the core
 * layouter without the edges between partitions (inter-edges), lets the partition placer arrange
 * the partitions and the inter-edge router route the inter-edges.
 */
public class PartitionLayouterCore extends AbstractLayouter2 {

    /**
     * Default strategies; doLayout calls all three without a null check, so each must be set to a
     * non-null value before it runs.
     */
    private PartitionFinderCore partitionFinder = new EdgeBetweennessPartitionFinderCore();
    private PartitionPlacerCore partitionPlacer = new ComponentPartitionPlacerCore();
    private InterEdgeRouterCore interEdgeRouter = new OrthogonalInterEdgeRouterCore();

    /**
     * With no core layouter any graph is accepted; otherwise the core layouter decides.
     */
    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        ValueMap partitionIds = graph.createNodeMap();
        CutCallback interEdges = graph.createEdgeMap();
        partitionFinder.findPartitions(graph, partitionIds);
        // Runs after findPartitions so every node has its id; an edge whose ends share an id, a
        // self-loop included, is flagged false.
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            interEdges.setBool(edge, partitionIds.getInt(edge.source()) != partitionIds.getInt(edge.target()));
        }
        // Inter-edges stay hidden through the core layout and the placement, so neither sees edges
        // between partitions; they come back before routing because the router works on them.
        List hidden = hideEdges(graph, interEdges, true);
        doLayoutCore(graph);
        partitionPlacer.placePartitions(graph, partitionIds, interEdges);
        unhideEdges(graph, hidden);
        interEdgeRouter.routeInterEdges(graph, partitionIds, interEdges);
        // The maps are disposed only after the router, their last user.
        graph.disposeNodeMap(partitionIds);
        graph.disposeEdgeMap(interEdges);
    }

    /**
     * Hides the edges for which the provider answers the given value and returns them.
     */
    static List hideEdges(LayoutGraph2 graph, DataProvider2 interEdges, boolean value) {
        // All matching edges are collected before any is hidden, so the graph does not change
        // while its edge cursor is still walking.
        List hidden = new ArrayList();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            if (interEdges.getBool(ec.edge()) == value) {
                hidden.add(ec.edge());
            }
        }
        for (int i = 0; i < hidden.size(); i++) {
            graph.hideEdge((Edge2) hidden.get(i));
        }
        // The caller passes this list to unhideEdges to bring back exactly these edges.
        return hidden;
    }

    static void unhideEdges(LayoutGraph2 graph, List hidden) {
        for (int i = 0; i < hidden.size(); i++) {
            graph.unhideEdge((Edge2) hidden.get(i));
        }
    }

    public PartitionFinderCore getPartitionFinder() {
        return partitionFinder;
    }

    public void setPartitionFinder(PartitionFinderCore partitionFinder) {
        this.partitionFinder = partitionFinder;
    }

    public PartitionPlacerCore getPartitionPlacer() {
        return partitionPlacer;
    }

    public void setPartitionPlacer(PartitionPlacerCore partitionPlacer) {
        this.partitionPlacer = partitionPlacer;
    }

    public InterEdgeRouterCore getInterEdgeRouter() {
        return interEdgeRouter;
    }

    public void setInterEdgeRouter(InterEdgeRouterCore interEdgeRouter) {
        this.interEdgeRouter = interEdgeRouter;
    }

    /**
     * Assigns every node the int id of its partition.
     */
    public interface PartitionFinderCore {

        /**
         * doLayout only compares ids for equality, so any distinct ints can name the partitions.
         */
        void findPartitions(LayoutGraph2 graph, ValueMap partitionIds);
    }

    /**
     * Arranges the partitions, given the partition id of every node and the inter-edge flag of
     * every edge.
     */
    public interface PartitionPlacerCore {

        void placePartitions(LayoutGraph2 graph, DataProvider2 partitionIds, DataProvider2 interEdges);
    }

    /**
     * Routes the inter-edges, given the partition id of every node and the inter-edge flag of
     * every edge.
     */
    public interface InterEdgeRouterCore {

        void routeInterEdges(LayoutGraph2 graph, DataProvider2 partitionIds, DataProvider2 interEdges);
    }

    /**
     * Finds partitions by edge betweenness: removes the edge that lies on the most shortest paths
     * again and again, and of the splits into connected parts it passes whose number of parts is
     * within the minimum and maximum partition count takes the one of highest modularity.
     */
    public static class EdgeBetweennessPartitionFinderCore implements PartitionFinderCore {

        /**
         * Default 0 accepts any count; the maximum default means the search ends only once every
         * edge is removed.
         */
        private int minimumPartitionCount;
        private int maximumPartitionCount = Integer.MAX_VALUE;

        public void findPartitions(LayoutGraph2 graph, ValueMap partitionIds) {
            Node2[] nodes = graph.getNodeArray();
            Edge2[] edges = graph.getEdges();
            Map index = new HashMap();
            for (int i = 0; i < nodes.length; i++) {
                index.put(nodes[i], Integer.valueOf(i));
            }
            // Nodes become array positions so the search works on int arrays: source[e] and
            // target[e] hold the positions of edge e's end nodes.
            int[] source = new int[edges.length];
            int[] target = new int[edges.length];
            for (int e = 0; e < edges.length; e++) {
                source[e] = ((Integer) index.get(edges[e].source())).intValue();
                target[e] = ((Integer) index.get(edges[e].target())).intValue();
            }
            // removed marks the edges taken out so far; best keeps the split of highest modularity
            // found within the count range.
            boolean[] removed = new boolean[edges.length];
            int[] best = null;
            double bestModularity = Double.NEGATIVE_INFINITY;
            // left counts the edges still present; each pass scores the current split and then
            // removes one edge, so with E edges at most E+1 splits are scored.
            for (int left = edges.length; ; left--) {
                int[] parts = new int[nodes.length];
                int count = components(nodes.length, source, target, removed, parts);
                // Splits outside the range are not scored; e.g. with minimum 2, a connected
                // graph's first split, count 1, is skipped.
                if (count >= minimumPartitionCount && count <= maximumPartitionCount) {
                    double modularity = modularity(parts, count, source, target);
                    // Strictly greater, so on a tie the earlier split, with fewer edges removed,
                    // is kept.
                    if (modularity > bestModularity) {
                        bestModularity = modularity;
                        best = parts;
                    }
                }
                // Removing edges can only keep or raise the count, so no later split can fall back
                // into range once the maximum is reached. If no split was in range, the last one
                // is used, e.g. one node per partition after all edges were removed.
                if (left == 0 || count >= maximumPartitionCount) {
                    if (best == null) {
                        best = parts;
                    }
                    break;
                }
                // A remaining edge always exists here because left > 0.
                removed[mostBetweenEdge(nodes.length, source, target, removed)] = true;
            }
            for (int i = 0; i < nodes.length; i++) {
                partitionIds.setInt(nodes[i], best[i]);
            }
        }

        /**
         * Labels nodes with component numbers 0..count-1, numbered in order of each component's
         * lowest node position, using only edges not removed.
         */
        private static int components(int n, int[] source, int[] target, boolean[] removed, int[] parts) {
            Arrays.fill(parts, -1);
            int count = 0;
            for (int start = 0; start < n; start++) {
                if (parts[start] >= 0) {
                    continue;
                }
                parts[start] = count;
                // Grows component count by sweeping all edges until a sweep adds nothing: an edge
                // with exactly one end in count pulls in the other end, which must be unlabelled
                // since earlier components are closed under the remaining edges. Self-loops never
                // match.
                for (boolean grown = true; grown;) {
                    grown = false;
                    for (int e = 0; e < source.length; e++) {
                        if (!removed[e] && (parts[source[e]] == count) != (parts[target[e]] == count)) {
                            parts[source[e]] = count;
                            parts[target[e]] = count;
                            grown = true;
                        }
                    }
                }
                count++;
            }
            return count;
        }

        /**
         * Sums inside/m minus (degree/2m)² over the parts, with self-loops left out of m, inside
         * and degrees. E.g. two triangles joined by one edge, split at that edge: m = 7, each part
         * has 3 inside edges and degree 7, so the result is 2·(3/7 − 0.25) ≈ 0.357.
         */
        private static double modularity(int[] parts, int count, int[] source, int[] target) {
            int m = 0;
            double[] inside = new double[count];
            double[] degrees = new double[count];
            for (int e = 0; e < source.length; e++) {
                if (source[e] != target[e]) {
                    m++;
                    degrees[parts[source[e]]]++;
                    degrees[parts[target[e]]]++;
                    if (parts[source[e]] == parts[target[e]]) {
                        inside[parts[source[e]]]++;
                    }
                }
            }
            double q = 0;
            // When there are only self-loops or no edges at all, m is 0 and the result stays 0
            // instead of dividing by zero.
            for (int c = 0; c < count && m > 0; c++) {
                q += inside[c] / m - (degrees[c] / (2.0 * m)) * (degrees[c] / (2.0 * m));
            }
            return q;
        }

        /**
         * Returns the remaining edge on the most shortest paths between two nodes (Brandes).
         */
        private static int mostBetweenEdge(int n, int[] source, int[] target, boolean[] removed) {
            // Adjacency from the remaining edges only, each edge listed at both ends, so direction
            // is ignored.
            List[] incident = new List[n];
            for (int i = 0; i < n; i++) {
                incident[i] = new ArrayList();
            }
            for (int e = 0; e < source.length; e++) {
                if (!removed[e]) {
                    incident[source[e]].add(Integer.valueOf(e));
                    incident[target[e]].add(Integer.valueOf(e));
                }
            }
            double[] betweenness = new double[source.length];
            // One breadth-first search per start node s: distance holds hops from s (-1
            // unvisited), paths the number of shortest paths from s, and order the nodes in
            // visiting order.
            for (int s = 0; s < n; s++) {
                int[] distance = new int[n];
                double[] paths = new double[n];
                Arrays.fill(distance, -1);
                distance[s] = 0;
                paths[s] = 1;
                int[] order = new int[n];
                int size = 0;
                order[size++] = s;
                for (int head = 0; head < size; head++) {
                    int v = order[head];
                    for (int k = 0; k < incident[v].size(); k++) {
                        int e = ((Integer) incident[v].get(k)).intValue();
                        int w = source[e] == v ? target[e] : source[e];
                        if (distance[w] < 0) {
                            distance[w] = distance[v] + 1;
                            order[size++] = w;
                        }
                        // w lies one step beyond v, so each shortest path to v extends to w; this
                        // also applies right after w is first reached.
                        if (distance[w] == distance[v] + 1) {
                            paths[w] += paths[v];
                        }
                    }
                }
                double[] dependency = new double[n];
                // Reverse visiting order finishes each w's dependency before it is passed back to
                // nodes one step nearer s. An edge v–w gets paths[v]/paths[w] of (1 +
                // dependency[w]); e.g. if w has 2 shortest paths and 1 runs through v, the edge
                // gets half.
                for (int i = size - 1; i >= 0; i--) {
                    int w = order[i];
                    for (int k = 0; k < incident[w].size(); k++) {
                        int e = ((Integer) incident[w].get(k)).intValue();
                        int v = source[e] == w ? target[e] : source[e];
                        if (distance[v] == distance[w] - 1) {
                            double share = paths[v] / paths[w] * (1 + dependency[w]);
                            betweenness[e] += share;
                            dependency[v] += share;
                        }
                    }
                }
            }
            // Each node pair is counted from both ends, doubling every score without changing
            // their order; on equal scores the lowest edge position wins, and -1 is left only if
            // no edge remains.
            int most = -1;
            for (int e = 0; e < source.length; e++) {
                if (!removed[e] && (most < 0 || betweenness[e] > betweenness[most])) {
                    most = e;
                }
            }
            return most;
        }

        public int getMinimumPartitionCount() {
            return minimumPartitionCount;
        }

        public void setMinimumPartitionCount(int minimumPartitionCount) {
            this.minimumPartitionCount = minimumPartitionCount;
        }

        public int getMaximumPartitionCount() {
            return maximumPartitionCount;
        }

        public void setMaximumPartitionCount(int maximumPartitionCount) {
            this.maximumPartitionCount = maximumPartitionCount;
        }
    }

    /**
     * Arranges the partitions as the components of the component layouter: without the
     * inter-edges each connected part of a partition is one component.
     */
    public static class ComponentPartitionPlacerCore implements PartitionPlacerCore {

        private ComponentLayouterCore componentLayouter = new ComponentLayouterCore();

        public void placePartitions(LayoutGraph2 graph, DataProvider2 partitionIds, DataProvider2 interEdges) {
            // Hides the flagged edges so the component layouter sees each connected part of a
            // partition as a component; only the edges hidden here are restored.
            List hidden = hideEdges(graph, interEdges, true);
            componentLayouter.doLayout(graph);
            unhideEdges(graph, hidden);
        }

        public ComponentLayouterCore getComponentLayouter() {
            return componentLayouter;
        }

        public void setComponentLayouter(ComponentLayouterCore componentLayouter) {
            this.componentLayouter = componentLayouter;
        }
    }

    /**
     * Routes the inter-edges with the orthogonal edge router, the other edges hidden.
     */
    public static class OrthogonalInterEdgeRouterCore implements InterEdgeRouterCore {

        private EdgeRouter orthogonalEdgeRouter = new EdgeRouter();

        public void routeInterEdges(LayoutGraph2 graph, DataProvider2 partitionIds, DataProvider2 interEdges) {
            // Hides the edges flagged false, those inside partitions, so the router only handles
            // inter-edges; they are restored afterwards.
            List hidden = hideEdges(graph, interEdges, false);
            orthogonalEdgeRouter.doLayout(graph);
            unhideEdges(graph, hidden);
        }

        public EdgeRouter getOrthogonalEdgeRouter() {
            return orthogonalEdgeRouter;
        }

        public void setOrthogonalEdgeRouter(EdgeRouter orthogonalEdgeRouter) {
            this.orthogonalEdgeRouter = orthogonalEdgeRouter;
        }
    }

    /**
     * Routes with the channel edge router, which finds the inter-edge flags under the inter-edge
     * key; if inter-edges only are to be routed, the other edges are hidden meanwhile. The margin
     * is only stored.
     */
    public static class ChannelInterEdgeRouterCore implements InterEdgeRouterCore {

        private boolean routeInterEdgesOnly = true;
        /**
         * The channel router reads the flags under this key; changing it also changes which
         * existing provider is saved and restored.
         */
        private Object interEdgeDPKey = CoreLayouter.SELECTED_EDGES;
        private ChannelEdgeRouter2 channelEdgeRouter = new ChannelEdgeRouter2();
        private double margin = 10;

        public void routeInterEdges(LayoutGraph2 graph, DataProvider2 partitionIds, DataProvider2 interEdges) {
            // The provider already under the key is saved and put back afterwards, or the key is
            // removed if there was none, so the graph's providers end as they began.
            DataProvider2 previous = graph.getDataProvider(interEdgeDPKey);
            graph.addDataProvider(interEdgeDPKey, interEdges);
            // With routeInterEdgesOnly off, nothing is hidden and the router sees all edges, with
            // the flags under the key.
            List hidden = routeInterEdgesOnly ? hideEdges(graph, interEdges, false) : new ArrayList();
            channelEdgeRouter.doLayout(graph);
            unhideEdges(graph, hidden);
            if (previous == null) {
                graph.removeDataProvider(interEdgeDPKey);
            } else {
                graph.addDataProvider(interEdgeDPKey, previous);
            }
        }

        public boolean isRouteInterEdgesOnly() {
            return routeInterEdgesOnly;
        }

        public void setRouteInterEdgesOnly(boolean routeInterEdgesOnly) {
            this.routeInterEdgesOnly = routeInterEdgesOnly;
        }

        public Object getInterEdgeDPKey() {
            return interEdgeDPKey;
        }

        public void setInterEdgeDPKey(Object interEdgeDPKey) {
            this.interEdgeDPKey = interEdgeDPKey;
        }

        public ChannelEdgeRouter2 getChannelEdgeRouter() {
            return channelEdgeRouter;
        }

        public void setChannelEdgeRouter(ChannelEdgeRouter2 channelEdgeRouter) {
            this.channelEdgeRouter = channelEdgeRouter;
        }

        public double getMargin() {
            return margin;
        }

        public void setMargin(double margin) {
            this.margin = margin;
        }
    }
}
