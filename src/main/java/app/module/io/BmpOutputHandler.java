package app.module.io;

/**
 * Writes the graph as a BMP image through javax.imageio.
 */
public class BmpOutputHandler extends ImageOutputHandler {

	public BmpOutputHandler() {
		// Opaque: painted over the view's background.
		super("BMP Image Output", "bmp", true);
	}
}
