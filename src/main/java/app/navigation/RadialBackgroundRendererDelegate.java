package app.navigation;

import api.Node2;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.util.Arrays;
import java.util.Vector;

/**
 * A background with concentric rings around the centre of a node: each ring is filled with a
 * colour between the inner and the outer colour, by its radius.
 */
public class RadialBackgroundRendererDelegate extends BackgroundRendererDelegate {
    /**
     * Every element must be a Number, because paint casts each one.
     */
    private Vector radials = new Vector();
    private Color innerColor = Color.white;
    private Color outerColor = Color.lightGray;
    private Node2 centerNode;

    public void addRadial(double radius) {
        radials.add(Double.valueOf(radius));
    }

    /**
     * Sets the radii, a vector of numbers; the vector is used, not copied.
     */
    public void setRadials(Vector radials) {
        this.radials = radials;
    }

    /**
     * Sets count radii evenly spaced up to the maximum radius.
     */
    public void setRadials(int count, int maxRadius) {
        radials = new Vector();
        for (int i = 1; i <= count; i++) {
            // For example, count 4 and maxRadius 100 give 25, 50, 75 and 100. A count of 0 leaves
            // no rings.
            addRadial((double) maxRadius * i / count);
        }
    }

    /**
     * Sets the colours of the innermost and the outermost ring.
     */
    public void setRadialColors(Color innerColor, Color outerColor) {
        this.innerColor = innerColor;
        this.outerColor = outerColor;
    }

    /**
     * Sets the node of a {@link GraphView} the rings are centred on; without one, no rings are drawn.
     */
    public void setCenterNode(Node2 centerNode) {
        this.centerNode = centerNode;
    }

    public void paint(Graphics2D graphics, int x, int y, int width, int height) {
        // The base background is painted first, and the rings go on top of it.
        super.paint(graphics, x, y, width, height);
        if (centerNode == null || radials.isEmpty()) {
            return;
        }
        // The centre node's graph must be a GraphView.
        AbstractNodeRealizer realizer = ((GraphView) centerNode.getGraph()).getNodeRealizerOf(centerNode);
        double[] radii = new double[radials.size()];
        for (int i = 0; i < radii.length; i++) {
            radii[i] = ((Number) radials.get(i)).doubleValue();
        }
        // This sorts a copy, so the order in the vector does not matter.
        Arrays.sort(radii);
        double maxRadius = radii[radii.length - 1];
        // Rings are drawn from the largest down, so each smaller disc covers the middle of the one
        // before and every ring stays visible.
        for (int i = radii.length - 1; i >= 0; i--) {
            // The share runs from 0 at the smallest radius to 1 at the largest; for example, radii
            // 10, 20 and 30 give 0, 0.5 and 1. When all radii are equal, every ring takes the
            // inner colour.
            double share = maxRadius == radii[0] ? 0 : (radii[i] - radii[0]) / (maxRadius - radii[0]);
            graphics.setColor(new Color(
                    (int) Math.round(innerColor.getRed() + share * (outerColor.getRed() - innerColor.getRed())),
                    (int) Math.round(innerColor.getGreen() + share * (outerColor.getGreen() - innerColor.getGreen())),
                    (int) Math.round(innerColor.getBlue() + share * (outerColor.getBlue() - innerColor.getBlue()))));
            graphics.fill(new Ellipse2D.Double(realizer.getCenterX() - radii[i], realizer.getCenterY() - radii[i], 2 * radii[i], 2 * radii[i]));
        }
    }
}
