/*
 * Holds an edge's geometry and look and turns them into a drawn path. Geometry is an ordered bend
 * list plus source and target offsets from the end nodes' centers. Once the edge belongs to a
 * GraphView, getPathPoints joins these into absolute points cut back to the node borders. Every
 * path-based method (intersects, insertBend, pointAt, contains, calcUnionRect and both paint
 * methods) recomputes the path from getPathPoints on each call. Labels are owned by the realizer
 * and placed through pointAt. write and read carry only the offsets and the bends, in a fixed
 * order.
 */
package app.navigation;

import api.Edge2;
import app.geom.DoublePoint;
import app.layout.EdgeLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The look of an edge: its bends, its end points relative to the node centers, line color and
 * style, arrows, labels and selection state. The path runs from the source port through the bends
 * to the target port and is cut where it enters the end nodes.
 */
public abstract class EdgeRealizer2 implements EdgeLayout {
    /**
     * Largest distance, in world units, between a point and a path segment that contains still
     * counts as a hit.
     */
    private static final double HIT_DISTANCE = 3.0;
    /** The direction of {@link #createBend} and {@link #reInsertBend}: after the reference bend. */
    public static final int AFTER = 0;

    /**
     * Null until setEdge is called. While it is null, getGraph returns null and the path consists
     * of the bends alone.
     */
    private Edge2 edge;
    /**
     * Bends in path order, from the source end to the target end.
     */
    private final List bends = new ArrayList();
    private final List labels = new ArrayList();
    private Color fillColor = Color.black;
    private LineStyle lineStyle = LineStyle.LINE_1;
    private Arrow2 sourceArrow = Arrow2.NONE;
    private Arrow2 targetArrow = Arrow2.NONE;
    private boolean selected;
    private boolean visible = true;
    private boolean reversedPathRendering;
    private byte type;
    /**
     * Offset from the source node's center, not an absolute position. The port is center plus this
     * offset.
     */
    private DoublePoint sourcePoint = DoublePoint.ZERO;
    private DoublePoint targetPoint = DoublePoint.ZERO;

    public EdgeRealizer2() {
    }

    /**
     * Bends are rebuilt through addPoint, so the new Bend objects belong to this realizer and not
     * to the source. Labels are copied and re-owned by addLabel. The edge and the selection state
     * are not copied, so a copy starts detached and unselected.
     */
    public EdgeRealizer2(EdgeRealizer2 source) {
        fillColor = source.fillColor;
        lineStyle = source.lineStyle;
        sourceArrow = source.sourceArrow;
        targetArrow = source.targetArrow;
        visible = source.visible;
        reversedPathRendering = source.reversedPathRendering;
        type = source.type;
        sourcePoint = source.sourcePoint;
        targetPoint = source.targetPoint;
        for (int i = 0; i < source.bends.size(); i++) {
            Bend bend = (Bend) source.bends.get(i);
            addPoint(bend.getX(), bend.getY());
        }
        for (int i = 0; i < source.labels.size(); i++) {
            addLabel(((EdgeLabel) source.labels.get(i)).createCopy());
        }
    }

    /**
     * Returns a new realizer of this realizer's kind that takes its settings from the source.
     */
    public abstract EdgeRealizer2 createCopy(EdgeRealizer2 source);

    /**
     * Lets each subclass return its own kind by passing this realizer as the source.
     */
    public EdgeRealizer2 createCopy() {
        return createCopy(this);
    }

    public Edge2 getEdge() {
        return edge;
    }

    public void setEdge(Edge2 edge) {
        this.edge = edge;
    }

    GraphView getGraph() {
        // Yields a graph only when the edge is attached and its graph is a GraphView. Callers
        // treat null as "draw from bends only" or "nothing to notify".
        return edge != null && edge.getGraph() instanceof GraphView ? (GraphView) edge.getGraph() : null;
    }

    /**
     * Called when the end nodes of the edge changed. The path is computed from the nodes whenever it
     * is needed, so only the views are told to repaint.
     */
    public void edgeChanged() {
        GraphView graph = getGraph();
        if (graph != null) {
            graph.updateViews();
        }
    }

    // ---- bends and end points (the layout view of the edge)

    public int bendCount() {
        return bends.size();
    }

    public BendCursor bends() {
        // The cursor walks an array taken from the list at this moment, so adding or removing
        // bends while iterating does not change what the cursor yields.
        return new BendListCore.ArrayBendCursor(bends.toArray());
    }

    public Bend appendBend(double x, double y) {
        Bend bend = new Bend(this, x, y);
        bends.add(bend);
        return bend;
    }

    /**
     * Removes the bend and returns it.
     */
    public Bend removeBend(Bend bend) {
        // The argument is returned even if it was not in the list.
        bends.remove(bend);
        return bend;
    }

    /**
     * Creates a bend at (x,y) after (direction AFTER) or before the reference bend; with no
     * reference, at the end or the start.
     */
    public Bend createBend(double x, double y, Bend reference, int direction) {
        Bend bend = new Bend(this, x, y);
        reInsertBend(bend, reference, direction);
        return bend;
    }

    /**
     * Puts a bend back after (direction AFTER) or before the reference bend.
     */
    public void reInsertBend(Bend bend, Bend reference, int direction) {
        // A null reference means the end of the list for AFTER and the start otherwise. Example:
        // bends [a,b,c], reference b, AFTER gives index 2 and order a,b,new,c. A reference not in
        // the list makes indexOf return -1, which gives index 0 for AFTER and index -1 otherwise,
        // and add throws IndexOutOfBoundsException for -1.
        int index = reference == null ? (direction == AFTER ? bends.size() : 0)
                : bends.indexOf(reference) + (direction == AFTER ? 1 : 0);
        bends.add(index, bend);
    }

    /**
     * Inserts a bend at (x,y) into the path segment nearest to the point.
     */
    public Bend insertBend(double x, double y) {
        // With a graph, the points are [source port, bends…, target port], so segment k runs into
        // bend k. Example: bends [p,q] give segments S-p, p-q and q-T; if p-q is nearest, best is
        // 1 and the new bend lands between p and q. With fewer than two points no segment is
        // scanned and the bend goes first.
        List points = getPathPoints();
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 1; i < points.size(); i++) {
            Point2D a = (Point2D) points.get(i - 1);
            Point2D b = (Point2D) points.get(i);
            double distance = Line2D.ptSegDist(a.getX(), a.getY(), b.getX(), b.getY(), x, y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i - 1;
            }
        }
        Bend bend = new Bend(this, x, y);
        // The index is capped at the list size so that add never receives an index past the end.
        bends.add(Math.min(best, bends.size()), bend);
        return bend;
    }

    /**
     * Tells whether a segment of the path meets the rectangle.
     */
    public boolean intersects(Rectangle2D rectangle) {
        // A path with fewer than two points has no segments and never intersects.
        List points = getPathPoints();
        for (int i = 1; i < points.size(); i++) {
            if (rectangle.intersectsLine(new Line2D.Double((Point2D) points.get(i - 1), (Point2D) points.get(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the end points and the bends.
     */
    public void write(ObjectOutputStream out) throws IOException {
        // The order is source x,y, then target x,y, then the bend count, then each bend's x,y.
        // read relies on exactly this order. Colors, arrows and labels are not written.
        out.writeDouble(sourcePoint.x);
        out.writeDouble(sourcePoint.y);
        out.writeDouble(targetPoint.x);
        out.writeDouble(targetPoint.y);
        out.writeInt(bends.size());
        for (int i = 0; i < bends.size(); i++) {
            Bend bend = (Bend) bends.get(i);
            out.writeDouble(bend.getX());
            out.writeDouble(bend.getY());
        }
    }

    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java evaluates arguments left to right, so the first double read becomes x and the
        // second becomes y.
        sourcePoint = new DoublePoint(in.readDouble(), in.readDouble());
        targetPoint = new DoublePoint(in.readDouble(), in.readDouble());
        // Clearing first makes read replace the bends rather than append to them.
        bends.clear();
        for (int count = in.readInt(); count > 0; count--) {
            addPoint(in.readDouble(), in.readDouble());
        }
    }

    /**
     * Only bends count as points here; the source and target offsets are reached through their own
     * accessors.
     */
    public int pointCount() {
        return bends.size();
    }

    public DoublePoint getPoint(int index) {
        Bend bend = (Bend) bends.get(index);
        // A new DoublePoint is made on each call, so changing it does not move the bend.
        return new DoublePoint(bend.getX(), bend.getY());
    }

    public void addPoint(double x, double y) {
        appendBend(x, y);
    }

    public void clearPoints() {
        bends.clear();
    }

    public DoublePoint getSourcePoint() {
        return sourcePoint;
    }

    public void setSourcePoint(DoublePoint point) {
        sourcePoint = point;
    }

    public DoublePoint getTargetPoint() {
        return targetPoint;
    }

    public void setTargetPoint(DoublePoint point) {
        targetPoint = point;
    }

    // ---- path

    /**
     * Returns the path points: the source port, the bends and the target port, with the end points
     * moved onto the borders of the end nodes.
     */
    public List getPathPoints() {
        // Without a graph, the end nodes cannot be looked up, so only the bends are returned, with
        // no ports and no clipping.
        GraphView graph = getGraph();
        List points = new ArrayList();
        if (graph == null) {
            for (int i = 0; i < bends.size(); i++) {
                Bend bend = (Bend) bends.get(i);
                points.add(new Point2D.Double(bend.getX(), bend.getY()));
            }
            return points;
        }
        AbstractNodeRealizer source = graph.getNodeRealizerOf(edge.source());
        AbstractNodeRealizer target = graph.getNodeRealizerOf(edge.target());
        // The port is the node center plus the stored offset. For example, center (100,50) and
        // offset (0,0) start the path at (100,50) before clipping.
        points.add(new Point2D.Double(source.getCenterX() + sourcePoint.x, source.getCenterY() + sourcePoint.y));
        for (int i = 0; i < bends.size(); i++) {
            Bend bend = (Bend) bends.get(i);
            points.add(new Point2D.Double(bend.getX(), bend.getY()));
        }
        points.add(new Point2D.Double(target.getCenterX() + targetPoint.x, target.getCenterY() + targetPoint.y));
        // Each end is clipped toward its neighbour in the list; with no bends, that neighbour is
        // the other port.
        clipEnd(points, 0, 1, source);
        clipEnd(points, points.size() - 1, points.size() - 2, target);
        return points;
    }

    /**
     * If the neighbour lies inside the node, the end is left where it is. Otherwise the node is
     * asked where the line from the neighbour to the end meets it, and on a reported hit the end
     * is moved there. The point is changed in place; it is a fresh object made by getPathPoints.
     */
    private static void clipEnd(List points, int endIndex, int nextIndex, AbstractNodeRealizer node) {
        Point2D end = (Point2D) points.get(endIndex);
        Point2D next = (Point2D) points.get(nextIndex);
        if (node.containsPoint(next.getX(), next.getY())) {
            return;
        }
        Point2D result = new Point2D.Double();
        if (node.intersectsLine(next.getX(), next.getY(), end.getX(), end.getY(), result)) {
            end.setLocation(result);
        }
    }

    /**
     * Returns the point at the given ratio of the path length.
     */
    public Point2D pointAt(double ratio) {
        // Works in two passes: it first sums the segment lengths, then walks the segments until
        // the remaining length fits in one. Example: points (0,0), (30,0), (30,40) give a total of
        // 70; ratio 0.5 leaves 35, which passes the first segment (30) with 5 left, so t = 5/40 =
        // 0.125 and the result is (30,5).
        List points = getPathPoints();
        if (points.isEmpty()) {
            // An empty path yields (0,0).
            return new Point2D.Double();
        }
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += ((Point2D) points.get(i - 1)).distance((Point2D) points.get(i));
        }
        double remaining = total * ratio;
        for (int i = 1; i < points.size(); i++) {
            Point2D a = (Point2D) points.get(i - 1);
            Point2D b = (Point2D) points.get(i);
            double length = a.distance(b);
            // Zero-length segments are skipped, so t never divides by zero. A negative ratio gives
            // a t below zero on the first segment, which extends the line backwards past its
            // start.
            if (remaining <= length && length > 0) {
                double t = remaining / length;
                return new Point2D.Double(a.getX() + t * (b.getX() - a.getX()), a.getY() + t * (b.getY() - a.getY()));
            }
            remaining -= length;
        }
        // Reached when the ratio exceeds 1 or rounding leaves length over; the end of the path is
        // returned.
        return (Point2D) points.get(points.size() - 1);
    }

    /**
     * Tells whether the point lies on the path, within a few units.
     */
    public boolean contains(double x, double y) {
        // A path with one point or none has no segments and so contains no point.
        List points = getPathPoints();
        for (int i = 1; i < points.size(); i++) {
            Point2D a = (Point2D) points.get(i - 1);
            Point2D b = (Point2D) points.get(i);
            if (Line2D.ptSegDist(a.getX(), a.getY(), b.getX(), b.getY(), x, y) <= HIT_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Grows the bounds by each path point, taken as a zero-size rectangle, and by the box of each
     * visible label whose width is positive. An invisible edge leaves the bounds unchanged.
     */
    public void calcUnionRect(Rectangle2D bounds) {
        if (!visible) {
            return;
        }
        List points = getPathPoints();
        for (int i = 0; i < points.size(); i++) {
            Point2D point = (Point2D) points.get(i);
            AbstractNodeRealizer.union(bounds, new Rectangle2D.Double(point.getX(), point.getY(), 0, 0));
        }
        for (int i = 0; i < labels.size(); i++) {
            EdgeLabel label = (EdgeLabel) labels.get(i);
            if (label.isVisible() && label.getWidth() > 0) {
                AbstractNodeRealizer.union(bounds, label.getBox());
            }
        }
    }

    // ---- painting

    public void paint(Graphics2D graphics) {
        if (!visible) {
            return;
        }
        List points = getPathPoints();
        // Fewer than two points draw nothing, and the labels are skipped as well.
        if (points.size() < 2) {
            return;
        }
        graphics.setColor(fillColor);
        graphics.setStroke(lineStyle);
        Point2D first = (Point2D) points.get(0);
        Point2D second = (Point2D) points.get(1);
        Point2D last = (Point2D) points.get(points.size() - 1);
        Point2D beforeLast = (Point2D) points.get(points.size() - 2);
        // Each unit vector points from the neighbour toward the end, which is the direction in
        // which the line arrives there.
        double[] sourceUnit = unit(second, first);
        double[] targetUnit = unit(beforeLast, last);
        GeneralPath path = new GeneralPath();
        // The line starts back from the end by the arrow's clip length so that it stops where the
        // arrow begins. Example: first (100,50), second (200,50) and clip length 8 give the unit
        // (-1,0) and a start at (108,50).
        path.moveTo(first.getX() - sourceUnit[0] * sourceArrow.getClipLength(), first.getY() - sourceUnit[1] * sourceArrow.getClipLength());
        // Inner points are drawn exactly as given; only the two ends are pulled back.
        for (int i = 1; i < points.size() - 1; i++) {
            Point2D point = (Point2D) points.get(i);
            path.lineTo(point.getX(), point.getY());
        }
        path.lineTo(last.getX() - targetUnit[0] * targetArrow.getClipLength(), last.getY() - targetUnit[1] * targetArrow.getClipLength());
        graphics.draw(path);
        // The stroke is reset to the thin line before the arrows, so a wide or dashed line style
        // does not change how the arrows are drawn.
        graphics.setStroke(LineStyle.LINE_1);
        sourceArrow.paint(graphics, first.getX(), first.getY(), sourceUnit[0], sourceUnit[1]);
        targetArrow.paint(graphics, last.getX(), last.getY(), targetUnit[0], targetUnit[1]);
        // A selected edge shows each bend as a 5x5 square centered on it, drawn in the line color
        // still set on the graphics.
        if (selected) {
            for (int i = 0; i < bends.size(); i++) {
                Bend bend = (Bend) bends.get(i);
                graphics.fill(new Rectangle2D.Double(bend.getX() - 2.5, bend.getY() - 2.5, 5, 5));
            }
        }
        // Labels are painted last, so they lie over the line and the arrows.
        for (int i = 0; i < labels.size(); i++) {
            ((EdgeLabel) labels.get(i)).paint(graphics);
        }
    }

    /**
     * Paints the path alone, for small scales.
     */
    public void paintSloppy(Graphics2D graphics) {
        // Uses no arrows, no arrow clipping, no labels and no selection marks, and always the thin
        // stroke.
        if (!visible) {
            return;
        }
        List points = getPathPoints();
        graphics.setColor(fillColor);
        graphics.setStroke(LineStyle.LINE_1);
        for (int i = 1; i < points.size(); i++) {
            graphics.draw(new Line2D.Double((Point2D) points.get(i - 1), (Point2D) points.get(i)));
        }
    }

    /**
     * Returns the normalised direction from one point to the other. Equal points give (1,0), so
     * callers never divide by zero or get NaN.
     */
    private static double[] unit(Point2D from, Point2D to) {
        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        double length = Math.sqrt(dx * dx + dy * dy);
        return length == 0 ? new double[] {1, 0} : new double[] {dx / length, dy / length};
    }

    // ---- state

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the selection state; a change is reported to the graph's selection listeners.
     */
    public void setSelected(boolean selected) {
        // The graph is notified only when the state actually changes and only while the edge
        // belongs to a GraphView.
        if (this.selected != selected) {
            this.selected = selected;
            GraphView graph = getGraph();
            if (graph != null) {
                graph.fireSelectionEvent(edge);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the color of the edge line.
     */
    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color color) {
        fillColor = color;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public Arrow2 getSourceArrow() {
        return sourceArrow;
    }

    public void setSourceArrow(Arrow2 arrow) {
        sourceArrow = arrow;
    }

    public Arrow2 getTargetArrow() {
        return targetArrow;
    }

    public void setTargetArrow(Arrow2 arrow) {
        targetArrow = arrow;
    }

    public boolean isReversedPathRendering() {
        return reversedPathRendering;
    }

    public void setReversedPathRendering(boolean reversed) {
        reversedPathRendering = reversed;
    }

    // ---- labels

    public int labelCount() {
        return labels.size();
    }

    public EdgeLabel getLabel(int index) {
        return (EdgeLabel) labels.get(index);
    }

    /**
     * Returns the first label, creating it if the realizer has none.
     */
    public EdgeLabel getLabel() {
        // A getter with a side effect: calling it on a realizer with no labels adds an empty
        // label.
        if (labels.isEmpty()) {
            addLabel(new EdgeLabel());
        }
        return (EdgeLabel) labels.get(0);
    }

    public void addLabel(EdgeLabel label) {
        label.setOwner(this);
        labels.add(label);
    }

    /**
     * Replaces the first label, or adds it when there are none; either way, the label is owned by
     * this realizer.
     */
    public void setLabel(EdgeLabel label) {
        if (labels.isEmpty()) {
            addLabel(label);
        } else {
            label.setOwner(this);
            labels.set(0, label);
        }
    }

    public void removeLabel(EdgeLabel label) {
        labels.remove(label);
    }

    public String getLabelText() {
        // Checks for emptiness first, so reading the text never creates a label the way getLabel
        // would.
        return labels.isEmpty() ? "" : getLabel().getText();
    }

    public void setLabelText(String text) {
        // Goes through getLabel, so setting text on a realizer with no labels creates the first
        // label.
        getLabel().setText(text);
    }
}
