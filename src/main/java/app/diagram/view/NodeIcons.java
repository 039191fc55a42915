/*
 * Two shared 12-by-12 icons draw a white square with a black border and a horizontal bar;
 * NORMAL_ICON adds a vertical bar to form a plus, and SELECTED_ICON stays a minus.
 */
package app.diagram.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/**
 * The state icons of group nodes: a plus box for a collapsed group, a minus box for an open one.
 */
public final class NodeIcons {
    public static final Icon NORMAL_ICON = new StateIcon(true);
    public static final Icon SELECTED_ICON = new StateIcon(false);

    private NodeIcons() {
    }

    private static final class StateIcon implements Icon {
        private static final int SIZE = 12;
        private final boolean plus;

        StateIcon(boolean plus) {
            this.plus = plus;
        }

        public void paintIcon(Component component, Graphics graphics, int x, int y) {
            graphics.setColor(Color.white);
            graphics.fillRect(x, y, SIZE, SIZE);
            graphics.setColor(Color.black);
            // drawRect covers width + 1 pixels, so SIZE - 1 keeps the border inside the 12-pixel
            // square.
            graphics.drawRect(x, y, SIZE - 1, SIZE - 1);
            // With SIZE 12 the bar runs from x + 3 to x + 8 at y + 6; the vertical bar uses the
            // same offsets, so both are centred.
            graphics.drawLine(x + 3, y + SIZE / 2, x + SIZE - 4, y + SIZE / 2);
            if (plus) {
                graphics.drawLine(x + SIZE / 2, y + 3, x + SIZE / 2, y + SIZE - 4);
            }
        }

        public int getIconWidth() {
            return SIZE;
        }

        public int getIconHeight() {
            return SIZE;
        }
    }
}
