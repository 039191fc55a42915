package app.layout.config;

import app.geom.DoublePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Spreads the segments of a channel over sub-channels: segments whose extents overlap (by more
 * than epsilon) get different sub-channels, segments of one group share one; the sub-channels
 * divide the channel evenly. In a vertical channel the segments are vertical, their extent is
 * along y and the coordinate they get is an x between the channel bounds; in a horizontal
 * channel the other way round. A channel narrower than epsilon, when such channels are ignored,
 * puts every segment in its middle.
 */
public class ChannelRouterCore {

    public static final byte HORIZONTAL = 0;
    public static final byte VERTICAL = 1;

    private double min;
    private double max;
    private byte orientation = VERTICAL;
    /**
     * The insertion order gives segmentKeys the order in which segments were added.
     */
    private final Map segments = new LinkedHashMap();
    private final Map groups = new HashMap();
    private final Map coordinates = new HashMap();
    private final Map ranks = new HashMap();
    private int subChannelCount;
    private boolean epsilonChannelIgnored;
    private double epsilon = 1e-3;

    public void setChannel(double min, double max, byte orientation) {
        this.min = min;
        this.max = max;
        this.orientation = orientation;
    }

    public void addSegment(Object key, DoublePoint start, DoublePoint end) {
        addGroupSegment(key, key, start, end);
    }

    /**
     * Adds a segment of a group; the group takes the union of its segments' extents.
     */
    public void addGroupSegment(Object key, Object groupKey, DoublePoint start, DoublePoint end) {
        // The extent runs along the channel, which is y for a vertical channel and x for a
        // horizontal one.
        double from = orientation == VERTICAL ? Math.min(start.y, end.y) : Math.min(start.x, end.x);
        double to = orientation == VERTICAL ? Math.max(start.y, end.y) : Math.max(start.x, end.x);
        segments.put(key, groupKey);
        double[] extent = (double[]) groups.get(groupKey);
        // A group's extent grows to the union of its segments and never shrinks. Adding a key
        // again moves it to the new group but leaves the old group's extent as it was.
        groups.put(groupKey, extent == null ? new double[] {from, to} : new double[] {Math.min(from, extent[0]), Math.max(to, extent[1])});
    }

    public Iterator segmentKeys() {
        return segments.keySet().iterator();
    }

    public boolean containsKey(Object key) {
        return segments.containsKey(key);
    }

    public boolean containsGroupKey(Object groupKey) {
        return groups.containsKey(groupKey);
    }

    /**
     * Gives each group the lowest sub-channel not taken by an overlapping group (groups in the
     * order of their extents' starts), then the coordinates.
     */
    public void route() {
        ranks.clear();
        coordinates.clear();
        List order = new ArrayList(groups.keySet());
        // Groups are sorted by the start of their extent; equal starts keep no defined order.
        order.sort((a, b) -> Double.compare(((double[]) groups.get(a))[0], ((double[]) groups.get(b))[0]));
        List ends = new ArrayList();
        for (int i = 0; i < order.size(); i++) {
            double[] extent = (double[]) groups.get(order.get(i));
            int rank = 0;
            // A group takes the first sub-channel whose last end is at most its start plus
            // epsilon, so overlaps up to epsilon share a sub-channel. With epsilon 0.001, [0, 10]
            // and [9.9995, 20] share one.
            while (rank < ends.size() && ((Double) ends.get(rank)).doubleValue() > extent[0] + epsilon) {
                rank++;
            }
            if (rank == ends.size()) {
                ends.add(Double.valueOf(extent[1]));
            } else {
                ends.set(rank, Double.valueOf(extent[1]));
            }
            ranks.put(order.get(i), Integer.valueOf(rank));
        }
        subChannelCount = ends.size();
        // Both conditions are needed: a narrow channel only collapses when the flag is set.
        boolean ignored = epsilonChannelIgnored && max - min < epsilon;
        if (ignored) {
            // Min keeps an empty channel at 0 sub-channels.
            subChannelCount = Math.min(subChannelCount, 1);
        }
        for (int i = 0; i < order.size(); i++) {
            int rank = ((Integer) ranks.get(order.get(i))).intValue();
            // Coordinates divide the channel into count + 1 parts and never lie on its bounds;
            // rank 0 is nearest min. Bounds 0 and 30 with 2 sub-channels give 10 and 20.
            double coordinate = ignored ? (min + max) / 2 : min + (rank + 1) * (max - min) / (subChannelCount + 1);
            coordinates.put(order.get(i), Double.valueOf(coordinate));
        }
    }

    public double getCoord(Object key) {
        // Valid only after route(). A key not routed yet throws NullPointerException on unboxing.
        return ((Double) coordinates.get(segments.get(key))).doubleValue();
    }

    public int getSubChannelCount() {
        return subChannelCount;
    }

    public int getSubChannelRank(Object key) {
        return getGroupSubChannelRank(segments.get(key));
    }

    public int getGroupSubChannelRank(Object groupKey) {
        return ((Integer) ranks.get(groupKey)).intValue();
    }

    public boolean isEpsilonChannelIgnored() {
        return epsilonChannelIgnored;
    }

    public void setEpsilonChannelIgnored(boolean ignored) {
        epsilonChannelIgnored = ignored;
    }

    public double getEpsilon() {
        return epsilon;
    }

    public void setEpsilon(double epsilon) {
        this.epsilon = epsilon;
    }
}
