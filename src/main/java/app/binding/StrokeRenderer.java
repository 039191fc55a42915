/*
 * One component serves as the cell renderer for both lists and tables. Each renderer call goes
 * through prepare, which stores the cell's stroke, selection state and colours on this same
 * instance and returns it. Swing then paints it: paintComponent fills the selection background if
 * the cell is selected, then draws an antialiased horizontal line through the middle with the
 * stored stroke. A value that is not a Stroke gives an empty cell, or just the selection fill.
 */
package app.binding;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a stroke value as a horizontal line drawn with that stroke, in lists and tables.
 */
public class StrokeRenderer extends JComponent implements ListCellRenderer, TableCellRenderer {

	private Stroke stroke;
	private boolean selected;
	private Color selectionBackground;

	public StrokeRenderer() {
		// At this preferred size of 60 by 16, paintComponent draws the line at y = 8 from x = 4 to
		// x = 56.
		setPreferredSize(new Dimension(60, 16));
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		return prepare(value, isSelected, list.getSelectionBackground(), list.getForeground());
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		return prepare(value, isSelected, table.getSelectionBackground(), table.getForeground());
	}

	private Component prepare(Object value, boolean isSelected, Color selectionBackground, Color foreground) {
		// Any other value, null included, leaves stroke null, so paintComponent stops after the
		// selection fill.
		this.stroke = value instanceof Stroke ? (Stroke) value : null;
		this.selected = isSelected;
		this.selectionBackground = selectionBackground;
		setForeground(foreground);
		return this;
	}

	protected void paintComponent(Graphics g) {
		if (selected) {
			g.setColor(selectionBackground);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (stroke == null) return;
		// The stroke, colour and hint are set on a copy, so they do not carry over to the Graphics
		// passed in; the copy is disposed after drawing.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getForeground());
		g2.setStroke(stroke);
		int y = getHeight() / 2;
		// The line keeps a 4-pixel margin at each end and spans the current width, not the
		// preferred one.
		g2.drawLine(4, y, getWidth() - 4, y);
		g2.dispose();
	}
}
