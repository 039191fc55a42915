package app.layout.grouping;

import api.Node2;
import api.NodeList2;
import app.layout.LayoutGraph2;

import java.awt.geom.Rectangle2D;

/**
 * Computes the box a group node gets from the nodes it contains.
 */
public interface CoreGroupBoundsCalculator {

    /**
     * The contents are the nodes the group's box is computed from.
     */
    Rectangle2D calculateBounds(LayoutGraph2 graph, Node2 group, NodeList2 contents);
}
