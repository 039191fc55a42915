/*
 * Tests the grouping stages ZoneBuilder and GroupLayoutWrapper on a box graph with a 100 by 100
 * group holding a and b, an outside node c and an edge from a to c, with group flags and parents
 * registered under the GroupKeys keys. core wraps a lambda as the core layouter so each test can
 * record what the stage passes in and move nodes. The checks cover the node count the core sees,
 * which data providers are hidden and brought back, and how the group is refitted around its
 * children afterwards.
 */
package app.layout.grouping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.DataProvider2;
import api.Edge2;
import api.Node2;
import api.ValueMap;
import app.geom.SizeD;
import app.geometry.Insets2;
import app.layout.BoxGraph;
import app.layout.CoreLayouter;
import app.layout.LayoutGraph2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

class GroupingStagesTest {

    private final BoxGraph graph = new BoxGraph();
    private final Node2 group = graph.node(0, 0, 100, 100);
    private final Node2 a = graph.node(10, 10, 20, 20);
    private final Node2 b = graph.node(50, 50, 20, 20);
    private final Node2 c = graph.node(300, 0, 20, 20);
    private final Edge2 inter = graph.createEdge(a, c);
    private final ValueMap groups = graph.createNodeMap();
    private final ValueMap parents = graph.createNodeMap();

    GroupingStagesTest() {
        groups.setBool(group, true);
        parents.set(a, group);
        parents.set(b, group);
        graph.addDataProvider(GroupKeys.groupKey, groups);
        graph.addDataProvider(GroupKeys.parentNodeIdKey, parents);
    }

    /**
     * canLayout always answers true, so no stage can skip the lambda on that account.
     */
    private static CoreLayouter core(Consumer<LayoutGraph2> work) {
        return new CoreLayouter() {
            public boolean canLayout(LayoutGraph2 g) {
                return true;
            }

            public void doLayout(LayoutGraph2 g) {
                work.accept(g);
            }
        };
    }

    @Test
    void fixedGroupMovesWithItsContents() {
        List<Integer> seen = new ArrayList<>();
        ZoneBuilder stage = new ZoneBuilder();
        // The core sees two nodes, and moving the group by 100 in x carries a from 10 to 110 and b
        // from 50 to 150, with y unchanged.
        stage.setCoreLayouter(core(g -> {
            seen.add(g.nodeCount());
            g.setLocation(group, 100, 0);
        }));
        stage.doLayout(graph);

        assertEquals(List.of(2), seen);
        assertEquals(110, graph.getX(a));
        assertEquals(150, graph.getX(b));
        assertEquals(50, graph.getY(b));
        assertSame(a, inter.source());
        assertSame(c, inter.target());
        // After the layout the group map is found under NODE_CONSTRAINT.
        assertSame(groups, graph.getDataProvider(GroupKeys.NODE_CONSTRAINT));
    }

    @Test
    void groupNodesAreHiddenDuringTheCoreLayout() {
        List<Object> seen = new ArrayList<>();
        // The core is expected to see only the three plain nodes, with no NODE_CONSTRAINT or
        // GROUP_BOUNDS provider.
        GroupLayoutWrapper stage = new GroupLayoutWrapper(core(g -> {
            seen.add(g.nodeCount());
            seen.add(g.getDataProvider(GroupKeys.NODE_CONSTRAINT));
            seen.add(g.getDataProvider(GroupKeys.GROUP_BOUNDS));
            g.setLocation(b, 200, 200);
        }));
        stage.doLayout(graph);

        assertEquals(3, seen.get(0));
        assertNull(seen.get(1));
        assertNull(seen.get(2));
        assertEquals(4, graph.nodeCount());
        assertSame(groups, graph.getDataProvider(GroupKeys.NODE_CONSTRAINT));
        assertSame(parents, graph.getDataProvider(GroupKeys.GROUP_BOUNDS));
        // the group node is fitted around its children again
        assertEquals(10, graph.getX(group));
        // a spans x 10 to 30 and b, moved to 200, spans 200 to 220, so the fitted group runs from
        // 10 to 220 with no insets added.
        assertEquals(220, graph.getX(group) + graph.getWidth(group));
    }

    @Test
    void restoreLayoutFitsTheGroupsLikeDoLayout() {
        GroupLayoutWrapper stage = new GroupLayoutWrapper();
        // prepareLayout and restoreLayout, called directly with a child moved in between, give the
        // same fit as doLayout.
        stage.prepareLayout(graph);
        graph.setLocation(b, 200, 200);
        stage.restoreLayout(graph);

        assertSame(groups, graph.getDataProvider(GroupKeys.NODE_CONSTRAINT));
        assertEquals(10, graph.getX(group));
        assertEquals(220, graph.getX(group) + graph.getWidth(group));
    }

    @Test
    void groupFittingAddsTheInsetsAndKeepsTheMinimumSize() {
        ValueMap insets = graph.createNodeMap(), minimumSizes = graph.createNodeMap();
        insets.set(group, new Insets2(20, 5, 5, 5));
        minimumSizes.set(group, new SizeD(0, 100));
        graph.addDataProvider(GroupKeys.groupNodeInsetsKey, insets);
        graph.addDataProvider(GroupKeys.minimumBoundsKey, minimumSizes);
        new GroupLayoutWrapper(core(g -> { })).doLayout(graph);

        // children box (10,10)-(70,70)
        assertEquals(5, graph.getX(group));
        // Left inset 5 puts x at 10 minus 5 and width at 60 plus 10; top inset 20 puts y at 10
        // minus 20, and the height of 60 plus 25 is raised to the minimum of 100.
        assertEquals(-10, graph.getY(group));
        assertEquals(70, graph.getWidth(group));
        assertEquals(100, graph.getHeight(group));
    }

    @Test
    void trailingModeReroutesOnlyTheRestoredEdges() {
        Edge2 other = graph.createEdge(c, graph.node(400, 200, 20, 20));
        ZoneBuilder stage = new ZoneBuilder();
        stage.setAlignment(ZoneBuilder.MODE_TRAILING);
        stage.setCoreLayouter(core(g -> { }));
        stage.doLayout(graph);

        // In trailing mode the group keeps its 100 by 100 size.
        assertEquals(100, graph.getWidth(group));
        assertEquals(100, graph.getHeight(group));
        assertTrue(graph.isOrthogonal(inter));
        // The edge away from the group keeps its two-point path and is not made orthogonal, while
        // inter, which leaves the group, is.
        assertEquals(2, graph.getPath(other).size());
        assertFalse(graph.isOrthogonal(other));
    }
}
