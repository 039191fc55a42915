package app.module.io;

/**
 * Writes the graph as a GIF image through javax.imageio.
 */
public class GifImageOutputHandler extends ImageOutputHandler {

	public GifImageOutputHandler() {
		// Opaque: painted over the view's background.
		super("GIF Image Output", "gif", true);
	}
}
