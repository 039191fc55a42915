/*
 * Renders cells of JList and JTable through a single reused opaque JLabel. Each call sets the
 * label's background from the host's selection or normal colour, then prepare picks the content: a
 * NodeIcon for a node realizer, an EdgeIcon for an edge realizer, or the value's text. The icon
 * size is read from width and height when a cell is rendered, so the setters affect only cells
 * rendered afterwards.
 */
package app.binding;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

import app.navigation.AbstractNodeRealizer;
import app.navigation.EdgeRealizer2;
import app.navigation.LineStyle;

/**
 * Shows node and edge realizer values as small previews of the given item size, in lists and
 * tables; other values show as text.
 */
public class RealizerCellRenderer2 implements ListCellRenderer, TableCellRenderer {

	/**
	 * Shared by all cells; prepare sets both icon and text on each call so nothing from the
	 * previous cell remains.
	 */
	private final JLabel label = new JLabel();
	private int width;
	private int height;

	public RealizerCellRenderer2(int width, int height) {
		this.width = width;
		this.height = height;
		// Without opacity the label would not paint the background chosen per cell.
		label.setOpaque(true);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Focus is ignored; only selection changes the look.
		label.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		return prepare(value);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return prepare(value);
	}

	private Component prepare(Object value) {
		// The icon or the text is cleared in each branch so a cell shows either a preview or text,
		// and null shows as empty text.
		if (value instanceof AbstractNodeRealizer) {
			label.setIcon(new NodeIcon((AbstractNodeRealizer) value, width, height));
			label.setText(null);
		} else if (value instanceof EdgeRealizer2) {
			label.setIcon(new EdgeIcon((EdgeRealizer2) value, width, height));
			label.setText(null);
		} else {
			label.setIcon(null);
			label.setText(value == null ? "" : value.toString());
		}
		return label;
	}

	/**
	 * A node realizer painted into the icon box, centred and shrunk to fit.
	 */
	public static class NodeIcon implements Icon {
		private final AbstractNodeRealizer realizer;
		private final int width;
		private final int height;

		public NodeIcon(AbstractNodeRealizer realizer, int width, int height) {
			this.realizer = realizer;
			this.width = width;
			this.height = height;
		}

		public int getIconWidth() {
			return width;
		}

		public int getIconHeight() {
			return height;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// A copy is used so the hint and transforms below stay off the caller's Graphics; it
			// is disposed at the end.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The box less 4 pixels leaves a 2-pixel margin per side; Math.max(1, ...) keeps a
			// zero realizer size from dividing by zero, and the cap of 1 means previews shrink but
			// never grow.
			double scale = Math.min(1, Math.min((width - 4) / Math.max(1, realizer.getWidth()),
					(height - 4) / Math.max(1, realizer.getHeight())));
			// Order matters: move the origin to the box centre, scale there, then shift the
			// realizer's centre onto that origin, so the realizer is centred whatever its
			// coordinates.
			g2.translate(x + width / 2.0, y + height / 2.0);
			g2.scale(scale, scale);
			g2.translate(-realizer.getCenterX(), -realizer.getCenterY());
			realizer.paint(g2);
			g2.dispose();
		}
	}

	/**
	 * An edge realizer's line style, colour and arrows on a horizontal line across the icon box.
	 */
	public static class EdgeIcon implements Icon {
		private final EdgeRealizer2 realizer;
		private final int width;
		private final int height;

		public EdgeIcon(EdgeRealizer2 realizer, int width, int height) {
			this.realizer = realizer;
			this.width = width;
			this.height = height;
		}

		public int getIconWidth() {
			return width;
		}

		public int getIconHeight() {
			return height;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The line runs across the vertical middle, inset 4 pixels from each side.
			double middle = y + height / 2.0;
			double left = x + 4;
			double right = x + width - 4;
			g2.setColor(realizer.getFillColor());
			g2.setStroke(realizer.getLineStyle());
			// Each end is shortened by its arrow's clip length so the line stroke stops where the
			// arrow is drawn.
			g2.draw(new Line2D.Double(left + realizer.getSourceArrow().getClipLength(), middle,
					right - realizer.getTargetArrow().getClipLength(), middle));
			// Arrows use LineStyle.LINE_1 instead of the edge's own style.
			g2.setStroke(LineStyle.LINE_1);
			// The source arrow sits at the left end with direction -1,0 and the target arrow at
			// the right end with direction 1,0.
			realizer.getSourceArrow().paint(g2, left, middle, -1, 0);
			realizer.getTargetArrow().paint(g2, right, middle, 1, 0);
			g2.dispose();
		}
	}
}
