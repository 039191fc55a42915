package app.module.io;

import app.export.XgmlFormat;

/**
 * Reads a graph in XGML.
 */
public class XgmlInputHandler extends IoModule {

	public XgmlInputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("XGML Input", "Reads a graph in XGML", MODE_READ, new XgmlFormat());
	}
}
