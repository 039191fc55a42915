package app.module.io;

/**
 * Writes the graph as a JPG image through javax.imageio.
 */
public class JpgImageOutputHandler extends ImageOutputHandler {

	public JpgImageOutputHandler() {
		// The javax.imageio writer name is "jpeg"; opaque, as JPEG has no transparency.
		super("JPG Image Output", "jpeg", true);
	}
}
