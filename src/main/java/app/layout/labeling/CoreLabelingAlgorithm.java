/*
 * Places labels in four steps. doLayout runs the core layouter and then label, and every label
 * overload narrows the set of labels and passes it to place. Place rebuilds the shared maps of
 * label owners, node boxes and edge segments, turns each label it does not place into an obstacle
 * box, builds one candidate list per movable label and hands them to the subclass's
 * chooseCandidates. getCost reads those same maps, so it reflects the graph as of the last place
 * call.
 */
package app.layout.labeling;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.CoreLabelCandidate;
import app.layout.CoreProfitModel;
import app.layout.EdgeLabelLayout;
import app.layout.LabelLayout;
import app.layout.LayoutGraph2;
import app.layout.NodeLabelLayout;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Layout stage that places the node and edge labels after the core layouter has run. Each label
 * gets the candidate boxes of its model: a label inside its node the nine inner positions (centre,
 * sides, corners), any other node label the eight positions around the node, an edge label the
 * middle, source end and target end of its path, each left of, right of and on the path. The
 * subclass picks one candidate per label; a candidate costs one per node, edge segment and other
 * label box it overlaps (its own node or edge not counted) and is ruled out by such an overlap
 * when node or edge overlaps are to be removed.
 */
public abstract class CoreLabelingAlgorithm extends AbstractLayouter2 {

    /**
     * Space between a node and the labels placed around it or along its border.
     */
    private static final double GAP = 2;

    /**
     * Read only by getProfit; without a model, every candidate has profit 1.
     */
    private CoreProfitModel profitModel;
    /**
     * When false, a label lying wholly inside its node gets no candidates, so it keeps its box and
     * becomes an obstacle.
     */
    private boolean moveInternalNodeLabels;
    private boolean applyPostprocessing;
    private boolean useAlternativeSideHandling;
    /**
     * Each of these flags turns one overlap of its kind into infinite cost in getCost, instead of
     * adding one unit.
     */
    private boolean removeNodeOverlaps;
    private boolean removeEdgeOverlaps;
    /**
     * Labels of a kind switched off here keep their boxes and still count as obstacles for the
     * labels that are placed.
     */
    private boolean placeNodeLabels = true;
    private boolean placeEdgeLabels = true;
    /**
     * Key of a boolean label provider read by label(graph); null places every label.
     */
    private Object selectionKey;
    /**
     * When set, place copies every candidate box into rects, which place replaces with a new list
     * at the start of each run.
     */
    private boolean storeRects;
    private LinkedNodeList rects = new LinkedNodeList();
    private boolean edgeGroupOverlapAllowed;

    /**
     * These maps are rebuilt by each place call and then read by getCost, so a cost computed from
     * chooseCandidates sees the current graph.
     */
    private final Map nodeBoxes = new HashMap();
    private final Map edgeSegments = new HashMap();
    private final Map owners = new HashMap();

    /**
     * Without a core layouter any graph is accepted; otherwise the core layouter decides.
     */
    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // Labels are placed against the node boxes and edge paths the core layouter has just
        // produced, so this order is needed.
        doLayoutCore(graph);
        label(graph);
    }

    /**
     * Places the labels marked by the selection key, or all labels if there is no selection.
     */
    public void label(LayoutGraph2 graph) {
        label(graph, selectionKey);
    }

    /**
     * Places the labels for which the provider under the key answers true (all labels if no
     * provider is registered under it).
     */
    public void label(LayoutGraph2 graph, Object key) {
        // A key with no registered provider gives a null selection, which accepts every label.
        DataProvider2 selection = key == null ? null : graph.getDataProvider(key);
        List labels = new ArrayList();
        // The filtered labels keep the order of allLabels: node labels node by node, then edge
        // labels edge by edge.
        for (Iterator it = allLabels(graph).iterator(); it.hasNext();) {
            Object label = it.next();
            if (selection == null || selection.getBool(label)) {
                labels.add(label);
            }
        }
        place(graph, labels);
    }

    /**
     * Places the given labels; the excluded ones stay where they are.
     */
    public void label(LayoutGraph2 graph, LinkedNodeList labels, LinkedNodeList excluded) {
        // removeAll compares by equals and drops every occurrence of an excluded label; the rest
        // keep their given order.
        List chosen = new ArrayList(labels);
        if (excluded != null) {
            chosen.removeAll(excluded);
        }
        place(graph, chosen);
    }

    /**
     * As a side effect, records each label's owner in the shared owners map; place relies on this
     * to tell node labels from edge labels.
     */
    private List allLabels(LayoutGraph2 graph) {
        List labels = new ArrayList();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            NodeLabelLayout[] nodeLabels = graph.getNodeLabelLayouts(nc.node());
            for (int i = 0; i < nodeLabels.length; i++) {
                labels.add(nodeLabels[i]);
                owners.put(nodeLabels[i], nc.node());
            }
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeLabelLayout[] edgeLabels = graph.getEdgeLabelLayouts(ec.edge());
            for (int i = 0; i < edgeLabels.length; i++) {
                labels.add(edgeLabels[i]);
                owners.put(edgeLabels[i], ec.edge());
            }
        }
        return labels;
    }

    private void place(LayoutGraph2 graph, List labels) {
        // Clearing first drops owners and geometry left from an earlier run; allLabels below
        // refills owners for the current graph.
        owners.clear();
        nodeBoxes.clear();
        edgeSegments.clear();
        rects = new LinkedNodeList();
        // A hash set makes the membership test in the obstacle pass constant time.
        Set placing = new HashSet(labels);
        List obstacles = new ArrayList();
        // Every label of the graph that is not being placed stays fixed, so its current box joins
        // the obstacles given to chooseCandidates.
        for (Iterator it = allLabels(graph).iterator(); it.hasNext();) {
            LabelLayout label = (LabelLayout) it.next();
            if (!placing.contains(label)) {
                obstacles.add(label.getBox());
            }
        }
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            Node2 node = nc.node();
            nodeBoxes.put(node, new Rectangle2D.Double(graph.getX(node), graph.getY(node), graph.getWidth(node), graph.getHeight(node)));
        }
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            List segments = new ArrayList();
            DoublePoint previous = null;
            // A path of n points gives n-1 segments; a path with fewer than two points gives an
            // empty list, and its labels get no candidates.
            for (Iterator it = graph.getPath(ec.edge()).iterator(); it.hasNext();) {
                DoublePoint p = (DoublePoint) it.next();
                if (previous != null) {
                    segments.add(new Line2D.Double(previous.x, previous.y, p.x, p.y));
                }
                previous = p;
            }
            edgeSegments.put(ec.edge(), segments);
        }
        List candidateLists = new ArrayList();
        for (Iterator it = labels.iterator(); it.hasNext();) {
            Object label = it.next();
            Object owner = owners.get(label);
            // && binds tighter than ||, so this reads as a node label while node labels are off,
            // or an edge label while edge labels are off.
            if (owner instanceof Node2 && !placeNodeLabels || owner instanceof Edge2 && !placeEdgeLabels) {
                obstacles.add(((LabelLayout) label).getBox());
                continue;
            }
            // Any owner that is not a node is treated as an edge.
            List candidates = owner instanceof Node2 ? nodeCandidates((LabelLayout) label, (Rectangle2D) nodeBoxes.get(owner))
                    : edgeCandidates((LabelLayout) label, (List) edgeSegments.get(owner));
            // With storeRects in the loop condition, the copy is skipped entirely when storing is
            // off.
            for (Iterator c = candidates.iterator(); storeRects && c.hasNext();) {
                rects.add(((CoreLabelCandidate) c.next()).getBox());
            }
            if (!candidates.isEmpty()) {
                candidateLists.add(candidates);
            } else {
                obstacles.add(((LabelLayout) label).getBox());
            }
        }
        // Each list belongs to one movable label, in the order of labels.
        chooseCandidates(candidateLists, obstacles);
    }

    private List nodeCandidates(LabelLayout label, Rectangle2D node) {
        List candidates = new ArrayList();
        Rectangle2D box = label.getBox();
        double w = box.getWidth();
        double h = box.getHeight();
        // Internal means the node rectangle contains the whole label box; a box crossing the
        // border counts as external.
        boolean internal = node.contains(box);
        if (internal && !moveInternalNodeLabels) {
            return candidates;
        }
        // Internal positions sit GAP inside the border, external ones GAP outside it; for node x
        // 100 to 160 and label width 20, the external left is 78 and right 162, the internal left
        // 102 and right 138.
        double left = internal ? node.getMinX() + GAP : node.getMinX() - GAP - w;
        double right = internal ? node.getMaxX() - GAP - w : node.getMaxX() + GAP;
        double top = internal ? node.getMinY() + GAP : node.getMinY() - GAP - h;
        double bottom = internal ? node.getMaxY() - GAP - h : node.getMaxY() + GAP;
        double centerX = node.getCenterX() - w / 2;
        double centerY = node.getCenterY() - h / 2;
        // The four side midpoints come first, then the four corners; an internal label also gets
        // the centre candidate below, making nine.
        double[][] corners = {{centerX, top}, {centerX, bottom}, {left, centerY}, {right, centerY},
                {left, top}, {right, top}, {left, bottom}, {right, bottom}};
        if (internal) {
            // The internal flag makes getCost ignore the overlap with the label's own node.
            candidates.add(new CoreLabelCandidate(label, new Rectangle2D.Double(centerX, centerY, w, h), true));
        }
        for (int i = 0; i < corners.length; i++) {
            candidates.add(new CoreLabelCandidate(label, new Rectangle2D.Double(corners[i][0], corners[i][1], w, h), internal));
        }
        return candidates;
    }

    private List edgeCandidates(LabelLayout label, List segments) {
        List candidates = new ArrayList();
        // The total path length is used to find the points at the fractions below.
        double length = 0;
        for (Iterator it = segments.iterator(); it.hasNext();) {
            Line2D s = (Line2D) it.next();
            length += s.getP1().distance(s.getP2());
        }
        Rectangle2D box = label.getBox();
        double w = box.getWidth();
        double h = box.getHeight();
        // Fractions of the path length: the middle, one point nearer the first path point and one
        // nearer the last.
        double[] ratios = {0.5, 0.2, 0.8};
        for (int r = 0; r < ratios.length && !segments.isEmpty(); r++) {
            double rest = ratios[r] * length;
            Line2D segment = null;
            // Subtracts segment lengths until the remaining distance falls within one segment, or
            // the last segment is reached; for segments of length 30 and 70 and fraction 0.5, rest
            // 50 passes the first segment and lands 20 along the second.
            for (Iterator it = segments.iterator(); it.hasNext();) {
                segment = (Line2D) it.next();
                double segmentLength = segment.getP1().distance(segment.getP2());
                if (rest <= segmentLength || !it.hasNext()) {
                    break;
                }
                rest -= segmentLength;
            }
            double segmentLength = segment.getP1().distance(segment.getP2());
            // A zero-length segment gets direction (1, 0), which avoids dividing by zero.
            double dx = segmentLength == 0 ? 1 : (segment.getX2() - segment.getX1()) / segmentLength;
            double dy = segmentLength == 0 ? 0 : (segment.getY2() - segment.getY1()) / segmentLength;
            // Math.min keeps the point on the segment when rest overshoots the last segment.
            double px = segment.getX1() + dx * Math.min(rest, segmentLength);
            double py = segment.getY1() + dy * Math.min(rest, segmentLength);
            // (dy, -dx) is the segment direction turned a quarter turn, a unit normal to the
            // segment.
            double normalX = dy;
            double normalY = -dx;
            // Moves the box centre far enough along the normal to clear the path: h/2 + GAP for a
            // horizontal segment and w/2 + GAP for a vertical one.
            double shift = Math.abs(normalX) * w / 2 + Math.abs(normalY) * h / 2 + GAP;
            // Sides 1 and -1 put the box on either side of the path and 0 centres it on the path,
            // so a path with segments gets nine candidates.
            int[] sides = {1, -1, 0};
            for (int s = 0; s < sides.length; s++) {
                double cx = px + normalX * shift * sides[s];
                double cy = py + normalY * shift * sides[s];
                candidates.add(new CoreLabelCandidate(label, new Rectangle2D.Double(cx - w / 2, cy - h / 2, w, h), false));
            }
        }
        return candidates;
    }

    /**
     * Picks a candidate of each list and applies it; the obstacles are the boxes of the labels
     * that stay where they are.
     */
    protected abstract void chooseCandidates(List candidateLists, List obstacles);

    /**
     * Returns what the candidate overlaps: nodes, edge segments and the given label boxes, one
     * each; infinite if an overlap with a node or an edge is to be removed.
     */
    protected double getCost(CoreLabelCandidate candidate, List labelBoxes) {
        Rectangle2D box = candidate.getBox();
        Object owner = owners.get(candidate.getLabel());
        double cost = 0;
        for (Iterator it = nodeBoxes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // The own node is skipped only for internal candidates; an external candidate
            // overlapping its own node still costs.
            if (!(candidate.isInternal() && entry.getKey() == owner) && box.intersects((Rectangle2D) entry.getValue())) {
                if (removeNodeOverlaps) {
                    // Returns at the first such overlap without counting the rest.
                    return Double.POSITIVE_INFINITY;
                }
                cost++;
            }
        }
        for (Iterator it = edgeSegments.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // The owner test in the loop condition skips every segment of the label's own edge;
            // each crossed segment of another edge adds one, so crossing two segments of one edge
            // costs two.
            for (Iterator s = ((List) entry.getValue()).iterator(); entry.getKey() != owner && s.hasNext();) {
                if (box.intersectsLine((Line2D) s.next())) {
                    if (removeEdgeOverlaps) {
                        return Double.POSITIVE_INFINITY;
                    }
                    cost++;
                }
            }
        }
        // Overlaps with label boxes only add cost; they never make it infinite.
        for (Iterator it = labelBoxes.iterator(); it.hasNext();) {
            if (box.intersects((Rectangle2D) it.next())) {
                cost++;
            }
        }
        return cost;
    }

    public double getProfit(CoreLabelCandidate candidate) {
        return profitModel == null ? 1 : profitModel.getProfit(candidate);
    }

    public CoreProfitModel getProfitModel() {
        return profitModel;
    }

    public void setProfitModel(CoreProfitModel profitModel) {
        this.profitModel = profitModel;
    }

    public boolean isMoveInternalNodeLabels() {
        return moveInternalNodeLabels;
    }

    public void setMoveInternalNodeLabels(boolean moveInternalNodeLabels) {
        this.moveInternalNodeLabels = moveInternalNodeLabels;
    }

    public boolean isApplyPostprocessing() {
        return applyPostprocessing;
    }

    public void setApplyPostprocessing(boolean applyPostprocessing) {
        this.applyPostprocessing = applyPostprocessing;
    }

    public boolean isUseAlternativeSideHandling() {
        return useAlternativeSideHandling;
    }

    public void setUseAlternativeSideHandling(boolean useAlternativeSideHandling) {
        this.useAlternativeSideHandling = useAlternativeSideHandling;
    }

    public boolean getRemoveNodeOverlaps() {
        return removeNodeOverlaps;
    }

    public void setRemoveNodeOverlaps(boolean removeNodeOverlaps) {
        this.removeNodeOverlaps = removeNodeOverlaps;
    }

    public boolean getRemoveEdgeOverlaps() {
        return removeEdgeOverlaps;
    }

    public void setRemoveEdgeOverlaps(boolean removeEdgeOverlaps) {
        this.removeEdgeOverlaps = removeEdgeOverlaps;
    }

    public boolean getPlaceNodeLabels() {
        return placeNodeLabels;
    }

    public void setPlaceNodeLabels(boolean placeNodeLabels) {
        this.placeNodeLabels = placeNodeLabels;
    }

    public boolean getPlaceEdgeLabels() {
        return placeEdgeLabels;
    }

    public void setPlaceEdgeLabels(boolean placeEdgeLabels) {
        this.placeEdgeLabels = placeEdgeLabels;
    }

    public void setSelection(Object selectionKey) {
        this.selectionKey = selectionKey;
    }

    public Object getSelectionKey() {
        return selectionKey;
    }

    /**
     * Returns the candidate boxes of the last run, if they were to be stored.
     */
    public LinkedNodeList getRects() {
        // Place assigns a new list rather than clearing this one, so a list obtained earlier keeps
        // the boxes of its own run.
        return rects;
    }

    public boolean isStoreRects() {
        return storeRects;
    }

    public void setStoreRects(boolean storeRects) {
        this.storeRects = storeRects;
    }

    public boolean isEdgeGroupOverlapAllowed() {
        return edgeGroupOverlapAllowed;
    }

    public void setEdgeGroupOverlapAllowed(boolean edgeGroupOverlapAllowed) {
        this.edgeGroupOverlapAllowed = edgeGroupOverlapAllowed;
    }
}
