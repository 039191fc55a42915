package app.module.io;

import app.export.ImageIoFormat;

/**
 * Writes the graph as a GIF image.
 */
public class GifOutputHandler extends IoModule {

	public GifOutputHandler() {
		// Builds the opaque GIF format itself instead of going through ImageOutputHandler.
		super("GIF Output", "Writes the graph as a GIF image", MODE_WRITE, new ImageIoFormat("gif", true));
	}
}
