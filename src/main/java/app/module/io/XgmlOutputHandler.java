package app.module.io;

import app.export.XgmlFormat;

/**
 * Writes the graph in XGML.
 */
public class XgmlOutputHandler extends IoModule {

	public XgmlOutputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("XGML Output", "Writes the graph in XGML", MODE_WRITE, new XgmlFormat());
	}
}
