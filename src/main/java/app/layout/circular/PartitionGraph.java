/*
 * Builds a coarser graph over an input graph, where each node stands for a group of input nodes
 * and each edge bundles the input edges that run between two groups. setStyle chooses how groups
 * are formed: by keys that GroupFinder assigns, by edge components of the input graph, or by a
 * data provider registered under CUSTOM_GROUPS_KEY. It then fills the shared maps in a fixed
 * order: representatives from input nodes to group nodes, member lists per group node, edge
 * bundles per edge, boundary members, temporary input edges, per-group inner edges and finally the
 * root. prepare, finish, prepareNode and releaseNode delegate to a GraphPatcher that setStyle
 * creates, so setStyle must run before them. cleanup removes the temporary edges and disposes the
 * maps held on the input graph.
 */
package app.layout.circular;

import app.algo.Trees;
import app.flow.BreadthFirst;
import app.flow.Connectivity;
import app.flow.GroupFinder;
import app.flow.PathFinder;
import app.flow.SpanningTrees;
import api.CutCallback;
import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import api.ValueMap;
import app.layout.GraphBase;
import app.util.BendRecorder;
import app.util.DataFactory;
import app.util.GraphPatcher;
import app.util.Trace;

import java.util.Comparator;
import java.util.Hashtable;

class PartitionGraph extends GraphBase {

  /**
   * Maps each node of this graph to the NodeList2 of input nodes it stands for.
   */
  private ValueMap groupsByNode;
  /**
   * Created on the input graph by setStyle; maps each input node to the node of this graph whose
   * group contains it.
   */
  private ValueMap representatives;

  private CutCallback edgeOrder;

  private GraphPatcher helper;

  static final byte STYLE_NONE = 0;
  static final byte STYLE_SINGLE_CYCLE = 1;
  static final byte STYLE_CUSTOM = 2;

  /**
   * setStyle reads the input graph's data provider under this key when style is STYLE_CUSTOM.
   */
  static final Object CUSTOM_GROUPS_KEY = "y.layout.circular.CircularLayouter.CIRCULAR_CUSTOM_GROUPS_DPKEY";

  private BendRecorder childOrder;
  private Node2 root;
  byte style;

  private ValueMap marked;
  /**
   * Per group node, only those members that are an end of some bundled input edge; filled by
   * initializeMarks.
   */
  private ValueMap nodeGroups;

  /**
   * Per group node, the input edges whose source and target both lie in that group; filled by
   * groupEdgesByComponent.
   */
  private ValueMap nodeEdges;

  private Graph2 graph;

  /**
   * Maps each edge of this graph to the EdgeList2 of input edges it bundles.
   */
  private CutCallback edgeGroups;
  byte mode;

  /**
   * Input-graph edges added by initializeRoot, used as a set so that removeTempEdges can delete
   * exactly these.
   */
  private Hashtable tempEdges;

  /**
   * Edges of this graph left out of the minimum spanning tree in buildSpanningTree.
   */
  private EdgeList2 nonTreeEdges;

  /**
   * groupsByNode and edgeGroups live on this graph, while representatives is created later on the
   * input graph.
   */
  public PartitionGraph(Graph2 gr) {
    graph = gr;
    groupsByNode = createNodeMap();
    edgeGroups = createEdgeMap();
  }

  NodeList2 getGroup(Node2 n) {
    return (NodeList2) groupsByNode.get(n);
  }

  void setGroup(Node2 n, NodeList2 list) {
    groupsByNode.set(n, list);
  }

  NodeList2 getNodeGroup(Node2 n) {
    return (NodeList2) nodeGroups.get(n);
  }

  /**
   * Must run after setStyle has filled groupsByNode; calling it again reuses the existing
   * nodeEdges map.
   */
  public void groupEdgesByComponent() {
    if (nodeEdges == null) {
      nodeEdges = createNodeMap();
    }

    Graph2 g = graph;

    // Indexed by input node index; 0 means no group stamped yet, which is why comp starts at 1.
    int idx[] = new int[g.nodeCount() + 1];
    int comp = 1;

    // collects, per group node, the original edges that stay inside its group
    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next(), comp++) {
      NodeList2 group = getGroup(nc.node());

      // Each group gets a fresh stamp, so stale stamps left by earlier groups never equal c and
      // cannot pull in edges that leave the group.
      for (NodeCursor2 ncg = group.nodes(); ncg.ok(); ncg.next()) {
        idx[ncg.node().index()] = comp;
      }

      EdgeList2 edges = new EdgeList2();
      for (NodeCursor2 ncg = group.nodes(); ncg.ok(); ncg.next()) {
        Node2 n = ncg.node();
        int c = idx[n.index()];

        // Only out-edges are scanned, so each inner edge is collected once, from its source.
        for (EdgeCursor2 ec = n.outEdges(); ec.ok(); ec.next()) {
          Edge2 e = ec.edge();
          if (idx[e.target().index()] == c)
            edges.addLast(e);
        }
      }
      nodeEdges.set(nc.node(), edges);
    }
  }

  /**
   * Walks every bundled input edge and files each end under its representative's list; the marked
   * map keeps any input node from being added twice, even when it ends several bundles. Input
   * nodes that end no bundled edge stay out of every list.
   */
  void initializeMarks() {
    nodeGroups = createNodeMap();
    marked = graph.createNodeMap();

    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 n = nc.node();
      nodeGroups.set(n, new NodeList2());
    }

    for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) {
      Edge2 e = ec.edge();
      EdgeList2 edges = getEdgeGroup(e);
      for (EdgeCursor2 e2List = edges.edges(); e2List.ok(); e2List.next()) {
        Edge2 e2 = e2List.edge();
        Node2 s = e2.source();
        Node2 t = e2.target();

        if (!marked.getBool(s)) {
          getNodeGroup((Node2) representatives.get(s)).add(s);
          marked.setBool(s, true);
        }

        if (!marked.getBool(t)) {
          getNodeGroup((Node2) representatives.get(t)).add(t);
          marked.setBool(t, true);
        }
      }
    }
  }

  EdgeList2 getNodeEdges(Node2 n) {
    return (EdgeList2) nodeEdges.get(n);
  }

  EdgeList2 getEdgeGroup(Edge2 e) {
    return (EdgeList2) edgeGroups.get(e);
  }

  void setEdgeGroup(Edge2 e, EdgeList2 list) {
    edgeGroups.set(e, list);
  }

  /**
   * The order of the steps after the switch matters: initializeRoot releases the patcher built
   * from representatives, and initializeRootNode roots this graph at the node chosen by
   * selectRoot.
   */
  public void setStyle(byte mode) {
    style = mode;
    representatives = graph.createNodeMap();

    switch (style) {
      case STYLE_NONE:
        ValueMap cycles = graph.createNodeMap();
        GroupFinder.assignGroups(graph, cycles);
        layout((DataProvider2) cycles);
        graph.disposeNodeMap(cycles);
        break;
      case STYLE_SINGLE_CYCLE:
        processCycles();
        break;
      case STYLE_CUSTOM:
        layout(graph.getDataProvider(CUSTOM_GROUPS_KEY));
        break;
    }

    helper = new GraphPatcher(graph, representatives);
    initializeMarks();
    initializeRoot();
    groupEdgesByComponent();
    initializeRootNode();
  }

  protected void layout(DataProvider2 groups) {
    groupNodesByKey(groups);

    buildSpanningTree();
  }

  /**
   * A group node is created for the first node with a given non-null key and stored in ht. Later
   * nodes with that key join the same list and representative. Edges whose two ends share a
   * representative are dropped, and parallel edges between the same pair are folded into one
   * bundle found through getEdgeTo.
   */
  void groupNodesByKey(DataProvider2 groups) {
    Hashtable ht = new Hashtable();

    // nodes without a key get a group of their own
    for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
      Node2 node = nc.node();
      Object key = groups.get(node);

      if (key == null || !ht.containsKey(key)) {
        Node2 n = createNode();

        if (key != null)
          ht.put(key, n);
        NodeList2 list = new NodeList2();
        groupsByNode.set(n, list);
        list.add(node);

        representatives.set(node, n);
      } else {
        // ht holds group nodes as values, so this is the group node of the key, not a key.
        Object newKey = ht.get(key);
        NodeList2 list = (NodeList2) groupsByNode.get(newKey);
        list.add(node);
        representatives.set(node, newKey);
      }
    }

    for (EdgeCursor2 ec = graph.edges(); ec.ok(); ec.next()) {
      Edge2 edge = ec.edge();
      Node2 s = (Node2) representatives.get(edge.source());
      Node2 t = (Node2) representatives.get(edge.target());

      if (s != t) {
        Edge2 e = s.getEdgeTo(t);

        if (e == null) {
          e = createEdge(s, t);
          EdgeList2 list = new EdgeList2();
          list.add(edge);
          setEdgeGroup(e, list);
        } else {
          getEdgeGroup(e).add(edge);
        }
      }
    }
  }

  /**
   * Weights each edge by the inverse square of its bundle size. A bundle of 1 costs 1.0, a bundle
   * of 3 costs 1/9 and a bundle of 4 costs 1/16, so the minimum spanning tree keeps the heaviest
   * bundles.
   */
  protected void buildSpanningTree() {
    CutCallback callback = createEdgeMap();

    // edges that stand for many original edges get a lower cost
    EdgeCursor2 ec2 = edges();
    for (; ec2.ok(); ec2.next()) {
      Edge2 ed = ec2.edge();
      EdgeList2 list = getEdgeGroup(ed);
      int count = list.size();
      callback.setDouble(ed, 1.0 / (count * count));
    }

    EdgeList2 tree = SpanningTrees.minimum(this, callback);

    // Edge indices of this graph must lie below edgeCount() for this array to cover them.
    boolean[] intree = new boolean[edgeCount()];
    nonTreeEdges = new EdgeList2();
    for (EdgeCursor2 c = tree.edges(); c.ok(); c.next())
      intree[c.edge().index()] = true;

    for (EdgeCursor2 c = edges(); c.ok(); c.next()) {
      Edge2 e = c.edge();
      if (!intree[e.index()]) {
        nonTreeEdges.add(e);
      }
    }

    childOrder = new BendRecorder(this);

    // The edges outside the tree are handed to a BendRecorder over this graph.
    childOrder.record(nonTreeEdges);

    disposeEdgeMap(callback);
  }

  /**
   * Splits the input graph into edge components. Nodes flagged in isNode each get a singleton
   * group. A component that is a single edge between two flagged nodes becomes a direct edge
   * between their groups. Every other component becomes one group of its unflagged end nodes,
   * which may be empty if all its ends are flagged.
   */
  void processCycles() {
    ValueMap isNode = graph.createNodeMap();
    CutCallback index = DataFactory.fromIntArray(new int[graph.edgeCount()]);
    int count = Connectivity.edgeComponents(graph, index, isNode);

    EdgeList2[] sets = Connectivity.toEdgeLists(graph, index, count);

    // Keys are both flagged input nodes and component edge lists, each mapped to the group node
    // created for it.
    Hashtable helper = new Hashtable();
    boolean[] assigned = new boolean[graph.nodeCount()];

    // marked nodes each get a group of their own
    for (NodeCursor2 nc = graph.nodes(); nc.ok(); nc.next()) {
      Node2 n = nc.node();
      if (isNode.getBool(n)) {
        Node2 n2 = createNode();
        NodeList2 nl = new NodeList2();
        nl.add(n);
        groupsByNode.set(n2, nl);
        helper.put(n, n2);
        representatives.set(n, n2);
      }
    }

    // A single-edge component between two flagged nodes skips the group creation below, so helper
    // holds no entry for its list.
    for (int i = 0; i < sets.length; i++) {
      EdgeList2 eList = sets[i];
      int size = eList.size();

      if (size == 1) {
        Edge2 e = eList.firstEdge();
        if (isNode.getBool(e.source()) && isNode.getBool(e.target())) {
          Edge2 edge = createEdge((Node2) helper.get(e.source()), (Node2) helper.get(e.target()));
          EdgeList2 list = new EdgeList2();
          list.add(e);
          setEdgeGroup(edge, list);
          continue;
        }
      }

      Node2 n = createNode();
      NodeList2 nl = new NodeList2();
      for (EdgeCursor2 ec = eList.edges(); ec.ok(); ec.next()) {
        Edge2 e = ec.edge();
        Node2 f = e.source();

        // assigned keeps an unflagged node that ends edges of several components in the group of
        // the first component that reaches it.
        if (!assigned[f.index()]) {
          if (!isNode.getBool(f)) {
            nl.add(f);
            assigned[f.index()] = true;
            representatives.set(f, n);
          }
        }
        f = e.target();
        if (!assigned[f.index()]) {
          if (!isNode.getBool(f)) {
            nl.add(f);
            assigned[f.index()] = true;
            representatives.set(f, n);
          }
        }
      }

      groupsByNode.set(n, nl);
      helper.put(eList, n);
    }

    // Filled per component just before its links are built, so an identity comparison with list
    // tells whether an edge belongs to the current component.
    EdgeList2[] created = new EdgeList2[graph.countEdges()];
    Node2[] add = new Node2[2];
    // links each component group to the groups of its marked end nodes
    for (int i = 0; i < sets.length; i++) {
      EdgeList2 list = sets[i];

      Node2 newRep = (Node2) helper.get(list);
      if (newRep != null) {
        for (EdgeCursor2 ec = list.edges(); ec.ok(); ec.next()) {
          int index2 = ec.edge().index();
          created[index2] = list;
        }

        for (EdgeCursor2 ec = sets[i].edges(); ec.ok(); ec.next()) {
          Edge2 e = ec.edge();
          add[0] = e.source();
          add[1] = e.target();

          // For each flagged end, links the component's group to the end's singleton group once.
          // The bundle collects the end's edges that lead to unflagged nodes and belong to this
          // component.
          for (int j = 0; j < 2; j++) {
            Node2 node = add[j];
            Node2 rep = (Node2) helper.get(node);
            if (!isNode.getBool(node)) continue;

            if (newRep.getEdgeTo(rep) == null) {
              EdgeList2 eg = new EdgeList2();
              for (EdgeCursor2 ec2 = node.edges(); ec2.ok(); ec2.next()) {
                Edge2 e2 = ec2.edge();
                if (!isNode.getBool(e2.opposite(node))) {
                  final int index2 = e2.index();
                  if (created[index2] == list)
                    eg.add(e2);
                }
              }

              Edge2 nE = createEdge(newRep, rep);
              setEdgeGroup(nE, eg);
            }
          }
        }
      }
    }

    graph.disposeNodeMap(isNode);
  }

  /**
   * In STYLE_SINGLE_CYCLE, a bundle with more than one edge has a target group whose first node is
   * its shared flagged end. The far ends of the bundled edges are chained in bundle order by
   * temporary input edges, skipping pairs already joined by getEdgeTo. For example, bundled edges
   * to a, b and c add a-b and b-c.
   */
  void initializeRoot() {
    tempEdges = new Hashtable();

    if (style == STYLE_SINGLE_CYCLE) {
      for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) {
        Edge2 e = ec.edge();
        EdgeList2 list = getEdgeGroup(e);
        if (list.size() > 1) {
          EdgeCursor2 ec2 = list.edges();
          Node2 from = getGroup(e.target()).firstNode();
          Node2 last = ec2.edge().opposite(from);
          ec2.next();

          // chains the far ends of the bundled edges with temporary edges
          while (ec2.ok()) {
            Node2 n = ec2.edge().opposite(from);

            if (last.getEdgeTo(n) == null) {
              Edge2 newE = graph.createEdge(last, n);
              tempEdges.put(newE, Boolean.TRUE);
            }

            last = n;
            ec2.next();
          }
        }
      }
    }

    helper.release(representatives);
  }

  void dumpGraph() {
    Trace.println("   Nodes " + new NodeList2(graph.nodes()));
    Trace.println("   Edges " + new EdgeList2(graph.edges()));
  }

  /**
   * Deletes only the edges recorded in tempEdges; every other input edge is kept.
   */
  void removeTempEdges() {
    EdgeCursor2 ec = graph.edges();
    while (ec.ok()) {
      if (tempEdges.containsKey(ec.edge()))
        graph.removeEdge(ec.edge());
      ec.next();
    }
  }

  /**
   * Returns the list with the most edges, keeps the first one on a tie, and returns null for an
   * empty array.
   */
  EdgeList2 findLargestGroup(ValueMap begins, EdgeList2[] groups) {
    EdgeList2 max = null;
    int maxl = -1;

    for (int i = 0; i < groups.length; i++) {
      EdgeList2 group = groups[i];
      int s = group.size();
      if (s > maxl) {
        maxl = group.size();
        max = group;
      }
    }
    return max;
  }

  void dumpComponents() {
    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 n = nc.node();
      Trace.print("node " + n + ", subnodes-> [");
      for (NodeCursor2 sn = getGroup(n).nodes(); sn.ok(); sn.next()) {
        Trace.print(" " + sn.node());
      }
      Trace.println("]");
    }

    for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) {
      Edge2 n = ec.edge();
      Trace.print("edge " + n + ", subedges-> [");
      for (EdgeCursor2 sn = getEdgeGroup(n).edges(); sn.ok(); sn.next()) {
        Trace.print(" " + sn.edge());
      }
      Trace.println("]");
    }
  }

  /**
   * Once this has run, representatives is disposed, so getRepresentative has no map to read.
   */
  void cleanup() {
    removeTempEdges();
    graph.disposeNodeMap(representatives);
    graph.disposeNodeMap(marked);
  }

  /**
   * Picks the group node with the most members, keeping the first on a tie; root stays null if
   * this graph has no nodes.
   */
  protected void selectRoot() {
    int max = -1;
    Node2 n = null;

    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 node = nc.node();

      if (getGroup(node).size() > max) {
        n = node;
        max = getGroup(n).size();
      }
    }

    root = n;
  }

  public Node2 getRoot() {
    return root;
  }

  void initializeRootNode() {
    selectRoot();
    Trees.rootAt(this, root);
  }

  /**
   * Sorts adjacent edges by ascending edgeOrder, and edgeOrder is only filled by
   * computeChildOrder, so that must run first.
   */
  void sortEdges() {
    Comparator comp = new Comparator() {
      public int compare(Object edge1, Object edge2) {
        Edge2 a = (Edge2) edge1;
        Edge2 b = (Edge2) edge2;
        int order1 = edgeOrder.getInt(a);
        int order2 = edgeOrder.getInt(b);

        if (order1 > order2)
          return 1;
        else if (order1 < order2)
          return -1;

        return 0;
      }

    };
    sortAdjacentEdges(null, comp);
  }

  private void computeChildOrder() {

    if (!Trees.isRootedTree(this))
      throw new IllegalArgumentException("Graph must be rooted tree!");

    // Maps every non-root node to the node returned first by its parents() cursor.
    ValueMap parentEdge = createNodeMap();

    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 n = nc.node();
      if (n != root)
        parentEdge.set(n, n.parents().node());
    }

    ValueMap subtree = createNodeMap();
    NodeList2 bList = new NodeList2();
    bList.add(root);
    NodeList2[] comps = BreadthFirst.layers(this, bList, subtree);

    NodeList2 nl = new NodeList2(nodes());

    Trace.println("Now calculating child order:");

    childOrder.clear();

    GraphPatcher parentPatcher = new GraphPatcher(this, parentEdge);

    edgeOrder = createEdgeMap();

    ValueMap position = createNodeMap();

    // Visits nodes layer by layer from the root; each visit selects the node through parentPatcher
    // and then reorders the components of this graph as they appear at that moment.
    for (int i = 0; i < comps.length; i++) {
      NodeList2 path = comps[i];

      for (NodeCursor2 nc = path.nodes(); nc.ok(); nc.next()) {
        Node2 n = nc.node();
        parentPatcher.select(n);

        Trace.println("   Visiting node " + n);

        Trace.println("   Current partition ");

        dumpComponents();
        Trace.println("-----------------------------------");

        orderComponents(position);
      }

    }

    parentPatcher.restoreAll();

    childOrder.record(nonTreeEdges);

    // outgoing edges are ordered by the position of their target
    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 n = nc.node();
      Edge2 e = n.firstOutEdge();

      while (e != null) {
        edgeOrder.setInt(e, position.getInt(e.target()));
        e = e.nextOutEdge();
      }
    }

    disposeNodeMap(position);
  }

  /**
   * Positions of one component are offset by wx. wx grows by countNodes() while that component is
   * selected, so the next component's range starts after it.
   */
  private void orderComponents(ValueMap position) {
    ValueMap compmap = createNodeMap();
    int comps = Connectivity.nodeComponents(this, compmap);

    Trace.println("    - Reordering children");

    GraphPatcher helper = new GraphPatcher(this, compmap);

    int wx = 0;

    for (int i = 0; i < comps; i++) {
      helper.select(new Integer(i));

      Trace.println("    - Current Component " + i);
      dumpComponents();
      Trace.println("---------------------------");

      placeAlongPath(position, wx);
      wx += countNodes();
    }

    helper.restoreAll();

    dumpComponents();

    disposeNodeMap(compmap);
  }

  /**
   * Path nodes take slots 0 to size-1. Each other node, in node order, is scored against already
   * placed neighbours: weightL sums their distances to the free left slot and weightR their
   * distances to the free right slot. The node goes to the left slot only if weightL is smaller,
   * so ties go right. For example, with a path of 3, a node next to slot 0 scores 1 against 3 and
   * goes to slot -1, and a node next to slot 2 scores 3 against 1 and goes to slot 3.
   */
  private void placeAlongPath(ValueMap position, int wx) {
    NodeList2 path = PathFinder.toNodeList(PathFinder.findPath(this));

    Trace.log(3, "      - Found path " + path);

    NodeList2 rightNodes = new NodeList2();

    // Both arrays are indexed by node index, so indices must stay below countNodes().
    boolean visi[] = new boolean[countNodes()];
    int pos[] = new int[countNodes()];

    int rightSlot = 0;
    int leftSlot = -1;

    for (NodeCursor2 nc = path.nodes(); nc.ok(); nc.next(), rightSlot++) {
      Node2 m = nc.node();
      visi[m.index()] = true;
      pos[m.index()] = rightSlot;
    }

    rightSlot = path.size();

    // nodes off the path go to the end that is nearer to their placed neighbours
    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 n = nc.node();

      if (visi[n.index()]) continue;

      Trace.log(4, "      - Augmenting node " + n);

      int weightL = 0;
      int weightR = 0;

      for (NodeCursor2 adj = n.neighbors(); adj.ok(); adj.next()) {
        Node2 p = adj.node();
        if (visi[p.index()]) {
          weightL += (pos[p.index()] - leftSlot);
          weightR += (rightSlot - pos[p.index()]);
        }
      }

      Trace.println("       + Weight for front is " + weightL);
      Trace.println("       + Weight for back is " + weightR);

      if (weightL < weightR) {
        pos[n.index()] = leftSlot--;
      } else {
        pos[n.index()] = rightSlot;
        rightSlot++;
      }

      Trace.println("       + Set to position " + pos[n.index()]);
      visi[n.index()] = true;
      Trace.println("       + Free positions at " + leftSlot + " and " + rightSlot);
    }

    for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) {
      Node2 m = nc.node();

      int newOrder = pos[m.index()];
      // Shifts slots so the leftmost used slot becomes wx. With leftSlot ending at -2, slot -1
      // maps to wx and slot 0 to wx+1.
      position.setInt(m, newOrder - leftSlot - 1 + wx);

      Trace.println("      - Current order for " + m + " is " + position.getInt(m));
    }
  }

  public void prepare() {
    helper.prepareAll();
  }

  public void finish() {
    helper.restoreAll();
  }

  public void prepareNode(Node2 n) {
    helper.prepare(n);
  }

  public void releaseNode(Node2 n) {
    helper.release((Object) n);
  }

  /**
   * Gives the group node of an input node; this is valid between setStyle and cleanup.
   */
  public Node2 getRepresentative(Node2 n) {
    return (Node2) representatives.get(n);
  }
}
