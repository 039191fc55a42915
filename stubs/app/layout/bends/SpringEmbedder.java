// Stand-in part: the basic spring embedder shared by the stand-ins for the organic layouter,
// GRIP and the interactive organic layouter (engine-sized algorithms, see README "Stand-ins").
// Node centres repel each other, and push apart hard when the circles around their boxes (with
// node sizes ignored: their centres) come closer than the node distance; edges pull their end
// centres towards their preferred distance; gravity pulls towards the barycentre. Each step
// moves a node at most the temperature times its stress, less by its inertia (1 = fixed).
package app.layout.bends;

import api.Edge2;
import api.Node2;
import app.layout.LayoutGraph2;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class SpringEmbedder {

    final Node2[] nodes;
    final Edge2[] edges;
    final Map indexOf = new HashMap();
    final double[] x, y, radius, inertia, stress, length;
    double repulsion = 1;
    double attraction = 2;
    double gravity;
    double nodeDistance;
    boolean nodeSizeAware = true;

    /**
     * Reads the nodes and edges of the graph; nodes and edges known to the previous embedder keep
     * its centres and settings, new ones get their place in the graph and the given edge length.
     */
    SpringEmbedder(LayoutGraph2 graph, double preferredEdgeLength, SpringEmbedder previous) {
        nodes = graph.getNodeArray();
        edges = graph.getEdges();
        x = new double[nodes.length];
        y = new double[nodes.length];
        radius = new double[nodes.length];
        inertia = new double[nodes.length];
        stress = new double[nodes.length];
        length = new double[edges.length];
        for (int i = 0; i < nodes.length; i++) {
            indexOf.put(nodes[i], Integer.valueOf(i));
            Integer old = previous == null ? null : (Integer) previous.indexOf.get(nodes[i]);
            double w = graph.getWidth(nodes[i]), h = graph.getHeight(nodes[i]);
            x[i] = old == null ? graph.getX(nodes[i]) + w / 2 : previous.x[old.intValue()];
            y[i] = old == null ? graph.getY(nodes[i]) + h / 2 : previous.y[old.intValue()];
            radius[i] = old == null ? Math.sqrt(w * w + h * h) / 2 : previous.radius[old.intValue()];
            inertia[i] = old == null ? 0 : previous.inertia[old.intValue()];
            stress[i] = old == null ? 1 : previous.stress[old.intValue()];
        }
        Map oldEdges = new HashMap();
        for (int e = 0; previous != null && e < previous.edges.length; e++) {
            oldEdges.put(previous.edges[e], Double.valueOf(previous.length[e]));
        }
        for (int e = 0; e < edges.length; e++) {
            Double old = (Double) oldEdges.get(edges[e]);
            length[e] = old == null ? preferredEdgeLength : old.doubleValue();
        }
    }

    int index(Node2 node) {
        return ((Integer) indexOf.get(node)).intValue();
    }

    /**
     * Puts every movable node at a random place in a square that fits the preferred edge lengths.
     */
    void placeRandomly(Random random) {
        double side = averageLength() * Math.sqrt(nodes.length);
        for (int i = 0; i < nodes.length; i++) {
            if (inertia[i] < 1) {
                x[i] = random.nextDouble() * side;
                y[i] = random.nextDouble() * side;
            }
        }
    }

    /**
     * Moves nodes that sit on the same spot as an earlier node a little apart in a random direction.
     */
    void separateCoincident(Random random) {
        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < i; j++) {
                if (x[i] == x[j] && y[i] == y[j] && inertia[i] < 1) {
                    double angle = random.nextDouble() * 2 * Math.PI;
                    x[i] += Math.cos(angle);
                    y[i] += Math.sin(angle);
                    j = -1;
                }
            }
        }
    }

    private double averageLength() {
        double sum = 0;
        for (int e = 0; e < length.length; e++) {
            sum += length[e];
        }
        return length.length == 0 ? 50 : sum / length.length;
    }

    /**
     * Makes one step and returns the largest distance a node moved.
     */
    double step(double temperature) {
        int n = nodes.length;
        double[] dx = new double[n], dy = new double[n];
        double k = averageLength();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                double vx = x[j] - x[i], vy = y[j] - y[i];
                double d = Math.sqrt(vx * vx + vy * vy);
                if (d < 1e-9) {
                    vx = 1;
                    vy = 0;
                    d = 1;
                }
                double force = 0.05 * repulsion * k * k / Math.max(d, 1);
                double gap = nodeSizeAware ? d - radius[i] - radius[j] : d;
                if (gap < nodeDistance) {
                    force += (nodeDistance - gap) / 2;
                }
                dx[i] -= vx / d * force;
                dy[i] -= vy / d * force;
                dx[j] += vx / d * force;
                dy[j] += vy / d * force;
            }
        }
        for (int e = 0; e < edges.length; e++) {
            int s = index(edges[e].source()), t = index(edges[e].target());
            double vx = x[t] - x[s], vy = y[t] - y[s];
            double d = Math.sqrt(vx * vx + vy * vy);
            if (s == t || d < 1e-9) {
                continue;
            }
            double force = 0.25 * attraction * (d - length[e]);
            dx[s] += vx / d * force;
            dy[s] += vy / d * force;
            dx[t] -= vx / d * force;
            dy[t] -= vy / d * force;
        }
        double cx = 0, cy = 0;
        for (int i = 0; i < n; i++) {
            cx += x[i] / n;
            cy += y[i] / n;
        }
        double maxMove = 0;
        for (int i = 0; i < n; i++) {
            dx[i] += (cx - x[i]) * gravity * 0.01;
            dy[i] += (cy - y[i]) * gravity * 0.01;
            double d = Math.sqrt(dx[i] * dx[i] + dy[i] * dy[i]);
            double move = Math.min(d, temperature * stress[i]) * (1 - Math.min(1, inertia[i]));
            if (d > 0 && move > 0) {
                x[i] += dx[i] / d * move;
                y[i] += dy[i] / d * move;
                maxMove = Math.max(maxMove, move);
            }
        }
        return maxMove;
    }

    /**
     * Writes the centres to the graph.
     */
    void commit(LayoutGraph2 graph) {
        for (int i = 0; i < nodes.length; i++) {
            graph.setLocation(nodes[i], x[i] - graph.getWidth(nodes[i]) / 2, y[i] - graph.getHeight(nodes[i]) / 2);
        }
    }
}
