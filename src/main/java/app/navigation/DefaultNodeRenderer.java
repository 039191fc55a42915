package app.navigation;

import java.awt.Graphics2D;

/**
 * The painter of configurable nodes that draws the node's box with its fill and line colors.
 */
public class DefaultNodeRenderer implements GenericNodeRealizer2.PaintDecorator {

    public DefaultNodeRenderer() {
    }

    public void paint(AbstractNodeRealizer realizer, Graphics2D graphics) {
        realizer.paintBox(graphics);
    }

    /**
     * Draws the same full box as paint, so small scales get no cheaper rendering.
     */
    public void paintSloppy(AbstractNodeRealizer realizer, Graphics2D graphics) {
        realizer.paintBox(graphics);
    }
}
