package app.module.io;

import app.export.GmlFormat;

/**
 * Reads a graph in GML.
 */
public class GmlInputHandler extends IoModule {

	public GmlInputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("GML Input", "Reads a graph in GML", MODE_READ, new GmlFormat());
	}
}
