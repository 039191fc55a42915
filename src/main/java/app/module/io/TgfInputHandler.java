package app.module.io;

import app.export.TgfFormat;

/**
 * Reads a graph in the Trivial Graph Format.
 */
public class TgfInputHandler extends IoModule {

	public TgfInputHandler() {
		// Each module has its own format object, so settings stay with it.
		super("TGF Input", "Reads a graph in the Trivial Graph Format", MODE_READ, new TgfFormat());
	}
}
