package app.module.io;

import app.export.ZipGraphMlFormat;

/**
 * Reads a graph in zipped GraphML.
 */
public class ZipGraphMlInputHandler extends IoModule {

	public ZipGraphMlInputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("Zipped GraphML Input", "Reads a graph in zipped GraphML", MODE_READ, new ZipGraphMlFormat());
	}
}
