package graphml.io;

import api.Edge2;
import api.EdgeCursor2;
import api.NodeCursor2;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;

import java.io.IOException;

/**
 * Writes the contents of a graph section: one node section per node through the node writer, then
 * one edge section per edge with its source and target ids, label, graphics and label graphics.
 */
public class GraphWriter implements Writer2 {

	/**
	 * Node sections are written wholly by this writer pair; edge sections are assembled below.
	 */
	private final Writer2 nodeWriter = new LabelWriter(new NodeGraphicsWriter(), new NodeLabelWriter());
	private final Writer2 edgeGraphicsWriter = new EdgeWriter();
	private final Writer2 edgeLabelWriter = new EdgeLabelWriter();

	public void write(Object object, GraphMLWriter writer) throws IOException {
		GraphView graph = (GraphView) object;
		for (NodeCursor2 nodes = graph.nodes(); nodes.valid(); nodes.next()) {
			writer.beginSection("node");
			nodeWriter.write(nodes.node(), writer);
			writer.endSection();
		}
		for (EdgeCursor2 edges = graph.edges(); edges.valid(); edges.next()) {
			Edge2 edge = edges.edge();
			EdgeRealizer2 realizer = graph.getEdgeRealizerOf(edge);
			writer.beginSection("edge");
			// GraphReader resolves these values against the node sections' id attributes.
			writer.writeAttribute("source", edge.source().getId());
			writer.writeAttribute("target", edge.target().getId());
			// Without labels no label key is written, and the reader leaves the edge label unset.
			if (realizer.labelCount() > 0) {
				writer.writeEscapedAttribute("label", realizer.getLabelText());
			}
			// The graphics section is always written, so the reader always sets the arrows, and a
			// missing arrow key reads as no arrow.
			writer.beginSection("graphics");
			edgeGraphicsWriter.write(realizer, writer);
			writer.endSection();
			// One section per label, in label order, since the reader matches them by index.
			for (int i = 0; i < realizer.labelCount(); i++) {
				writer.beginSection("LabelGraphics");
				edgeLabelWriter.write(realizer.getLabel(i), writer);
				writer.endSection();
			}
			writer.endSection();
		}
	}
}
