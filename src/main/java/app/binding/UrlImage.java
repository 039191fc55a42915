package app.binding;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An image value that remembers the URL it was loaded from; a null URL stands for "no image". Two
 * such values are equal when their URLs are.
 */
public class UrlImage {

	private final URL url;
	private final Image image;

	public UrlImage(URL url) {
		this.url = url;
		// A null URL loads nothing, so isNoImage is true.
		this.image = url != null ? new ImageIcon(url).getImage() : null;
	}

	public Image getImage() {
		return image;
	}

	public URL getUrl() {
		return url;
	}

	public boolean isNoImage() {
		return image == null;
	}

	public boolean equals(Object o) {
		// URLs are compared by their string form, so two null URLs are equal and URL.equals, which
		// may resolve host names, is never called.
		return o instanceof UrlImage && Equality.equal(String.valueOf(url), String.valueOf(((UrlImage) o).url));
	}

	public int hashCode() {
		// Hashes the same string form that equals compares.
		return String.valueOf(url).hashCode();
	}
}
