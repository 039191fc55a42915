/*
 * Runs the core layouter, then collects each affected edge's axis-parallel segments. It groups
 * them by orientation and by their coordinate across the line, rounded to six decimals, and
 * spreads every group of two or more segments over sub-channels around that line. Each path is
 * copied into a point array kept in one map per edge; distribute rewrites points in those arrays,
 * and doLayout writes every collected path back to the graph at the end. Grid width and distance
 * are settled once per call before any group is distributed, so all groups share the same spacing
 * and snapping.
 */
package app.layout.config;

import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.LinkedNodeList;
import app.geom.DoublePoint;
import app.layout.AbstractLayouter2;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout stage that, after the core layouter, spreads the orthogonal segments that lie on one
 * line and overlap: a {@link ChannelRouterCore} gives them sub-channels preferredDistance apart,
 * centred on the line. On a grid the coordinates snap to it; an adjustable preferred distance
 * grows to a multiple of the grid width, an adjustable grid width is halved until the preferred
 * distance holds it. Locked first and last segments stay where they are. Only the edges marked
 * by the affected-edges provider move, or every edge when there is none.
 */
public class OrthogonalSegmentDistributionStage2 extends AbstractLayouter2 {

    /**
     * Key of the edge provider that marks the edges to move; when it is null, or the graph has no
     * provider under it, every edge is processed.
     */
    private Object affectedEdgesDPKey;
    private boolean preferredDistanceAdjustable = true;
    private boolean gridWidthAdjustable;
    private boolean gridEnabled;
    private double gridWidth = 10;
    private double gridOffsetX;
    private double gridOffsetY;
    /**
     * When set, the first and last segment of each path are never collected, so they keep their
     * coordinates.
     */
    private boolean lockFirstAndLastSegment;
    private double preferredDistance = 10;

    /**
     * True when there is no core layouter; otherwise the core decides.
     */
    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        // The core runs first so that the paths read below are the ones it produced.
        doLayoutCore(graph);
        DataProvider2 affected = affectedEdgesDPKey == null ? null : graph.getDataProvider(affectedEdgesDPKey);
        Map paths = new LinkedHashMap();
        Map lines = new LinkedHashMap();
        for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
            Edge2 edge = ec.edge();
            if (affected != null && !affected.getBool(edge)) {
                continue;
            }
            // Each path is copied into an array of points; distribute replaces entries of these
            // arrays and the last loop writes them back.
            Object[] path = graph.getPath(edge).toArray();
            paths.put(edge, path);
            // With locking, segment 0 and the last segment (index length-2) are skipped; a
            // two-point path then has no segment to move, since first is 1 and last is -1.
            int first = lockFirstAndLastSegment ? 1 : 0;
            int last = lockFirstAndLastSegment ? path.length - 3 : path.length - 2;
            for (int i = first; i <= last; i++) {
                DoublePoint p = (DoublePoint) path[i], q = (DoublePoint) path[i + 1];
                // A segment is grouped only if one coordinate matches within 1e-6 and the other
                // does not, so zero-length and diagonal segments are never moved.
                boolean vertical = Math.abs(p.x - q.x) < 1e-6 && Math.abs(p.y - q.y) > 1e-6;
                boolean horizontal = Math.abs(p.y - q.y) < 1e-6 && Math.abs(p.x - q.x) > 1e-6;
                if (vertical || horizontal) {
                    // The key is the orientation plus the coordinate across the line, rounded to
                    // six decimals, so x = 10.0000001 and x = 10 share a key; List equality makes
                    // equal keys collect into one group.
                    List line = List.of(Boolean.valueOf(vertical), Double.valueOf(Math.rint((vertical ? p.x : p.y) * 1e6) / 1e6));
                    ((List) lines.computeIfAbsent(line, k -> new ArrayList())).add(new Object[] {edge, Integer.valueOf(i)});
                }
            }
        }
        // The grid is halved while it is wider than the preferred distance, but never below 1;
        // e.g. width 10 and distance 3 give 5, then 2.5.
        double grid = gridWidth;
        if (gridEnabled && gridWidthAdjustable) {
            while (grid > preferredDistance && grid / 2 >= 1) {
                grid /= 2;
            }
        }
        double distance = preferredDistance;
        if (gridEnabled && preferredDistanceAdjustable) {
            // Rounds the distance up to a grid multiple of at least one grid step; e.g. distance
            // 10 on grid 4 gives 12, and distance 0 gives 4.
            distance = Math.max(grid, Math.ceil(distance / grid) * grid);
        }
        for (Object entry : lines.entrySet()) {
            List line = (List) ((Map.Entry) entry).getKey();
            List segments = (List) ((Map.Entry) entry).getValue();
            // A line with one segment has nothing to spread; several segments of the same edge on
            // one line still count as separate segments.
            if (segments.size() > 1) {
                distribute(paths, segments, ((Boolean) line.get(0)).booleanValue(), ((Double) line.get(1)).doubleValue(), distance, grid);
            }
        }
        // Every collected edge gets its path set again, whether it moved or not.
        for (Object entry : paths.entrySet()) {
            LinkedNodeList path = new LinkedNodeList();
            for (Object point : (Object[]) ((Map.Entry) entry).getValue()) {
                path.add(point);
            }
            graph.setPath((Edge2) ((Map.Entry) entry).getKey(), path);
        }
    }

    private void distribute(Map paths, List segments, boolean vertical, double coordinate, double distance, double grid) {
        ChannelRouterCore channel = new ChannelRouterCore();
        byte orientation = vertical ? ChannelRouterCore.VERTICAL : ChannelRouterCore.HORIZONTAL;
        // A zero-width channel on the line is routed first only to learn how many sub-channels the
        // segments need.
        channel.setChannel(coordinate, coordinate, orientation);
        for (int i = 0; i < segments.size(); i++) {
            Object[] segment = (Object[]) segments.get(i);
            Object[] path = (Object[]) paths.get(segment[0]);
            int index = ((Integer) segment[1]).intValue();
            // The segment array doubles as the router's key, and getCoord later looks it up by the
            // same object.
            channel.addSegment(segment, (DoublePoint) path[index], (DoublePoint) path[index + 1]);
        }
        channel.route();
        // The real channel is centred on the line and is count+1 distances wide; e.g. 3
        // sub-channels at distance 10 span coordinate-20 to coordinate+20.
        double width = distance * (channel.getSubChannelCount() + 1);
        channel.setChannel(coordinate - width / 2, coordinate + width / 2, orientation);
        channel.route();
        for (int i = 0; i < segments.size(); i++) {
            Object[] segment = (Object[]) segments.get(i);
            Object[] path = (Object[]) paths.get(segment[0]);
            int index = ((Integer) segment[1]).intValue();
            double value = channel.getCoord(segment);
            if (gridEnabled) {
                double offset = vertical ? gridOffsetX : gridOffsetY;
                // Snaps to the nearest grid line shifted by the axis offset; e.g. offset 5, grid
                // 10 and value 23 give 25.
                value = offset + Math.round((value - offset) / grid) * grid;
            }
            // Both ends move across the line only, so neighbouring segments keep their
            // orientation. Because the array is shared, later segments of the same path see the
            // moved points.
            for (int k = index; k <= index + 1; k++) {
                DoublePoint p = (DoublePoint) path[k];
                path[k] = vertical ? new DoublePoint(value, p.y) : new DoublePoint(p.x, value);
            }
        }
    }

    public Object getAffectedEdgesDPKey() {
        return affectedEdgesDPKey;
    }

    public void setAffectedEdgesDPKey(Object key) {
        affectedEdgesDPKey = key;
    }

    public boolean isPreferredDistanceAdjustable() {
        return preferredDistanceAdjustable;
    }

    public void setPreferredDistanceAdjustable(boolean adjustable) {
        preferredDistanceAdjustable = adjustable;
    }

    public boolean isGridWidthAdjustable() {
        return gridWidthAdjustable;
    }

    public void setGridWidthAdjustable(boolean adjustable) {
        gridWidthAdjustable = adjustable;
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public void setGridEnabled(boolean enabled) {
        gridEnabled = enabled;
    }

    public double getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(double gridWidth) {
        this.gridWidth = gridWidth;
    }

    public void setGridOffset(double offsetX, double offsetY) {
        gridOffsetX = offsetX;
        gridOffsetY = offsetY;
    }

    public double getGridOffsetX() {
        return gridOffsetX;
    }

    public double getGridOffsetY() {
        return gridOffsetY;
    }

    public boolean isLockFirstAndLastSegment() {
        return lockFirstAndLastSegment;
    }

    public void setLockFirstAndLastSegment(boolean lock) {
        lockFirstAndLastSegment = lock;
    }

    public double getPreferredDistance() {
        return preferredDistance;
    }

    public void setPreferredDistance(double distance) {
        preferredDistance = distance;
    }
}
