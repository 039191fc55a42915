package app.module.io;

import app.export.YgfFormat;

/**
 * Writes the graph in YGF.
 */
public class YgfOutputHandler extends IoModule {

	public YgfOutputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("YGF Output", "Writes the graph in YGF", MODE_WRITE, new YgfFormat());
	}
}
