package app.module.io;

import app.export.ImageIoFormat;

/**
 * Writes the graph as an image through the javax.imageio writer of a format name.
 */
public class ImageOutputHandler extends IoModule {

	/**
	 * @param opaque whether the image is painted over the view's background, for formats without
	 * transparency
	 */
	public ImageOutputHandler(String name, String formatName, boolean opaque) {
		// Every image handler shares this description; only the name tells them apart.
		super(name, "Writes the graph as an image", MODE_WRITE, new ImageIoFormat(formatName, opaque));
	}
}
