/*
 * Write-mode I/O module that hands the context graph to an XmlGraphReader for output.
 */
package app.module.io;

import app.export.XmlGraphReader;

/**
 * Writes the graph in GraphML.
 */
public class GraphMlOutputHandler extends IoModule {

	public GraphMlOutputHandler() {
		super("GraphML Output", "Writes the graph in GraphML", MODE_WRITE, new XmlGraphReader());
	}
}
