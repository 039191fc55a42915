// Stand-in for the interactive organic layouter (an engine-sized algorithm, see README
// "Stand-ins"). It keeps every setting it is given (the output restriction and enableOnlyCore
// only stored) and runs the basic spring embedder on its own thread: each step moves the computed
// centres at most a temperature that falls with the quality; the thread sleeps when no node moved
// noticeably or maxTime has passed since the last wake-up, until woken up again, and works only
// the working ratio of its time. Structure updates run on the layout thread before its next step;
// with automatic structure updates the thread also syncs when the graph's node or edge count
// changed. The graph changes only when the positions are committed.
package app.layout.bends;

import api.Edge2;
import api.Node2;
import app.geom.DoublePoint;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CoreInteractiveOrganicLayouter implements CoreLayouter {

    private boolean onlyCore;
    private boolean automaticStructureUpdateEnabled;
    private double workingRatio = 1;
    private double preferredEdgeLength = 50;
    private double preferredNodeDistance = 10;
    private long maxTime = 1000;
    private double quality = 0.5;
    private CoreOutputRestriction outputRestriction;
    private final List structureUpdates = new ArrayList();
    private final Random random = new Random(0);
    private LayoutGraph2 graph;
    private SpringEmbedder embedder;
    private Thread thread;
    private volatile boolean stopped = true;
    private volatile boolean sleeping;
    private volatile long lastWakeupTime;

    /**
     * Keeps the layouter to its core algorithm.
     */
    public void enableOnlyCore() {
        onlyCore = true;
    }

    public boolean isAutomaticStructureUpdateEnabled() {
        return automaticStructureUpdateEnabled;
    }

    public void setAutomaticStructureUpdateEnabled(boolean enabled) {
        automaticStructureUpdateEnabled = enabled;
    }

    public boolean canLayout(LayoutGraph2 graph) {
        return true;
    }

    /**
     * Lays the graph out on the calling thread, for at most maxTime, and commits the positions.
     */
    public void doLayout(LayoutGraph2 graph) {
        this.graph = graph;
        syncStructure();
        long end = System.currentTimeMillis() + maxTime;
        while (step() && System.currentTimeMillis() <= end) {
        }
        commitPositions();
    }

    /**
     * Starts the layout thread on the graph and returns it.
     */
    public synchronized Thread startLayout(LayoutGraph2 graph) {
        this.graph = graph;
        syncStructure();
        stopped = false;
        sleeping = false;
        lastWakeupTime = System.currentTimeMillis();
        thread = new Thread(new Runnable() {
            public void run() {
                runLayout();
            }
        }, "interactive organic layout");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void runLayout() {
        while (!stopped) {
            synchronized (this) {
                if (sleeping) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        stopped = true;
                    }
                    continue;
                }
            }
            long start = System.currentTimeMillis();
            boolean moving = step();
            long now = System.currentTimeMillis();
            if (!moving || now - lastWakeupTime > maxTime) {
                synchronized (this) {
                    sleeping = structureUpdates.isEmpty();
                }
            }
            long pause = (long) ((now - start) * (1 - workingRatio) / Math.max(workingRatio, 0.01));
            if (pause > 0) {
                try {
                    Thread.sleep(pause);
                } catch (InterruptedException e) {
                    stopped = true;
                }
            }
        }
    }

    /**
     * Runs the pending structure updates, then one step; tells whether a node moved noticeably.
     */
    private boolean step() {
        List updates;
        synchronized (this) {
            updates = new ArrayList(structureUpdates);
            structureUpdates.clear();
        }
        for (int i = 0; i < updates.size(); i++) {
            ((Runnable) updates.get(i)).run();
        }
        synchronized (this) {
            if (automaticStructureUpdateEnabled
                    && (graph.nodeCount() != embedder.nodes.length || graph.edgeCount() != embedder.edges.length)) {
                syncStructure();
            }
            return embedder.step(5 + 45 * (1 - quality)) > 0.05;
        }
    }

    /**
     * Writes the computed centres to the graph.
     */
    public synchronized void commitPositions() {
        embedder.commit(graph);
    }

    /**
     * Moves every node the fraction lambda of the way to its computed centre, but at most max,
     * and returns the largest move.
     */
    public synchronized double commitPositionsSmoothly(double lambda, double max) {
        double largest = 0;
        for (int i = 0; i < embedder.nodes.length; i++) {
            Node2 node = embedder.nodes[i];
            DoublePoint center = graph.getCenter(node);
            double dx = embedder.x[i] - center.x, dy = embedder.y[i] - center.y;
            double distance = Math.sqrt(dx * dx + dy * dy);
            double move = Math.min(distance * lambda, max);
            if (move > 0) {
                graph.setLocation(node, graph.getX(node) + dx / distance * move, graph.getY(node) + dy / distance * move);
                largest = Math.max(largest, move);
            }
        }
        return largest;
    }

    public synchronized void wakeUp() {
        sleeping = false;
        lastWakeupTime = System.currentTimeMillis();
        notifyAll();
    }

    public long getLastWakeupTime() {
        return lastWakeupTime;
    }

    public synchronized void addStructureUpdate(Runnable update) {
        structureUpdates.add(update);
        wakeUp();
    }

    public synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    /**
     * Stops the layout thread and waits until it has ended.
     */
    public void stopAndWait() {
        stop();
        Thread running = thread;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public boolean isRunning() {
        return !stopped && !sleeping;
    }

    public double getWorkingRatio() {
        return workingRatio;
    }

    public void setWorkingRatio(double workingRatio) {
        this.workingRatio = workingRatio;
    }

    /**
     * Sets the preferred length of the edges the layouter does not know yet.
     */
    public void setPreferredEdgeLength(double length) {
        preferredEdgeLength = length;
    }

    public synchronized void setPreferredEdgeLength(Edge2 edge, double length) {
        for (int e = 0; e < embedder.edges.length; e++) {
            if (embedder.edges[e] == edge) {
                embedder.length[e] = length;
            }
        }
        wakeUp();
    }

    public synchronized void setPreferredNodeDistance(double distance) {
        preferredNodeDistance = distance;
        if (embedder != null) {
            embedder.nodeDistance = distance;
        }
    }

    public synchronized void setInertia(Node2 node, double inertia) {
        embedder.inertia[embedder.index(node)] = inertia;
    }

    public synchronized void setRadius(Node2 node, double radius) {
        embedder.radius[embedder.index(node)] = radius;
        wakeUp();
    }

    public synchronized void setStress(Node2 node, double stress) {
        embedder.stress[embedder.index(node)] = stress;
        wakeUp();
    }

    public synchronized double getStress(Node2 node) {
        return embedder.stress[embedder.index(node)];
    }

    public synchronized void setCenter(Node2 node, double x, double y) {
        setCenterX(node, x);
        setCenterY(node, y);
    }

    public synchronized void setCenterX(Node2 node, double x) {
        embedder.x[embedder.index(node)] = x;
        wakeUp();
    }

    public synchronized void setCenterY(Node2 node, double y) {
        embedder.y[embedder.index(node)] = y;
        wakeUp();
    }

    public synchronized DoublePoint getCenter(Node2 node) {
        return new DoublePoint(getCenterX(node), getCenterY(node));
    }

    public synchronized double getCenterX(Node2 node) {
        return embedder.x[embedder.index(node)];
    }

    public synchronized double getCenterY(Node2 node) {
        return embedder.y[embedder.index(node)];
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public double getQuality() {
        return quality;
    }

    public void setQuality(double quality) {
        this.quality = quality;
    }

    /**
     * Takes over the nodes and edges the graph has now; known ones keep their computed centres
     * and settings.
     */
    public synchronized void syncStructure() {
        embedder = new SpringEmbedder(graph, preferredEdgeLength, embedder);
        embedder.nodeDistance = preferredNodeDistance;
        embedder.separateCoincident(random);
        wakeUp();
    }

    public CoreOutputRestriction getOutputRestriction() {
        return outputRestriction;
    }

    public void setOutputRestriction(CoreOutputRestriction outputRestriction) {
        this.outputRestriction = outputRestriction;
    }
}
