package app.module.io;

import app.export.ZipGraphMlFormat;

/**
 * Writes the graph in zipped GraphML.
 */
public class ZipGraphMlOutputHandler extends IoModule {

	public ZipGraphMlOutputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("Zipped GraphML Output", "Writes the graph in zipped GraphML", MODE_WRITE, new ZipGraphMlFormat());
	}
}
