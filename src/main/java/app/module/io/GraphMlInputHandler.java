package app.module.io;

import app.export.XmlGraphReader;

/**
 * Reads a graph in GraphML.
 */
public class GraphMlInputHandler extends IoModule {

	public GraphMlInputHandler() {
		// Reads through the XmlGraphReader's read method; each module has its own reader.
		super("GraphML Input", "Reads a graph in GraphML", MODE_READ, new XmlGraphReader());
	}
}
