/*
 * Builds a Stroke from a width and a line type, configuring one BasicStroke in the constructor and
 * passing all outline work to it. The dash pattern grows with the width, and getLineStyle returns
 * a single shared instance for width 1 with line type 0.
 */
package app.navigation;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * A line stroke with a width and a line type: 0 solid, 1 dashed, 2 dotted, 3 dash-dotted.
 */
public class LineStyle implements Stroke {
    /**
     * getLineStyle returns this one object for width 1 and line type 0, so callers asking for that
     * style share it.
     */
    public static final LineStyle LINE_1 = new LineStyle(1.0f, (byte) 0);

    private final float width;
    private final byte lineType;
    private final BasicStroke stroke;

    public LineStyle(float width, byte lineType) {
        this.width = width;
        this.lineType = lineType;
        float[] dash;
        // Each dash array alternates drawn and skipped lengths, all multiplied by the width: for
        // width 2, type 1 gives 20 on and 10 off, and type 3 gives 20, 6, 2, 6. Any other type, 0
        // included, leaves dash null, which BasicStroke draws solid.
        switch (lineType) {
            case 1:
                dash = new float[] {10.0f * width, 5.0f * width};
                break;
            case 2:
                dash = new float[] {width, 3.0f * width};
                break;
            case 3:
                dash = new float[] {10.0f * width, 3.0f * width, width, 3.0f * width};
                break;
            default:
                dash = null;
                break;
        }
        // Butt caps and miter joins with limit 10; dash phase 0 starts the pattern at the
        // beginning of each path.
        this.stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
    }

    /**
     * Returns a line style of the given width and line type.
     */
    public static LineStyle getLineStyle(int width, byte lineType) {
        return width == 1 && lineType == 0 ? LINE_1 : new LineStyle(width, lineType);
    }

    public byte getLineType() {
        return lineType;
    }

    public float getLineWidth() {
        return width;
    }

    public Shape createStrokedShape(Shape shape) {
        return stroke.createStrokedShape(shape);
    }
}
