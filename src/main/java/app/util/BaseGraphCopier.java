/*
 * Copies a graph in four fixed steps: preCopy, then every source node, then every source edge,
 * then postCopy with the two maps from original to copy. The node map built in the node step is
 * what the edge step uses to find each edge's new ends. Each step is a protected hook that by
 * default hands off to the factory, so a subclass can replace one step and keep the rest. When the
 * factory returns null for a node, that node is left out, and so is every edge that touches it.
 */
package app.util;

import api.Edge2;
import api.EdgeCursor2;
import api.Graph2;
import api.Node2;
import api.NodeCursor2;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the nodes and edges of one graph into another, each through a {@link CopyFactory}.
 * Subclasses choose which elements to copy by overriding {@link #getSourceNodes(Graph2)} and
 * {@link #getSourceEdges(Graph2)}; an edge is copied only when both its ends were copied.
 */
public class BaseGraphCopier {

	/**
	 * Makes the copies of one graph type.
	 */
	public interface CopyFactory {

		Node2 copyNode(Graph2 target, Node2 node);

		Edge2 copyEdge(Graph2 target, Node2 newSource, Node2 newTarget, Edge2 edge);

		Graph2 createGraph();

		void preCopyGraphData(Graph2 source, Graph2 target);

		void postCopyGraphData(Graph2 source, Graph2 target, Map nodeMap, Map edgeMap);
	}

	/**
	 * One factory serves every call to copy on this copier.
	 */
	private final CopyFactory copyFactory;

	public BaseGraphCopier(CopyFactory copyFactory) {
		this.copyFactory = copyFactory;
	}

	public CopyFactory getCopyFactory() {
		return copyFactory;
	}

	/**
	 * Copies source's elements into target.
	 */
	public void copy(Graph2 source, Graph2 target) {
		CopyFactory factory = copyFactory;
		preCopy(factory, source, target);
		Map nodeMap = newNodeMap();
		for (NodeCursor2 nodes = getSourceNodes(source); nodes.ok(); nodes.next()) {
			Node2 node = nodes.node();
			Node2 copy = createNodeCopy(factory, target, node);
			if (copy != null) {
				// Only copied nodes enter the map, so a later lookup for a node the factory
				// skipped returns null.
				nodeMap.put(node, copy);
			}
		}
		Map edgeMap = newEdgeMap();
		for (EdgeCursor2 edges = getSourceEdges(source); edges.ok(); edges.next()) {
			Edge2 edge = edges.edge();
			Node2 newSource = (Node2) nodeMap.get(edge.source());
			Node2 newTarget = (Node2) nodeMap.get(edge.target());
			// For example, if an edge runs from a to b and only a was copied, newTarget is null
			// and the edge is skipped without reaching the factory or the edge map.
			if (newSource != null && newTarget != null) {
				Edge2 copy = createEdgeCopy(factory, target, newSource, newTarget, edge);
				if (copy != null) {
					edgeMap.put(edge, copy);
				}
			}
		}
		// Both maps are keyed by the source elements, so the factory can carry data over from each
		// original to its copy.
		postCopy(factory, source, target, nodeMap, edgeMap);
	}

	protected NodeCursor2 getSourceNodes(Graph2 graph) {
		return graph.nodes();
	}

	protected EdgeCursor2 getSourceEdges(Graph2 graph) {
		return graph.edges();
	}

	protected void preCopy(CopyFactory factory, Graph2 source, Graph2 target) {
		factory.preCopyGraphData(source, target);
	}

	protected Map newNodeMap() {
		// A HashMap compares source nodes and edges by their own equals and hashCode.
		return new HashMap();
	}

	protected Map newEdgeMap() {
		return new HashMap();
	}

	protected Node2 createNodeCopy(CopyFactory factory, Graph2 target, Node2 node) {
		return factory.copyNode(target, node);
	}

	protected Edge2 createEdgeCopy(CopyFactory factory, Graph2 target, Node2 newSource,
			Node2 newTarget, Edge2 edge) {
		return factory.copyEdge(target, newSource, newTarget, edge);
	}

	protected void postCopy(CopyFactory factory, Graph2 source, Graph2 target, Map nodeMap,
			Map edgeMap) {
		factory.postCopyGraphData(source, target, nodeMap, edgeMap);
	}
}
