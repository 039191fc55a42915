/*
 * Builds comparators that order the nodes and edges of a layered graph by in-layer position, by
 * the direction byte of each edge's port end and by a rank within that direction. createFromLayout
 * walks every layer once. It writes each node's layer and position into rows and cols, and each
 * edge's target-end and source-end direction and rank into four per-edge arrays. It then hands
 * these arrays to createFromArrays, which picks key comparators using two policy bytes. byLevel,
 * byPosition and byIndex chain those key comparators into composite edge comparators. Every
 * comparator keeps the arrays it was given by reference, so later writes to those arrays change
 * later comparisons.
 */
package data.binding;

import app.geom.DoublePoint;
import api.Edge2;
import api.Node2;
import api.Node3;
import app.layout.LayoutGraph2;
import app.layout.PortConstraintCore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

final class GlyphOrder {
    /**
     * Direction byte for an edge end with no port constraint or an any-side one. createFromLayout
     * pre-fills both direction arrays with it, and each direction comparator places it by its own
     * rule. The next three values are written for reverse, neutral and forward constraints.
     */
    public static final byte UNSET = -2;
    public static final byte REVERSE = -1;
    public static final byte NONE = 0;
    public static final byte FORWARD = 1;
    /**
     * Selects the direction comparator in createFromArrays. MODE_ONE, and any value not listed in
     * the switch, falls to the default branch.
     */
    public static final byte MODE_DEFAULT = 0;
    public static final byte MODE_ONE = 1;
    public static final byte MODE_TWO = 2;
    public static final byte MODE_THREE = 3;
    /**
     * Selects the rank comparator in createFromArrays. RANK_NONE, and any unlisted value, gives
     * the positive-last rule.
     */
    public static final byte RANK_NONE = 0;
    public static final byte RANK_ONE = 1;
    public static final byte RANK_THREE = 3;

    /**
     * Per-node array indexed by Node2.index(). The composite comparators switch to comparing
     * through a neighbouring edge when a node's entry is negative. createFromArrays passes the
     * rows array here.
     */
    private final int[] glyphIndex;
    /**
     * As filled by createFromArrays, these six are: the node layer key, the node in-layer
     * position, target-end direction, source-end direction, target-end rank and source-end rank.
     * Note that quaternary and quinary are swapped relative to the constructor's parameter order.
     */
    private final Comparator primaryComparator;
    private final Comparator secondaryComparator;
    private final Comparator tertiaryComparator;
    private final Comparator quaternaryComparator;
    private final Comparator quinaryComparator;
    private final Comparator senaryComparator;

    /**
     * glyphRow and orderA hold direction and rank for the target end of each edge, indexed by edge
     * index; glyphCol and orderB hold the same for the source end. Node comparators are keyed by
     * rows (layer) and cols (position).
     */
    public static GlyphOrder createFromArrays(int[] rows, int[] cols,
            byte[] glyphRow, int[] orderA, byte[] glyphCol, int[] orderB,
            byte glyphPolicy, byte orderPolicy) {
        Comparator rowCmp;
        Comparator colCmp;
        // Example with one unset edge against a forward one: MODE_DEFAULT reads unset as 0, so it
        // sorts first, while against a reverse edge it sorts after. MODE_TWO puts unset last.
        // MODE_THREE calls unset equal to anything. The default branch puts unset first.
        switch (glyphPolicy) {
            case MODE_DEFAULT:
                rowCmp = new UnsetAsNoneComparator(glyphRow);
                colCmp = new UnsetAsNoneComparator(glyphCol);
                break;
            case MODE_TWO:
                rowCmp = new UnsetLastComparator(glyphRow);
                colCmp = new UnsetLastComparator(glyphCol);
                break;
            case MODE_THREE:
                rowCmp = new UnsetEqualComparator(glyphRow);
                colCmp = new UnsetEqualComparator(glyphCol);
                break;
            default:
                rowCmp = new FloatKeyComparatorA(glyphRow);
                colCmp = new FloatKeyComparatorA(glyphCol);
                break;
        }
        Comparator rowOrderCmp;
        Comparator colOrderCmp;
        // Example with rank keys 0 and 4: RANK_ONE puts the edge with 4 first, RANK_THREE calls
        // the two equal, and the default puts the edge with 0 first. Ranks written by
        // createFromLayout are always positive, so a key of zero or less marks an unranked edge.
        switch (orderPolicy) {
            case RANK_ONE:
                rowOrderCmp = new PositiveFirstComparator(orderA);
                colOrderCmp = new PositiveFirstComparator(orderB);
                break;
            case RANK_THREE:
                rowOrderCmp = new PositiveOnlyComparator(orderA);
                colOrderCmp = new PositiveOnlyComparator(orderB);
                break;
            default:
                rowOrderCmp = new PositiveLastComparator(orderA);
                colOrderCmp = new PositiveLastComparator(orderB);
                break;
        }
        // The constructor takes quinary before quaternary, so rowOrderCmp lands in
        // quinaryComparator and colCmp in quaternaryComparator.
        return new GlyphOrder(rows,
                new IntKeyComparator(rows),
                new IndexComparator(cols),
                rowCmp,
                rowOrderCmp,
                colCmp,
                colOrderCmp);
    }

    /**
     * rows and cols must be long enough for every node index reached through runs. Null direction
     * and rank arrays are allocated with edgeIndexBound slots. Both direction arrays are reset to
     * UNSET in full. Rank arrays are written only for strongly constrained edge ends, so their
     * other slots keep earlier contents, which is zero for freshly allocated arrays.
     */
    public static GlyphOrder createFromLayout(LayoutGraph2 metrics, LayerList runs,
            PortConstraintMap glyphMap, int[] rows, int[] cols,
            byte[] glyphRow, int[] orderA, byte[] glyphCol, int[] orderB,
            byte glyphPolicy, byte orderPolicy) {
        // Sized to the edge count so that any single bucket fits. It is reused for every bucket,
        // and only the first size() slots are sorted and read.
        Edge2[] edgeScratch = new Edge2[metrics.edgeCount()];
        // Per node and per end, these collect the strongly constrained edges by direction:
        // forward, reverse and neutral.
        ArrayList bucketT = new ArrayList(31);
        ArrayList bucketB = new ArrayList(31);
        ArrayList bucketA = new ArrayList(31);
        // Each of these sorts larger coordinates first. The first flag picks the target point
        // (true) or source point (false), and the second picks x (true) or y (false). So cmpFromX
        // reads target x, cmpToX target y, cmpFromY source x and cmpToY source y.
        MetricsComparator cmpFromX = new MetricsComparator(metrics, true, true);
        MetricsComparator cmpToX = new MetricsComparator(metrics, true, false);
        MetricsComparator cmpFromY = new MetricsComparator(metrics, false, true);
        MetricsComparator cmpToY = new MetricsComparator(metrics, false, false);
        if (glyphRow == null) {
            glyphRow = new byte[metrics.edgeIndexBound()];
        }
        Arrays.fill(glyphRow, UNSET);
        if (orderA == null) {
            orderA = new int[metrics.edgeIndexBound()];
        }
        if (glyphCol == null) {
            glyphCol = new byte[metrics.edgeIndexBound()];
        }
        Arrays.fill(glyphCol, UNSET);
        if (orderB == null) {
            orderB = new int[metrics.edgeIndexBound()];
        }
        // Every node gets its layer index in rows and its running position within the layer in
        // cols.
        for (int colIdx = 0; colIdx < runs.size(); colIdx++) {
            Layer run = runs.getLayer(colIdx);
            int pos = 0;
            for (Node3 em = run.nodes().firstCell(); em != null; em = em.next()) {
                Node2 node2 = (Node2) em.value();
                int idx = node2.index();
                rows[idx] = colIdx;
                cols[idx] = pos;
                // Buckets are cleared per node, so ranks never mix edges of different nodes.
                bucketT.clear();
                bucketB.clear();
                bucketA.clear();
                // each distinct coordinate advances the rank by this step
                int rankStep = node2.degree() + 1;
                // The in-edge pass reads the target port constraint. Null or any-side gives UNSET
                // and no rank. A weak constraint gives only the direction byte. A strong one also
                // queues the edge so that orderA receives a rank.
                for (Edge2 edge = node2.firstInEdge(); edge != null; edge = edge.nextInEdge()) {
                    int edgeIdx = edge.index();
                    PortConstraintCore constraint = glyphMap.getEdgeData(edge).targetPortConstraint();
                    if (constraint == null || constraint.isAnySide()) {
                        glyphRow[edgeIdx] = UNSET;
                    } else if (!constraint.isStrong()) {
                        if (constraint.isForward()) {
                            glyphRow[edgeIdx] = 1;
                        } else if (constraint.isReverse()) {
                            glyphRow[edgeIdx] = -1;
                        } else {
                            glyphRow[edgeIdx] = 0;
                        }
                    } else if (constraint.isForward()) {
                        glyphRow[edgeIdx] = 1;
                        bucketT.add(edge);
                    } else if (constraint.isReverse()) {
                        glyphRow[edgeIdx] = -1;
                        bucketB.add(edge);
                    } else {
                        glyphRow[edgeIdx] = 0;
                        bucketA.add(edge);
                    }
                }
                // Forward in-edges are sorted by target y with the largest first and ranked from
                // the front, so a higher y gets the smaller rank. Example with degree 2 (step 3)
                // and target y values 5, 9, 9: the sorted order is 9, 9, 5, giving ranks 3, 3, 6.
                if (bucketT.size() > 0) {
                    bucketT.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, bucketT.size(), cmpToX);
                    int rankRun = 0;
                    // Starting at -Double.MAX_VALUE makes the first edge open a run and receive
                    // rankStep. Ranks restart in each bucket, so they only order edges that share
                    // a direction.
                    double prevVal = -1.7976931348623157E308;
                    for (int i = 0; i < bucketT.size(); ++i) {
                        Edge2 e = edgeScratch[i];
                        double curVal = metrics.targetPoint(e).y;
                        if (curVal != prevVal) {
                            prevVal = curVal;
                            rankRun += rankStep;
                        }
                        orderA[e.index()] = rankRun;
                    }
                }
                // Same sort, but walked from the end, so here the smallest target y gets the
                // smallest rank. Equal y values share a rank.
                if (bucketB.size() > 0) {
                    bucketB.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, bucketB.size(), cmpToX);
                    int rankRun = 0;
                    double prevVal = -1.7976931348623157E308;
                    for (int i = bucketB.size() - 1; i >= 0; --i) {
                        Edge2 e = edgeScratch[i];
                        double curVal = metrics.targetPoint(e).y;
                        if (curVal != prevVal) {
                            prevVal = curVal;
                            rankRun += rankStep;
                        }
                        orderA[e.index()] = rankRun;
                    }
                }
                // Neutral in-edges are ranked by target x instead of y, with the smallest x first.
                // Sort key and run key are the same coordinate, so runs of equal x are contiguous.
                if (bucketA.size() > 0) {
                    bucketA.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, bucketA.size(), cmpFromX);
                    int rankRun = 0;
                    double prevVal = -1.7976931348623157E308;
                    for (int i = bucketA.size() - 1; i >= 0; --i) {
                        Edge2 e = edgeScratch[i];
                        double curVal = metrics.targetPoint(e).x;
                        if (curVal != prevVal) {
                            prevVal = curVal;
                            rankRun += rankStep;
                        }
                        orderA[e.index()] = rankRun;
                    }
                }
                // The buckets are reused for the out-edges of the same node. Ranks from this pass
                // go to orderB.
                bucketT.clear();
                bucketB.clear();
                bucketA.clear();
                // Mirrors the in-edge pass using the source port constraint, writing glyphCol and
                // orderB.
                for (Edge2 edge = node2.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
                    int edgeIdx = edge.index();
                    PortConstraintCore constraint = glyphMap.getEdgeData(edge).sourcePortConstraint();
                    if (constraint == null || constraint.isAnySide()) {
                        glyphCol[edgeIdx] = UNSET;
                    } else if (!constraint.isStrong()) {
                        if (constraint.isForward()) {
                            glyphCol[edgeIdx] = 1;
                        } else if (constraint.isReverse()) {
                            glyphCol[edgeIdx] = -1;
                        } else {
                            glyphCol[edgeIdx] = 0;
                        }
                    } else if (constraint.isForward()) {
                        glyphCol[edgeIdx] = 1;
                        bucketT.add(edge);
                    } else if (constraint.isReverse()) {
                        glyphCol[edgeIdx] = -1;
                        bucketB.add(edge);
                    } else {
                        glyphCol[edgeIdx] = 0;
                        bucketA.add(edge);
                    }
                }
                // Forward out-edges are walked from the end of a largest-first sort, so the
                // smallest source y gets the smallest rank. This is the reverse of forward
                // in-edges.
                if (bucketT.size() > 0) {
                    bucketT.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, bucketT.size(), cmpToY);
                    int rankRun = 0;
                    double prevVal = -1.7976931348623157E308;
                    for (int i = bucketT.size() - 1; i >= 0; --i) {
                        Edge2 e = edgeScratch[i];
                        double curVal = metrics.sourcePoint(e).y;
                        if (curVal != prevVal) {
                            prevVal = curVal;
                            rankRun += rankStep;
                        }
                        orderB[e.index()] = rankRun;
                    }
                }
                // Reverse out-edges are walked from the front, so the largest source y gets the
                // smallest rank.
                if (bucketB.size() > 0) {
                    bucketB.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, bucketB.size(), cmpToY);
                    int rankRun = 0;
                    double prevVal = -1.7976931348623157E308;
                    for (int i = 0; i < bucketB.size(); ++i) {
                        Edge2 e = edgeScratch[i];
                        double curVal = metrics.sourcePoint(e).y;
                        if (curVal != prevVal) {
                            prevVal = curVal;
                            rankRun += rankStep;
                        }
                        orderB[e.index()] = rankRun;
                    }
                }
                // Neutral out-edges are ranked by source x, with the smallest x first.
                if (bucketA.size() > 0) {
                    bucketA.toArray(edgeScratch);
                    Arrays.sort(edgeScratch, 0, bucketA.size(), cmpFromY);
                    int rankRun = 0;
                    double prevVal = -1.7976931348623157E308;
                    for (int i = bucketA.size() - 1; i >= 0; --i) {
                        Edge2 e = edgeScratch[i];
                        double curVal = metrics.sourcePoint(e).x;
                        if (curVal != prevVal) {
                            prevVal = curVal;
                            rankRun += rankStep;
                        }
                        orderB[e.index()] = rankRun;
                    }
                }
                pos++;
            }
        }
        // The arrays, now filled, are wrapped by the same policy switch used for callers that
        // already hold such arrays.
        return GlyphOrder.createFromArrays(rows, cols, glyphRow, orderA, glyphCol, orderB, glyphPolicy, orderPolicy);
    }

    /**
     * Each argument ends up in the field of the same name, because the constructor's parameter
     * order is matched here.
     */
    public static GlyphOrder of(int[] glyphIndex, Comparator primary,
            Comparator secondary, Comparator tertiary, Comparator quaternary,
            Comparator quinary, Comparator senary) {
        return new GlyphOrder(glyphIndex, primary, secondary, tertiary, quinary, quaternary, senary);
    }

    /**
     * Note the parameter order: quinary comes before quaternary.
     */
    private GlyphOrder(int[] glyphIndex, Comparator primary, Comparator secondary,
                       Comparator tertiary, Comparator quinary, Comparator quaternary,
                       Comparator senary) {
        this.primaryComparator = primary;
        this.glyphIndex = glyphIndex;
        this.secondaryComparator = secondary;
        this.tertiaryComparator = tertiary;
        this.quaternaryComparator = quaternary;
        this.quinaryComparator = quinary;
        this.senaryComparator = senary;
    }

    /**
     * With the comparators from createFromArrays: true orders edges by their target node, using
     * in-layer position for different targets and target-end direction then rank for a shared
     * target. false does the same on the source side.
     */
    public Comparator byLevel(boolean direction) {
        if (direction) {
            return new LevelForwardComparator(glyphIndex, secondaryComparator, tertiaryComparator, quinaryComparator);
        }
        return new LevelBackwardComparator(glyphIndex, secondaryComparator, quaternaryComparator, senaryComparator);
    }

    /**
     * Forward first compares the target-end direction and rank of the two edges, then orders by
     * source. Backward first compares the source-end direction and rank, then orders by target.
     * Each ends with the remaining end's direction, rank and the edge index.
     */
    public Comparator byPosition(boolean forward) {
        if (forward) {
            return new PositionForwardComparator(glyphIndex, primaryComparator, secondaryComparator, tertiaryComparator, quinaryComparator, quaternaryComparator, senaryComparator);
        }
        return new PositionBackwardComparator(glyphIndex, primaryComparator, secondaryComparator, quaternaryComparator, senaryComparator, tertiaryComparator, quinaryComparator);
    }

    /**
     * Takes the same comparators as byPosition, but the composites built here start directly at
     * the node comparison without the leading direction-and-rank step.
     */
    public Comparator byIndex(boolean forward) {
        if (forward) {
            return new IndexForwardComparator(glyphIndex, primaryComparator, secondaryComparator, tertiaryComparator, quinaryComparator, quaternaryComparator, senaryComparator);
        }
        return new IndexBackwardComparator(glyphIndex, primaryComparator, secondaryComparator, quaternaryComparator, senaryComparator, tertiaryComparator, quinaryComparator);
    }

    /**
     * Keys an edge by its source node's position from getNodeData plus a small offset from the
     * source port point. The offset is computed on every compare, not cached.
     */
    static final class WeightComparator
    implements Comparator {
        private final PortConstraintMap glyphMap;
        private final LayoutGraph2 metrics;
        private final LayerList runs;

        public WeightComparator(LayoutGraph2 metrics, LayerList runs, PortConstraintMap glyphMap) {
            this.metrics = metrics;
            this.glyphMap = glyphMap;
            this.runs = runs;
        }

        /**
         * Side 4 adds 0.3 plus y/10000, side 8 subtracts 0.3 plus y/10000, and anything else adds
         * x/10000. Example: position 2, side 4, point y 500 gives 2 + 0.3 + 0.05 = 2.35; side 8
         * with the same values gives 1.65.
         */
        final float weightOf(Edge2 edge2) {
            PortConstraintCore constraint = this.glyphMap.getEdgeData(edge2).sourcePortConstraint();
            DoublePoint weights = this.metrics.sourcePoint(edge2);
            float offset;
            if (constraint == null || constraint.isAnySide()) {
                offset = (float) (weights.x / 10000.0);
            } else {
                switch (constraint.side()) {
                    case 4:
                        offset = 0.3F + (float) (weights.y / 10000.0);
                        break;
                    case 8:
                        offset = -0.3F - (float) (weights.y / 10000.0);
                        break;
                    default:
                        offset = (float) (weights.x / 10000.0);
                        break;
                }
            }
            int layerId = this.glyphMap.getNodeData(edge2.source()).position();
            return layerId + offset;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Only the sign of the float difference is returned. A NaN difference fails both tests
            // and yields 0.
            float cmp = this.weightOf((Edge2) o1) - this.weightOf((Edge2) o2);
            if (cmp < 0.0f) {
                return -1;
            }
            return cmp > 0.0f ? 1 : 0;
        }
    }

    /**
     * Precomputes the source-side key of WeightComparator for every out-edge, using the node's
     * walk position within its layer in place of getNodeData. Edges never reached in the walk keep
     * key 0.
     */
    static final class FloatKeyComparator
    implements Comparator {
        private final float[] values;

        public FloatKeyComparator(LayoutGraph2 layout, LayerList layerList, PortConstraintMap nodeOrder) {
            this.values = new float[layout.edgeIndexBound()];
            for (int j = 0; j < layerList.size(); j++) {
                Layer run = layerList.getLayer(j);
                int i = 0;
                for (Node3 vertex = run.nodes().firstCell(); vertex != null; vertex = vertex.next()) {
                    Node2 v = (Node2) vertex.value();
                    for (Edge2 ek = v.firstOutEdge(); ek != null; ek = ek.nextOutEdge()) {
                        PortConstraintCore pc = nodeOrder.getEdgeData(ek).sourcePortConstraint();
                        DoublePoint m = layout.sourcePoint(ek);
                        float value;
                        if (pc == null || pc.isAnySide()) {
                            value = (float) (m.x / 10000.0);
                        } else {
                            switch (pc.side()) {
                                case 4:
                                    value = 0.3f + (float) (m.y / 10000.0);
                                    break;
                                case 8:
                                    value = -0.3f - (float) (m.y / 10000.0);
                                    break;
                                default:
                                    value = (float) (m.x / 10000.0);
                                    break;
                            }
                        }
                        // i restarts at zero for each layer, so keys from different layers overlap
                        // in range.
                        this.values[ek.index()] = i + value;
                    }
                    ++i;
                }
            }
        }

        @Override
        public int compare(Object leftObj, Object rightObj) {
            float a = this.values[((Edge2) leftObj).index()];
            float b = this.values[((Edge2) rightObj).index()];
            float delta = a - b;
            if (delta < 0.0f) {
                return -1;
            }
            return delta > 0.0f ? 1 : 0;
        }
    }

    /**
     * Target-side counterpart of WeightComparator. The y term has the opposite sign: side 4 gives
     * 0.3 minus y/10000 and side 8 gives -0.3 plus y/10000. Example: position 1, side 4, y 500
     * gives 1.25.
     */
    static final class LayerComparator
    implements Comparator {
        private final PortConstraintMap glyphMap;
        private final LayoutGraph2 metrics;
        private final LayerList runs;

        public LayerComparator(LayoutGraph2 metrics, LayerList runs, PortConstraintMap glyphMap) {
            this.metrics = metrics;
            this.glyphMap = glyphMap;
            this.runs = runs;
        }

        final float weightOf(Edge2 edge2) {
            PortConstraintCore constraint = this.glyphMap.getEdgeData(edge2).targetPortConstraint();
            DoublePoint weights = this.metrics.targetPoint(edge2);
            float offset;
            if (constraint == null || constraint.isAnySide()) {
                offset = (float) (weights.x / 10000.0);
            } else {
                switch (constraint.side()) {
                    case 4:
                        offset = 0.3F - (float) (weights.y / 10000.0);
                        break;
                    case 8:
                        offset = -0.3F + (float) (weights.y / 10000.0);
                        break;
                    default:
                        offset = (float) (weights.x / 10000.0);
                        break;
                }
            }
            int layerId = this.glyphMap.getNodeData(edge2.target()).position();
            return layerId + offset;
        }

        @Override
        public int compare(Object o1, Object o2) {
            float cmp = this.weightOf((Edge2) o1) - this.weightOf((Edge2) o2);
            if (cmp < 0.0f) {
                return -1;
            }
            return cmp > 0.0f ? 1 : 0;
        }
    }

    /**
     * Precomputed form of LayerComparator over every in-edge, with positions counted by walking
     * each layer. Unreached edges keep key 0.
     */
    static final class RunFloatKeyComparator
    implements Comparator {
        private final float[] values;

        public RunFloatKeyComparator(LayoutGraph2 layout, LayerList layerList, PortConstraintMap nodeOrder) {
            this.values = new float[layout.edgeIndexBound()];
            for (int j = 0; j < layerList.size(); j++) {
                Layer run = layerList.getLayer(j);
                int i = 0;
                for (Node3 vertex = run.nodes().firstCell(); vertex != null; vertex = vertex.next()) {
                    Node2 v = (Node2) vertex.value();
                    for (Edge2 ek = v.firstInEdge(); ek != null; ek = ek.nextInEdge()) {
                        PortConstraintCore pc = nodeOrder.getEdgeData(ek).targetPortConstraint();
                        DoublePoint m = layout.targetPoint(ek);
                        float value;
                        if (pc == null || pc.isAnySide()) {
                            value = (float) (m.x / 10000.0);
                        } else {
                            switch (pc.side()) {
                                case 4:
                                    value = 0.3f - (float) (m.y / 10000.0);
                                    break;
                                case 8:
                                    value = -0.3f + (float) (m.y / 10000.0);
                                    break;
                                default:
                                    value = (float) (m.x / 10000.0);
                                    break;
                            }
                        }
                        this.values[ek.index()] = i + value;
                    }
                    ++i;
                }
            }
        }

        @Override
        public int compare(Object leftObj, Object rightObj) {
            float a = this.values[((Edge2) leftObj).index()];
            float b = this.values[((Edge2) rightObj).index()];
            float delta = a - b;
            if (delta < 0.0f) {
                return -1;
            }
            return delta > 0.0f ? 1 : 0;
        }
    }

    static final class MetricsComparator
    implements Comparator {
        boolean ascending;
        boolean vertical;
        LayoutGraph2 metrics;

        MetricsComparator(LayoutGraph2 metrics, boolean order, boolean vertical) {
            this.ascending = order;
            this.metrics = metrics;
            this.vertical = vertical;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // operands are swapped, so larger coordinates come first
            Edge2 e1 = (Edge2) o2;
            Edge2 e2 = (Edge2) o1;
            double delta;
            // ascending picks target points and vertical picks x, as traced in createFromLayout.
            if (this.ascending) {
                delta = this.vertical
                        ? this.metrics.targetPoint(e1).x - this.metrics.targetPoint(e2).x
                        : this.metrics.targetPoint(e1).y - this.metrics.targetPoint(e2).y;
            } else {
                delta = this.vertical
                        ? this.metrics.sourcePoint(e1).x - this.metrics.sourcePoint(e2).x
                        : this.metrics.sourcePoint(e1).y - this.metrics.sourcePoint(e2).y;
            }
            if (delta > 0.0) {
                return 1;
            }
            return delta < 0.0 ? -1 : 0;
        }
    }

    /**
     * Orders nodes by an int key per node index, where a negative key is first decoded.
     */
    static final class IntKeyComparator
    implements Comparator {
        final int[] keys;

        IntKeyComparator(int[] keys) {
            this.keys = keys;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int l = this.keys[((Node2) o1).index()];
            int r = this.keys[((Node2) o2).index()];
            // a negative key k stands for -(k + 1)
            if (l < 0) {
                l = -(l + 1);
            }
            if (r < 0) {
                r = -(r + 1);
            }
            // Both decoded keys are zero or more, so this difference cannot overflow. Example:
            // keys -3 and 2 compare equal.
            return l - r;
        }
    }

    /**
     * Orders nodes by the raw key difference with no decoding; with cols, this is the position
     * within the layer.
     */
    static final class IndexComparator
    implements Comparator {
        final int[] keys;

        IndexComparator(int[] keys) {
            this.keys = keys;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int l = this.keys[((Node2) o1).index()];
            int r = this.keys[((Node2) o2).index()];
            return l - r;
        }
    }

    /**
     * Positive ranks come first in ascending order, and all keys of zero or less tie after them.
     * Example: keys 0, 8, 4 sort as 4, 8, then 0.
     */
    static final class PositiveFirstComparator
    implements Comparator {
        final int[] keys;

        PositiveFirstComparator(int[] keys) {
            this.keys = keys;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int l = this.keys[((Edge2) o1).index()];
            int r = this.keys[((Edge2) o2).index()];
            if (l <= 0) {
                if (r <= 0) {
                    return 0;
                }
                return 1;
            }
            if (r <= 0) {
                return -1;
            }
            return l - r;
        }
    }

    /**
     * Keys of zero or less come first and tie with each other; positive ranks follow in ascending
     * order.
     */
    static final class PositiveLastComparator
    implements Comparator {
        final int[] keys;

        PositiveLastComparator(int[] keys) {
            this.keys = keys;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int l = this.keys[((Edge2) o1).index()];
            int r = this.keys[((Edge2) o2).index()];
            if (l <= 0) {
                if (r <= 0) {
                    return 0;
                }
                return -1;
            }
            if (r <= 0) {
                return 1;
            }
            return l - r;
        }
    }

    /**
     * Ranks decide only when both are positive; any comparison involving an unranked edge returns
     * 0.
     */
    static final class PositiveOnlyComparator
    implements Comparator {
        final int[] keys;

        PositiveOnlyComparator(int[] keys) {
            this.keys = keys;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int l = this.keys[((Edge2) o1).index()];
            int r = this.keys[((Edge2) o2).index()];
            if (l > 0 && r > 0) {
                return l - r;
            }
            return 0;
        }
    }

    /**
     * Reads UNSET as NONE, so it sits between reverse and forward. The byte difference stays
     * within -3 to 3.
     */
    static final class UnsetAsNoneComparator
    implements Comparator {
        final byte[] directions;

        UnsetAsNoneComparator(byte[] directions) {
            this.directions = directions;
        }

        @Override
        public int compare(Object o1, Object o2) {
            byte l = this.directions[((Edge2) o1).index()];
            byte r = this.directions[((Edge2) o2).index()];
            if (l == -2) {
                if (r == -2) {
                    return 0;
                }
                return 0 - r;
            }
            if (r == -2) {
                return l - 0;
            }
            return l - r;
        }
    }

    /**
     * UNSET sorts after every set direction; set directions order reverse, neutral, forward.
     */
    static final class UnsetLastComparator
    implements Comparator {
        final byte[] directions;

        UnsetLastComparator(byte[] directions) {
            this.directions = directions;
        }

        @Override
        public int compare(Object o1, Object o2) {
            byte l = this.directions[((Edge2) o1).index()];
            byte r = this.directions[((Edge2) o2).index()];
            if (l == -2) {
                if (r == -2) {
                    return 0;
                }
                return 1;
            }
            if (r == -2) {
                return -1;
            }
            return l - r;
        }
    }

    /**
     * UNSET sorts before every set direction; set directions order reverse, neutral, forward.
     */
    static final class FloatKeyComparatorA
    implements Comparator {
        final byte[] directions;

        FloatKeyComparatorA(byte[] directions) {
            this.directions = directions;
        }

        @Override
        public int compare(Object o1, Object o2) {
            byte l = this.directions[((Edge2) o1).index()];
            byte r = this.directions[((Edge2) o2).index()];
            if (l == -2) {
                if (r == -2) {
                    return 0;
                }
                return -1;
            }
            if (r == -2) {
                return 1;
            }
            return l - r;
        }
    }

    /**
     * Set directions compare numerically, but a pair containing UNSET returns 0.
     */
    static final class UnsetEqualComparator
    implements Comparator {
        final byte[] directions;

        UnsetEqualComparator(byte[] directions) {
            this.directions = directions;
        }

        @Override
        public int compare(Object o1, Object o2) {
            byte l = this.directions[((Edge2) o1).index()];
            byte r = this.directions[((Edge2) o2).index()];
            if (l != -2 && r != -2) {
                return l - r;
            }
            return 0;
        }
    }

    /**
     * Orders edges mainly by their target node. From byIndex(false): levelComparator is position,
     * phaseComparator and secondaryCmp are source-end direction and rank, and tertiaryCmp and
     * quaternaryCmp are target-end direction and rank.
     */
    static final class IndexBackwardComparator
    implements Comparator {
        private final Comparator nodeCmp;
        private final Comparator levelComparator;
        private final Comparator phaseComparator;
        private final Comparator secondaryCmp;
        private final Comparator tertiaryCmp;
        private final Comparator quaternaryCmp;
        private final int[] runIndex;

        IndexBackwardComparator(int[] runIndex, Comparator nodeCmp, Comparator levelComparator, Comparator phaseComparator, Comparator secondaryCmp, Comparator tertiaryCmp, Comparator quaternaryCmp) {
            this.runIndex = runIndex;
            this.nodeCmp = nodeCmp;
            this.levelComparator = levelComparator;
            this.phaseComparator = phaseComparator;
            this.secondaryCmp = secondaryCmp;
            this.quaternaryCmp = quaternaryCmp;
            this.tertiaryCmp = tertiaryCmp;
        }

        @Override
        public int compare(Object cand1, Object cand2) {
            Edge2 e1 = (Edge2) cand1;
            Edge2 e2 = (Edge2) cand2;
            Node2 vs1 = e1.source();
            Node2 vs2 = e2.source();
            Node2 vt1 = e1.target();
            Node2 vt2 = e2.target();
            // A negative runIndex on the target makes the edge compare through its neighbouring
            // in-edge. This requires the target to have a second in-edge; otherwise other1 is null
            // and the next line throws.
            if (this.runIndex[vt1.index()] < 0) {
                // compare against the neighbouring in-edge of the same target
                Edge2 other1 = e1.nextInEdge() != null ? e1.nextInEdge() : e1.prevInEdge();
                Node2 vo1 = other1.source();
                if (this.runIndex[vt2.index()] < 0) {
                    Edge2 other2 = e2.nextInEdge() != null ? e2.nextInEdge() : e2.prevInEdge();
                    Node2 vo2 = other2.source();
                    // first and second give each edge's source position relative to its partner's
                    // source. Example: source at 2 and partner at 5 gives a negative first. If
                    // first is negative and second positive, e1 sorts after e2; the mirror case
                    // puts it before.
                    int first = this.levelComparator.compare(vs1, vo1);
                    int second = this.levelComparator.compare(vs2, vo2);
                    if (first < 0) {
                        if (second > 0) {
                            return 1;
                        }
                    } else if (second < 0) {
                        return -1;
                    }
                    // Arguments are swapped here, so the edge whose partner has the larger
                    // position, direction or rank sorts first.
                    int result = this.levelComparator.compare(vo2, vo1);
                    if (result != 0) return result;
                    result = this.phaseComparator.compare(other2, other1);
                    if (result != 0) return result;
                    result = this.secondaryCmp.compare(other2, other1);
                    if (result != 0) return result;
                    // The last tie-break is the target index difference with its sign set by
                    // first. It is zero when first is zero.
                    return (vt1.index() - vt2.index()) * first;
                }
                // When only e1's target is negative, the result depends on e1 alone. Example:
                // partner source at 5 and e1's source at 2 gives a positive value, so e1 sorts
                // after.
                return this.levelComparator.compare(vo1, vs1);
            }
            if (this.runIndex[vt2.index()] < 0) {
                Edge2 other2 = e2.nextInEdge() != null ? e2.nextInEdge() : e2.prevInEdge();
                return this.levelComparator.compare(vs2, other2.source());
            }
            // For ordinary targets the order is target position, target-end direction, target-end
            // rank, then edge index. The edge index ensures two distinct edges never tie here.
            int result = this.levelComparator.compare(vt1, vt2);
            if (result != 0) return result;
            result = this.tertiaryCmp.compare(e1, e2);
            if (result != 0) return result;
            result = this.quaternaryCmp.compare(e1, e2);
            if (result != 0) return result;
            return e1.index() - e2.index();
        }
    }

    /**
     * Same as IndexBackwardComparator, except that the edges are first compared on phaseComparator
     * and secondaryCmp. From byPosition(false), these are source-end direction and rank.
     */
    static final class PositionBackwardComparator
    implements Comparator {
        private final Comparator nodeCmp;
        private final Comparator levelComparator;
        private final Comparator phaseComparator;
        private final Comparator secondaryCmp;
        private final Comparator tertiaryCmp;
        private final Comparator quaternaryCmp;
        private final int[] runIndex;

        PositionBackwardComparator(int[] runIndex, Comparator nodeCmp, Comparator levelComparator, Comparator phaseComparator, Comparator secondaryCmp, Comparator tertiaryCmp, Comparator quaternaryCmp) {
            this.runIndex = runIndex;
            this.nodeCmp = nodeCmp;
            this.levelComparator = levelComparator;
            this.phaseComparator = phaseComparator;
            this.secondaryCmp = secondaryCmp;
            this.quaternaryCmp = quaternaryCmp;
            this.tertiaryCmp = tertiaryCmp;
        }

        @Override
        public int compare(Object cand1, Object cand2) {
            Edge2 e1 = (Edge2) cand1;
            Edge2 e2 = (Edge2) cand2;
            Node2 vs1 = e1.source();
            Node2 vs2 = e2.source();
            int result = this.phaseComparator.compare(e1, e2);
            if (result != 0) return result;
            result = this.secondaryCmp.compare(e1, e2);
            if (result != 0) return result;
            Node2 vt1 = e1.target();
            Node2 vt2 = e2.target();
            // From here the logic matches IndexBackwardComparator: a negative target runIndex
            // routes the comparison through the neighbouring in-edge, which must exist.
            if (this.runIndex[vt1.index()] < 0) {
                Edge2 other1 = e1.nextInEdge() != null ? e1.nextInEdge() : e1.prevInEdge();
                Node2 vo1 = other1.source();
                if (this.runIndex[vt2.index()] < 0) {
                    Edge2 other2 = e2.nextInEdge() != null ? e2.nextInEdge() : e2.prevInEdge();
                    Node2 vo2 = other2.source();
                    int first = this.levelComparator.compare(vs1, vo1);
                    int second = this.levelComparator.compare(vs2, vo2);
                    if (first < 0) {
                        if (second > 0) {
                            return 1;
                        }
                    } else if (second < 0) {
                        return -1;
                    }
                    int l = this.levelComparator.compare(vo2, vo1);
                    if (l != 0) return l;
                    l = this.phaseComparator.compare(other2, other1);
                    if (l != 0) return l;
                    l = this.secondaryCmp.compare(other2, other1);
                    if (l != 0) return l;
                    return (vt1.index() - vt2.index()) * first;
                }
                return this.levelComparator.compare(vo1, vs1);
            }
            if (this.runIndex[vt2.index()] < 0) {
                Edge2 other2 = e2.nextInEdge() != null ? e2.nextInEdge() : e2.prevInEdge();
                return this.levelComparator.compare(vs2, other2.source());
            }
            // Ordinary targets fall back to position, then tertiaryCmp and quaternaryCmp, then
            // edge index.
            int l = this.levelComparator.compare(vt1, vt2);
            if (l != 0) return l;
            l = this.tertiaryCmp.compare(e1, e2);
            if (l != 0) return l;
            l = this.quaternaryCmp.compare(e1, e2);
            if (l != 0) return l;
            return e1.index() - e2.index();
        }
    }

    /**
     * Orders edges by source node. From byLevel(false): nodeComparator is position, and
     * levelComparator and phaseExitComparator are source-end direction and rank.
     */
    static final class LevelBackwardComparator
    implements Comparator {
        final Comparator nodeComparator;
        final Comparator levelComparator;
        final Comparator phaseExitComparator;
        final int[] runIndex;

        LevelBackwardComparator(int[] runIndex, Comparator nodeComparator, Comparator levelComparator, Comparator phaseExitComparator) {
            this.runIndex = runIndex;
            this.nodeComparator = nodeComparator;
            this.levelComparator = levelComparator;
            this.phaseExitComparator = phaseExitComparator;
        }

        @Override
        public int compare(Object cand1, Object cand2) {
            Edge2 e1 = (Edge2) cand1;
            Edge2 e2 = (Edge2) cand2;
            Node2 lv1 = e1.source();
            Node2 lv2 = e2.source();
            // Edges leaving the same source are ordered only by their source-end direction and
            // rank, so they can tie.
            if (lv1 == lv2) {
                int delta = this.levelComparator.compare(e1, e2);
                if (delta != 0) return delta;
                return this.phaseExitComparator.compare(e1, e2);
            }
            // A negative runIndex on the source routes through a neighbouring out-edge, which must
            // exist or other1 is null.
            if (this.runIndex[lv1.index()] < 0) {
                // compare against the neighbouring out-edge of the same source
                Edge2 other1 = e1.nextOutEdge() != null ? e1.nextOutEdge() : e1.prevOutEdge();
                Node2 vn1 = other1.target();
                if (this.runIndex[lv2.index()] < 0) {
                    Edge2 other2 = e2.nextOutEdge() != null ? e2.nextOutEdge() : e2.prevOutEdge();
                    Node2 vn2 = other2.target();
                    // Target positions relative to the partners' targets decide first. The
                    // partners are then compared with arguments swapped, and finally the source
                    // index difference is scaled by first.
                    int first = this.nodeComparator.compare(e1.target(), vn1);
                    int second = this.nodeComparator.compare(e2.target(), vn2);
                    if (first < 0) {
                        if (second > 0) {
                            return 1;
                        }
                    } else if (second < 0) {
                        return -1;
                    }
                    int j2 = this.nodeComparator.compare(vn2, vn1);
                    if (j2 != 0) return j2;
                    j2 = this.levelComparator.compare(other2, other1);
                    if (j2 != 0) return j2;
                    j2 = this.phaseExitComparator.compare(other2, other1);
                    if (j2 != 0) return j2;
                    return (lv1.index() - lv2.index()) * first;
                }
                return this.nodeComparator.compare(vn1, e1.target());
            }
            if (this.runIndex[lv2.index()] < 0) {
                Edge2 other2 = e2.nextOutEdge() != null ? e2.nextOutEdge() : e2.prevOutEdge();
                return this.nodeComparator.compare(e2.target(), other2.target());
            }
            // Sources with non-negative runIndex are ordered by position alone.
            return this.nodeComparator.compare(lv1, lv2);
        }
    }

    /**
     * Mirror of IndexBackwardComparator on sources and out-edges. From byIndex(true):
     * phaseComparator and secondaryCmp are target-end direction and rank, and tertiaryCmp and
     * quaternaryCmp are source-end direction and rank.
     */
    static final class IndexForwardComparator
    implements Comparator {
        private final Comparator nodeCmp;
        private final Comparator levelComparator;
        private final Comparator phaseComparator;
        private final Comparator secondaryCmp;
        private final Comparator tertiaryCmp;
        private final Comparator quaternaryCmp;
        private final int[] runIndex;

        IndexForwardComparator(int[] runIndex, Comparator nodeCmp, Comparator levelComparator, Comparator phaseComparator, Comparator secondaryCmp, Comparator tertiaryCmp, Comparator quaternaryCmp) {
            this.runIndex = runIndex;
            this.nodeCmp = nodeCmp;
            this.levelComparator = levelComparator;
            this.phaseComparator = phaseComparator;
            this.secondaryCmp = secondaryCmp;
            this.quaternaryCmp = quaternaryCmp;
            this.tertiaryCmp = tertiaryCmp;
        }

        @Override
        public int compare(Object cand1, Object cand2) {
            Edge2 e1 = (Edge2) cand1;
            Edge2 e2 = (Edge2) cand2;
            Node2 vt1 = e1.target();
            Node2 vt2 = e2.target();
            Node2 vs1 = e1.source();
            Node2 vs2 = e2.source();
            if (this.runIndex[vs1.index()] < 0) {
                // compare against the neighbouring out-edge of the same source
                Edge2 other1 = e1.nextOutEdge() != null ? e1.nextOutEdge() : e1.prevOutEdge();
                Node2 vn1 = other1.target();
                if (this.runIndex[vs2.index()] < 0) {
                    Edge2 other2 = e2.nextOutEdge() != null ? e2.nextOutEdge() : e2.prevOutEdge();
                    Node2 vn2 = other2.target();
                    // Each edge's target is placed relative to its partner's target. Opposite
                    // signs decide at once, with e1 after e2 when its target lies before its
                    // partner's.
                    int first = this.levelComparator.compare(vt1, vn1);
                    int second = this.levelComparator.compare(vt2, vn2);
                    if (first < 0) {
                        if (second > 0) {
                            return 1;
                        }
                    } else if (second < 0) {
                        return -1;
                    }
                    int l = this.levelComparator.compare(vn2, vn1);
                    if (l != 0) return l;
                    l = this.phaseComparator.compare(other2, other1);
                    if (l != 0) return l;
                    l = this.secondaryCmp.compare(other2, other1);
                    if (l != 0) return l;
                    return (vs1.index() - vs2.index()) * first;
                }
                // Only e1's source is negative, so the answer is fixed by e1 and its partner.
                return this.levelComparator.compare(vn1, vt1);
            }
            if (this.runIndex[vs2.index()] < 0) {
                Edge2 other2 = e2.nextOutEdge() != null ? e2.nextOutEdge() : e2.prevOutEdge();
                return this.levelComparator.compare(vt2, other2.target());
            }
            // Ordinary sources: source position, source-end direction, source-end rank, then edge
            // index.
            int l = this.levelComparator.compare(vs1, vs2);
            if (l != 0) return l;
            l = this.tertiaryCmp.compare(e1, e2);
            if (l != 0) return l;
            l = this.quaternaryCmp.compare(e1, e2);
            if (l != 0) return l;
            return e1.index() - e2.index();
        }
    }

    /**
     * Same as IndexForwardComparator, but led by phaseComparator and secondaryCmp on the edges
     * themselves. From byPosition(true), these are target-end direction and rank.
     */
    static final class PositionForwardComparator
    implements Comparator {
        private final Comparator nodeCmp;
        private final Comparator levelComparator;
        private final Comparator phaseComparator;
        private final Comparator secondaryCmp;
        private final Comparator tertiaryCmp;
        private final Comparator quaternaryCmp;
        private final int[] runIndex;

        PositionForwardComparator(int[] runIndex, Comparator nodeCmp, Comparator levelComparator, Comparator phaseComparator, Comparator secondaryCmp, Comparator tertiaryCmp, Comparator quaternaryCmp) {
            this.runIndex = runIndex;
            this.nodeCmp = nodeCmp;
            this.levelComparator = levelComparator;
            this.phaseComparator = phaseComparator;
            this.secondaryCmp = secondaryCmp;
            this.quaternaryCmp = quaternaryCmp;
            this.tertiaryCmp = tertiaryCmp;
        }

        @Override
        public int compare(Object cand1, Object cand2) {
            Edge2 e1 = (Edge2) cand1;
            Edge2 e2 = (Edge2) cand2;
            Node2 vt1 = e1.target();
            Node2 vt2 = e2.target();
            int delta = this.phaseComparator.compare(e1, e2);
            if (delta != 0) return delta;
            delta = this.secondaryCmp.compare(e1, e2);
            if (delta != 0) return delta;
            Node2 vs1 = e1.source();
            Node2 vs2 = e2.source();
            // From here the logic matches IndexForwardComparator, routing negative sources through
            // their neighbouring out-edge, which must exist.
            if (this.runIndex[vs1.index()] < 0) {
                Edge2 other1 = e1.nextOutEdge() != null ? e1.nextOutEdge() : e1.prevOutEdge();
                Node2 vn1 = other1.target();
                if (this.runIndex[vs2.index()] < 0) {
                    Edge2 other2 = e2.nextOutEdge() != null ? e2.nextOutEdge() : e2.prevOutEdge();
                    Node2 vn2 = other2.target();
                    int first = this.levelComparator.compare(vt1, vn1);
                    int second = this.levelComparator.compare(vt2, vn2);
                    if (first < 0) {
                        if (second > 0) {
                            return 1;
                        }
                    } else if (second < 0) {
                        return -1;
                    }
                    int l = this.levelComparator.compare(vn2, vn1);
                    if (l != 0) return l;
                    l = this.phaseComparator.compare(other2, other1);
                    if (l != 0) return l;
                    l = this.secondaryCmp.compare(other2, other1);
                    if (l != 0) return l;
                    return (vs1.index() - vs2.index()) * first;
                }
                return this.levelComparator.compare(vn1, vt1);
            }
            if (this.runIndex[vs2.index()] < 0) {
                Edge2 other2 = e2.nextOutEdge() != null ? e2.nextOutEdge() : e2.prevOutEdge();
                return this.levelComparator.compare(vt2, other2.target());
            }
            // Ordinary sources fall back to position, then tertiaryCmp and quaternaryCmp, then
            // edge index.
            int l = this.levelComparator.compare(vs1, vs2);
            if (l != 0) return l;
            l = this.tertiaryCmp.compare(e1, e2);
            if (l != 0) return l;
            l = this.quaternaryCmp.compare(e1, e2);
            if (l != 0) return l;
            return e1.index() - e2.index();
        }
    }

    /**
     * Orders edges by target node. From byLevel(true): nodeComparator is position, and
     * levelComparator and phaseExitComparator are target-end direction and rank.
     */
    static final class LevelForwardComparator
    implements Comparator {
        final int[] runIndex;
        final Comparator nodeComparator;
        final Comparator levelComparator;
        final Comparator phaseExitComparator;

        LevelForwardComparator(int[] runIndex, Comparator nodeComparator, Comparator levelComparator, Comparator phaseExitComparator) {
            this.runIndex = runIndex;
            this.nodeComparator = nodeComparator;
            this.levelComparator = levelComparator;
            this.phaseExitComparator = phaseExitComparator;
        }

        @Override
        public int compare(Object cand1, Object cand2) {
            Edge2 e1 = (Edge2) cand1;
            Edge2 e2 = (Edge2) cand2;
            Node2 lv1 = e1.target();
            Node2 lv2 = e2.target();
            // In-edges of one target are ordered by direction, then rank. Two edges equal on both
            // return 0.
            if (lv1 == lv2) {
                int delta = this.levelComparator.compare(e1, e2);
                if (delta != 0) return delta;
                return this.phaseExitComparator.compare(e1, e2);
            }
            // A negative runIndex on the target routes through a neighbouring in-edge, so that
            // target needs at least two in-edges.
            if (this.runIndex[lv1.index()] < 0) {
                // compare against the neighbouring in-edge of the same target
                Edge2 other1 = e1.nextInEdge() != null ? e1.nextInEdge() : e1.prevInEdge();
                Node2 vn1 = other1.source();
                if (this.runIndex[lv2.index()] < 0) {
                    Edge2 other2 = e2.nextInEdge() != null ? e2.nextInEdge() : e2.prevInEdge();
                    Node2 vn2 = other2.source();
                    // Source positions relative to the partners' sources decide first. The
                    // partners are then compared with arguments swapped, and finally the target
                    // index difference is scaled by first.
                    int first = this.nodeComparator.compare(e1.source(), vn1);
                    int second = this.nodeComparator.compare(e2.source(), vn2);
                    if (first < 0) {
                        if (second > 0) {
                            return 1;
                        }
                    } else if (second < 0) {
                        return -1;
                    }
                    int j2 = this.nodeComparator.compare(vn2, vn1);
                    if (j2 != 0) return j2;
                    j2 = this.levelComparator.compare(other2, other1);
                    if (j2 != 0) return j2;
                    j2 = this.phaseExitComparator.compare(other2, other1);
                    if (j2 != 0) return j2;
                    return (lv1.index() - lv2.index()) * first;
                }
                return this.nodeComparator.compare(vn1, e1.source());
            }
            if (this.runIndex[lv2.index()] < 0) {
                Edge2 other2 = e2.nextInEdge() != null ? e2.nextInEdge() : e2.prevInEdge();
                return this.nodeComparator.compare(e2.source(), other2.source());
            }
            // Targets with non-negative runIndex are ordered by position alone.
            return this.nodeComparator.compare(lv1, lv2);
        }
    }
}
