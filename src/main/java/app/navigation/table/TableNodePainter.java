/*
 * Paints a table node by running a chain of paint decorators kept in an insertion-ordered map
 * keyed by part type, so the table is drawn first, then its rows, then its columns on top. Each
 * default decorator is a PartPainter bound to one part type and one style. It reads the table from
 * the realizer and computes, for each part, an outer box and an inner box shrunk by the part's
 * insets, then fills and outlines both. Replacing a sub-painter keeps its place in the drawing
 * order.
 */
package app.navigation.table;

import app.geometry.Insets2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GenericNodeRealizer2;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paints a table node with one sub-painter per part, in this order: the table, its rows, its
 * columns. The default sub-painters fill the part, fill its header (the inset where its label goes)
 * and draw its border in the colors of a simple table style.
 */
public class TableNodePainter implements GenericNodeRealizer2.PaintDecorator {
    /**
     * Keyed by PainterType. A LinkedHashMap keeps the order in which the constructor put the keys,
     * and putting an existing key again does not change that order, so this order fixes the
     * painting order.
     */
    private final Map subPainters = new LinkedHashMap();

    public TableNodePainter() {
        // The table style fills both the header band and the inner area. The row and column styles
        // pass a null fill, so the table's fill stays visible beneath them.
        subPainters.put(PainterType.TABLE, new PartPainter(PainterType.TABLE,
                new TableStyle.SimpleStyle(1, Color.black, new Color(236, 236, 236), 1, Color.black, Color.white)));
        subPainters.put(PainterType.ROW, new PartPainter(PainterType.ROW,
                new TableStyle.SimpleStyle(1, Color.darkGray, new Color(204, 220, 255), 1, Color.darkGray, null)));
        subPainters.put(PainterType.COLUMN, new PartPainter(PainterType.COLUMN,
                new TableStyle.SimpleStyle(1, Color.darkGray, new Color(204, 220, 255), 1, Color.darkGray, null)));
    }

    public GenericNodeRealizer2.PaintDecorator getSubPainter(PainterType type) {
        return (GenericNodeRealizer2.PaintDecorator) subPainters.get(type);
    }

    /**
     * Replaces the painter for the part without moving it in the painting order. A null painter
     * disables that part, since paint and paintSloppy skip null entries.
     */
    public void setSubPainter(PainterType type, GenericNodeRealizer2.PaintDecorator painter) {
        subPainters.put(type, painter);
    }

    public void paint(AbstractNodeRealizer realizer, Graphics2D graphics) {
        // Later sub-painters draw over earlier ones.
        for (Iterator it = subPainters.values().iterator(); it.hasNext();) {
            GenericNodeRealizer2.PaintDecorator painter = (GenericNodeRealizer2.PaintDecorator) it.next();
            if (painter != null) {
                painter.paint(realizer, graphics);
            }
        }
    }

    public void paintSloppy(AbstractNodeRealizer realizer, Graphics2D graphics) {
        for (Iterator it = subPainters.values().iterator(); it.hasNext();) {
            GenericNodeRealizer2.PaintDecorator painter = (GenericNodeRealizer2.PaintDecorator) it.next();
            if (painter != null) {
                painter.paintSloppy(realizer, graphics);
            }
        }
    }

    /**
     * The part of a table a sub-painter paints.
     */
    public static final class PainterType {
        /**
         * The constructor is private, so these three are the only instances and parts can be
         * compared by identity.
         */
        public static final PainterType TABLE = new PainterType("table");
        public static final PainterType ROW = new PainterType("row");
        public static final PainterType COLUMN = new PainterType("column");

        private final String name;

        private PainterType(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Paints one part of a table in a style.
     */
    private static final class PartPainter implements GenericNodeRealizer2.PaintDecorator {
        private final PainterType type;
        private final TableStyle style;

        PartPainter(PainterType type, TableStyle style) {
            this.type = type;
            this.style = style;
        }

        /**
         * Does nothing for realizers that are not table nodes. Any type other than TABLE and ROW
         * is painted as columns.
         */
        public void paint(AbstractNodeRealizer realizer, Graphics2D graphics) {
            if (!(realizer instanceof TableGroupCore)) {
                return;
            }
            TableGroupCore.Table table = ((TableGroupCore) realizer).getTable();
            if (type == PainterType.TABLE) {
                // The table's box is the realizer's bounding box and its inner area is that box
                // shrunk by the insets. For example, box (0, 0, 200, 100) with left inset 20 and
                // the others 0 gives inner (20, 0, 180, 100), leaving a 20-wide header band on the
                // left.
                Insets2 insets = table.getInsets();
                Rectangle2D box = realizer.getBoundingBox();
                paintPart(realizer, graphics, box, new Rectangle2D.Double(box.getX() + insets.left, box.getY() + insets.top,
                        box.getWidth() - insets.left - insets.right, box.getHeight() - insets.top - insets.bottom));
            } else if (type == PainterType.ROW) {
                paintRows(realizer, graphics, table.getRows());
            } else {
                paintColumns(realizer, graphics, table.getColumns());
            }
        }

        /**
         * Draws exactly as paint does.
         */
        public void paintSloppy(AbstractNodeRealizer realizer, Graphics2D graphics) {
            paint(realizer, graphics);
        }

        /**
         * Paints each column and then its nested columns recursively, so a nested column is drawn
         * over its parent.
         */
        private void paintColumns(AbstractNodeRealizer realizer, Graphics2D graphics, List columns) {
            for (Iterator it = columns.iterator(); it.hasNext();) {
                TableGroupCore.Column column = (TableGroupCore.Column) it.next();
                Rectangle2D box = column.calculateBounds();
                Insets2 insets = column.getInsets();
                paintPart(realizer, graphics, box, new Rectangle2D.Double(box.getX() + insets.left, box.getY() + insets.top,
                        box.getWidth() - insets.left - insets.right, box.getHeight() - insets.top - insets.bottom));
                paintColumns(realizer, graphics, column.getColumns());
            }
        }

        /**
         * Same depth-first order as paintColumns, applied to nested rows.
         */
        private void paintRows(AbstractNodeRealizer realizer, Graphics2D graphics, List rows) {
            for (Iterator it = rows.iterator(); it.hasNext();) {
                TableGroupCore.Row row = (TableGroupCore.Row) it.next();
                Rectangle2D box = row.calculateBounds();
                Insets2 insets = row.getInsets();
                paintPart(realizer, graphics, box, new Rectangle2D.Double(box.getX() + insets.left, box.getY() + insets.top,
                        box.getWidth() - insets.left - insets.right, box.getHeight() - insets.top - insets.bottom));
                paintRows(realizer, graphics, row.getRows());
            }
        }

        /**
         * Fills the part outside its inner area with the border fill color, the inner area with
         * the fill color, and draws the inner area's outline and the part's border.
         */
        private void paintPart(AbstractNodeRealizer realizer, Graphics2D graphics, Rectangle2D box, Rectangle2D inner) {
            // The header is the box minus the inner area, filled as an Area so the inner area
            // itself is not covered.
            if (style.getBorderFillColor(realizer) != null) {
                Area header = new Area(box);
                header.subtract(new Area(inner));
                graphics.setColor(style.getBorderFillColor(realizer));
                graphics.fill(header);
            }
            // The steps run in a fixed order: header fill, inner fill, inner outline, and the
            // outer border last, so no fill covers the border. A null color skips its step.
            if (style.getFillColor(realizer) != null) {
                graphics.setColor(style.getFillColor(realizer));
                graphics.fill(inner);
            }
            if (style.getLineColor(realizer) != null) {
                graphics.setColor(style.getLineColor(realizer));
                graphics.setStroke(style.getLineType(realizer));
                graphics.draw(inner);
            }
            if (style.getBorderLineColor(realizer) != null) {
                graphics.setColor(style.getBorderLineColor(realizer));
                graphics.setStroke(style.getBorderLineType(realizer));
                graphics.draw(box);
            }
        }
    }
}
