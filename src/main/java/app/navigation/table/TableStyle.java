/*
 * Defines how one part of a table is painted, as two strokes and four colors, each looked up for a
 * given node realizer. Also gives a fixed-value implementation that can be written to and read
 * from an object stream.
 */
package app.navigation.table;

import app.navigation.AbstractNodeRealizer;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * How a part of a table (the table, a column or a row) is drawn: its border and its inner lines
 * and fill.
 */
public interface TableStyle {
    /**
     * The border getters describe the part's outer box and the band between it and the inner area;
     * the other getters describe the inner area. PartPainter skips any element whose color is
     * null.
     */
    Stroke getBorderLineType(AbstractNodeRealizer realizer);

    Color getBorderLineColor(AbstractNodeRealizer realizer);

    Color getBorderFillColor(AbstractNodeRealizer realizer);

    Stroke getLineType(AbstractNodeRealizer realizer);

    Color getLineColor(AbstractNodeRealizer realizer);

    Color getFillColor(AbstractNodeRealizer realizer);

    /**
     * The same style for every realizer; strokes are kept by their widths.
     */
    class SimpleStyle implements TableStyle, Externalizable {
        /**
         * Strokes are stored only as widths; each stroke getter builds a new BasicStroke with the
         * default cap and join.
         */
        private float borderLineWidth;
        private Color borderLineColor;
        private Color borderFillColor;
        private float lineWidth;
        private Color lineColor;
        private Color fillColor;

        /**
         * Externalizable deserialization needs this public no-argument constructor. It defaults to
         * a 1-wide black border, no header fill, a 1-wide gray inner line and no fill.
         */
        public SimpleStyle() {
            this(1, Color.black, null, 1, Color.gray, null);
        }

        public SimpleStyle(float borderLineWidth, Color borderLineColor, Color borderFillColor, float lineWidth, Color lineColor,
                Color fillColor) {
            this.borderLineWidth = borderLineWidth;
            this.borderLineColor = borderLineColor;
            this.borderFillColor = borderFillColor;
            this.lineWidth = lineWidth;
            this.lineColor = lineColor;
            this.fillColor = fillColor;
        }

        /**
         * The realizer is ignored, so every node gets the same values.
         */
        public Stroke getBorderLineType(AbstractNodeRealizer realizer) {
            return new BasicStroke(borderLineWidth);
        }

        public Color getBorderLineColor(AbstractNodeRealizer realizer) {
            return borderLineColor;
        }

        public Color getBorderFillColor(AbstractNodeRealizer realizer) {
            return borderFillColor;
        }

        public Stroke getLineType(AbstractNodeRealizer realizer) {
            return new BasicStroke(lineWidth);
        }

        public Color getLineColor(AbstractNodeRealizer realizer) {
            return lineColor;
        }

        public Color getFillColor(AbstractNodeRealizer realizer) {
            return fillColor;
        }

        /**
         * Writes the widths and colors in a fixed order, which readExternal must read back in the
         * same order. Null colors round-trip as null.
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeFloat(borderLineWidth);
            out.writeObject(borderLineColor);
            out.writeObject(borderFillColor);
            out.writeFloat(lineWidth);
            out.writeObject(lineColor);
            out.writeObject(fillColor);
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            borderLineWidth = in.readFloat();
            borderLineColor = (Color) in.readObject();
            borderFillColor = (Color) in.readObject();
            lineWidth = in.readFloat();
            lineColor = (Color) in.readObject();
            fillColor = (Color) in.readObject();
        }
    }
}
