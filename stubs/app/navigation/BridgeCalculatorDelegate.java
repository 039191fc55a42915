// Stand-in for the bridge calculator of the view (edge bridges where paths cross): it keeps its
// settings and scope and returns every path unchanged, so it needs no obstacles.
package app.navigation;

import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

/**
 * Where edge paths cross registered obstacle lines, a bridge calculator inserts bridges (gaps,
 * arcs or squares) into the paths; this one leaves the paths as they are.
 */
public class BridgeCalculatorDelegate {
    private short crossingMode;
    private short orientationStyle;
    private short crossingStyle;
    private double bridgeWidth = 10;
    private double bridgeHeight = 10;
    private Rectangle2D scope;

    /**
     * Forgets the registered obstacles; there are none to forget.
     */
    public void reset() {
    }

    public short getCrossingMode() {
        return crossingMode;
    }

    public void setCrossingMode(short crossingMode) {
        this.crossingMode = crossingMode;
    }

    public short getOrientationStyle() {
        return orientationStyle;
    }

    public void setOrientationStyle(short orientationStyle) {
        this.orientationStyle = orientationStyle;
    }

    public short getCrossingStyle() {
        return crossingStyle;
    }

    public void setCrossingStyle(short crossingStyle) {
        this.crossingStyle = crossingStyle;
    }

    public double getBridgeWidth() {
        return bridgeWidth;
    }

    public void setBridgeWidth(double bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public double getBridgeHeight() {
        return bridgeHeight;
    }

    public void setBridgeHeight(double bridgeHeight) {
        this.bridgeHeight = bridgeHeight;
    }

    public void setScope(double x, double y, double width, double height) {
        scope = new Rectangle2D.Double(x, y, width, height);
    }

    /**
     * Returns the path unchanged.
     */
    public PathIterator insertBridges(PathIterator path) {
        return path;
    }

    /**
     * Ignores the path: no bridges are inserted, so no obstacles are kept.
     */
    public void registerObstacles(PathIterator path) {
    }

    public void registerObstacleLine(double x1, double y1, double x2, double y2) {
    }
}
