package graphml.io;

import api.Edge2;
import api.Node2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.Arrow2;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;
import graphml.ColorUtil;

import java.awt.Color;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a graph from the graph section that {@link GraphWriter} writes: nodes with label, center,
 * size and colors, edges with label, color, arrows and the inner points of their line as bends, and
 * the text color of each label.
 */
public class GraphReader {

	/**
	 * Adds the nodes and edges of the root's graph section to the graph.
	 */
	public void read(Section root, GraphView graph) throws IOException {
		// A root without a graph section throws rather than giving an empty graph.
		Section graphSection = root.getSection("graph");
		if (graphSection == null) {
			throw new IOException("no graph section");
		}
		// Ids are compared as text, so an int id 1 and a string "1" match the same node. With
		// duplicate ids the last node wins.
		Map nodesById = new HashMap();
		for (Iterator it = graphSection.getSections("node").iterator(); it.hasNext();) {
			Section section = (Section) it.next();
			Node2 node = graph.createNode();
			nodesById.put(section.getString("id"), node);
			String label = section.getString("label");
			// An empty node label is left unset, but an edge label is set even when empty.
			if (label != null && label.length() > 0) {
				graph.setNodeLabel(node, label);
			}
			Section graphics = section.getSection("graphics");
			AbstractNodeRealizer r = graph.getNodeRealizerOf(node);
			if (graphics != null) {
				// A missing key keeps the realizer's current value.
				r.setSize(graphics.getDouble("w", r.getWidth()), graphics.getDouble("h", r.getHeight()));
				r.setCenter(graphics.getDouble("x", r.getCenterX()), graphics.getDouble("y", r.getCenterY()));
				r.setFillColor(getColor(graphics, "fill", r.getFillColor()));
				r.setLineColor(getColor(graphics, "outline", r.getLineColor()));
			}
			List labels = section.getSections("LabelGraphics");
			// Label sections are matched to labels by index. Sections beyond the realizer's label
			// count are ignored.
			for (int i = 0; i < labels.size() && i < r.labelCount(); i++) {
				r.getLabel(i).setTextColor(getColor((Section) labels.get(i), "color", r.getLabel(i).getTextPaint()));
			}
		}
		// All node sections are read before any edge, so an edge may come before its nodes in the
		// file.
		for (Iterator it = graphSection.getSections("edge").iterator(); it.hasNext();) {
			Section section = (Section) it.next();
			Node2 source = (Node2) nodesById.get(section.getString("source"));
			Node2 target = (Node2) nodesById.get(section.getString("target"));
			// An unknown or missing end id aborts the whole read with an IOException.
			if (source == null || target == null) {
				throw new IOException("edge to an unknown node: " + section.getString("source") + " -> "
						+ section.getString("target"));
			}
			Edge2 edge = graph.createEdge(source, target);
			String label = section.getString("label");
			if (label != null) {
				graph.setEdgeLabel(edge, label);
			}
			Section graphics = section.getSection("graphics");
			EdgeRealizer2 r = graph.getEdgeRealizerOf(edge);
			if (graphics != null) {
				r.setFillColor(getColor(graphics, "fill", r.getFillColor()));
				// With a graphics section present, a missing arrow key sets no arrow rather than
				// keeping the realizer's arrow.
				r.setSourceArrow(getArrow(graphics, "sourceArrow"));
				r.setTargetArrow(getArrow(graphics, "targetArrow"));
			}
			List labels = section.getSections("LabelGraphics");
			for (int i = 0; i < labels.size() && i < r.labelCount(); i++) {
				r.getLabel(i).setTextColor(getColor((Section) labels.get(i), "color", r.getLabel(i).getTextPaint()));
			}
			Section line = graphics == null ? null : graphics.getSection("Line");
			if (line != null) {
				List points = line.getSections("point");
				// The first and last points are the end nodes; the ones between are the bends.
				for (int i = 1; i < points.size() - 1; i++) {
					Section point = (Section) points.get(i);
					// A point missing a coordinate is placed at 0 on that axis.
					r.appendBend(point.getDouble("x", 0), point.getDouble("y", 0));
				}
			}
		}
	}

	/**
	 * The color of the key, or the default when it is missing.
	 */
	private static Color getColor(Section section, String key, Color defaultColor) {
		String text = section.getString(key);
		// Malformed color text throws from parseColor.
		return text == null ? defaultColor : ColorUtil.parseColor(text);
	}

	/**
	 * The arrow that {@link EdgeWriter#arrowName} names by the key's value; a missing key, the
	 * default, is no arrow.
	 */
	private static Arrow2 getArrow(Section section, String key) {
		String name = section.getString(key);
		// A missing key gives null, which equals no name, so it ends as NONE, as does an unknown
		// name.
		for (Iterator it = EdgeWriter.arrowNames.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getValue().equals(name)) {
				return (Arrow2) entry.getKey();
			}
		}
		return Arrow2.NONE;
	}
}
