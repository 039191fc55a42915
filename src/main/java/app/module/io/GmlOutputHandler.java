package app.module.io;

import app.export.GmlFormat;

/**
 * Writes the graph in GML.
 */
public class GmlOutputHandler extends IoModule {

	public GmlOutputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("GML Output", "Writes the graph in GML", MODE_WRITE, new GmlFormat());
	}
}
