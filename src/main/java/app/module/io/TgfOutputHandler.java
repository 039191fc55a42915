package app.module.io;

import app.export.TgfFormat;

/**
 * Writes the graph in the Trivial Graph Format.
 */
public class TgfOutputHandler extends IoModule {

	public TgfOutputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("TGF Output", "Writes the graph in the Trivial Graph Format", MODE_WRITE, new TgfFormat());
	}
}
