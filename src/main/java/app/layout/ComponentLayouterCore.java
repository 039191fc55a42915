/*
 * Finds the connected components, then lays out one component at a time. For each component it
 * hides every other node with its edges, runs the core layouter and shifts the result to the right
 * of the previous component. A running x offset is the only state carried between components, and
 * everything hidden is unhidden before the next pass.
 */
package app.layout;

import api.Edge2;
import api.EdgeCursor2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Layout stage that lays out each connected component on its own with the core layouter and then
 * puts the components in a row, {@link #setDistance(double) distance} apart.
 */
public class ComponentLayouterCore extends AbstractLayouter2 {

    private double distance = 10;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean canLayout(LayoutGraph2 graph) {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph2 graph) {
        List components = findComponents(graph);
        // An empty graph or a single component is laid out in place, with no shifting.
        if (components.size() <= 1) {
            doLayoutCore(graph);
            return;
        }
        double x = 0;
        for (int i = 0; i < components.size(); i++) {
            NodeList2 component = (NodeList2) components.get(i);
            Set members = new HashSet(component);
            List hiddenNodes = new ArrayList();
            Set hiddenEdges = new HashSet();
            for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
                Node2 node = nc.node();
                if (!members.contains(node)) {
                    for (EdgeCursor2 ec = node.edges(); ec.ok(); ec.next()) {
                        // Edges are gathered while their node is still visible, so that all of
                        // them can be unhidden afterwards; the set keeps an edge between two
                        // hidden nodes only once.
                        hiddenEdges.add(ec.edge());
                    }
                    hiddenNodes.add(node);
                    graph.hideNode(node);
                }
            }
            doLayoutCore(graph);
            Rectangle box = graph.getBoundingBox();
            // Shifts the component, and the bends of the edges inside it, so that its bounding box
            // starts at (x, 0): with the box at (40, 25) and x = 0, nodes move by (-40, -25).
            GraphGeometry.moveNodes(graph, component.nodes(), x - box.x, -box.y);
            // With a box 100 wide and a distance of 10, the next component starts at x = 110.
            x += box.width + distance;
            for (int k = 0; k < hiddenNodes.size(); k++) {
                graph.unhideNode((Node2) hiddenNodes.get(k));
            }
            for (Object edge : hiddenEdges) {
                graph.unhideEdge((Edge2) edge);
            }
        }
    }

    /**
     * Each node not yet seen starts a component. The component grows by appending unseen
     * neighbours while its list is walked, so every node lands in exactly one component.
     */
    private static List findComponents(LayoutGraph2 graph) {
        List components = new ArrayList();
        Set seen = new HashSet();
        for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
            if (seen.add(nc.node())) {
                NodeList2 component = new NodeList2(nc.node());
                for (int i = 0; i < component.size(); i++) {
                    Node2 node = (Node2) component.get(i);
                    for (NodeCursor2 neighbours = node.neighbors(); neighbours.ok(); neighbours.next()) {
                        if (seen.add(neighbours.node())) {
                            component.add(neighbours.node());
                        }
                    }
                }
                components.add(component);
            }
        }
        return components;
    }
}
