package app.module.io;

/**
 * Writes the graph as a PNG image through javax.imageio.
 */
public class PngImageOutputHandler extends ImageOutputHandler {

	public PngImageOutputHandler() {
		// Not opaque: the background is left out, as PNG keeps transparency.
		super("PNG Image Output", "png", false);
	}
}
