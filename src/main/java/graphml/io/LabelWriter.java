/*
 * Writes a node as id and label attributes, then optional nested elements. It hands the node
 * realizer to a graphics writer and each of the realizer's labels to a label writer. Either writer
 * is set through the constructor or the setters and may be null.
 */
package graphml.io;

import api.Node2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.GraphView;

import java.io.IOException;

public class LabelWriter implements Writer2 {

	private Writer2 graphicsWriter;
	private Writer2 labelWriter;

	/**
	 * With both writers null, write emits only the id and label attributes until the setters
	 * supply writers.
	 */
	public LabelWriter() {
		this(null, null);
	}

	public LabelWriter(Writer2 node_graphics_writer, Writer2 label_writer) {
		this.graphicsWriter = node_graphics_writer;
		this.labelWriter = label_writer;
	}

	/**
	 * The object must be a Node2 whose graph is a GraphView.
	 */
	public void write(Object object, GraphMLWriter writer) throws IOException {
		Node2 n = (Node2) object;
		GraphView view = (GraphView) n.getGraph();
		AbstractNodeRealizer r = view.getNodeRealizerOf(n);

		writer.writeAttribute("id", n.getId());
		writer.writeStringAttribute("label", r.getLabelText());

		// The graphics element appears only when a graphics writer is set, and that writer
		// receives the realizer rather than the node.
		if (graphicsWriter != null) {
			writer.startElement("graphics");
			graphicsWriter.write(r, writer);
			writer.endElement();
		}

		if (labelWriter != null) {
			// Writes one LabelGraphics element per label, for indexes 0 to labelCount minus 1, and
			// none when the count is zero.
			for (int i = 0; i < r.labelCount(); i++) {
				writer.startElement("LabelGraphics");
				labelWriter.write(r.getLabel(i), writer);
				writer.endElement();
			}
		}
	}

	public Writer2 getLabelWriter() {
		return labelWriter;
	}

	public void setLabelWriter(Writer2 labelWriter) {
		this.labelWriter = labelWriter;
	}

	public Writer2 getGraphicsWriter() {
		return graphicsWriter;
	}

	public void setGraphicsWriter(Writer2 graphicsWriter) {
		this.graphicsWriter = graphicsWriter;
	}

	public static int count = 0;
}
