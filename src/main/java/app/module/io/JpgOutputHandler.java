package app.module.io;

import app.export.JpegFormat;

/**
 * Writes the graph as a JPEG image.
 */
public class JpgOutputHandler extends IoModule {

	public JpgOutputHandler() {
		// Each module has its own JpegFormat, so settings stay with it.
		super("JPG Output", "Writes the graph as a JPEG image", MODE_WRITE, new JpegFormat());
	}
}
