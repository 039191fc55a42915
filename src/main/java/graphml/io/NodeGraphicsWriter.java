/*
 * Writes a node realizer's geometry and colors through whichever GraphMLWriter it is handed, so
 * the writer subclass decides how the attributes are encoded.
 */
package graphml.io;

import app.navigation.AbstractNodeRealizer;
import graphml.ColorUtil;

import java.io.IOException;

/**
 * Writes a node realizer's center, size and colors.
 */
public class NodeGraphicsWriter implements Writer2 {

	public void write(Object object, GraphMLWriter writer) throws IOException {
		AbstractNodeRealizer r = (AbstractNodeRealizer) object;
		writer.writeAttribute("x", r.getCenterX());
		writer.writeAttribute("y", r.getCenterY());
		writer.writeAttribute("w", r.getWidth());
		writer.writeAttribute("h", r.getHeight());
		// A null color leaves its attribute out rather than writing an empty value; the outline
		// color is handled the same way.
		if (r.getFillColor() != null) {
			writer.writeStringAttribute("fill", ColorUtil.colorString(r.getFillColor()));
		}
		if (r.getLineColor() != null) {
			writer.writeStringAttribute("outline", ColorUtil.colorString(r.getLineColor()));
		}
	}
}
