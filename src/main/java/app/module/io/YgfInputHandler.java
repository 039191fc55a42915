package app.module.io;

import app.export.YgfFormat;

/**
 * Reads a graph in YGF.
 */
public class YgfInputHandler extends IoModule {

	public YgfInputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("YGF Input", "Reads a graph in YGF", MODE_READ, new YgfFormat());
	}
}
