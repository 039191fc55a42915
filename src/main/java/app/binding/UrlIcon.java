package app.binding;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An icon value that remembers the URL it was loaded from; a null URL stands for "no icon". Two
 * such values are equal when their URLs are.
 */
public class UrlIcon {

	private final URL url;
	private final Icon icon;

	public UrlIcon(URL url) {
		this.url = url;
		// A null URL loads nothing, so isNoIcon is true.
		this.icon = url != null ? new ImageIcon(url) : null;
	}

	public Icon getIcon() {
		return icon;
	}

	public URL getUrl() {
		return url;
	}

	public boolean isNoIcon() {
		return icon == null;
	}

	public boolean equals(Object o) {
		// URLs are compared by their string form, so two null URLs are equal and URL.equals, which
		// may resolve host names, is never called.
		return o instanceof UrlIcon && Equality.equal(String.valueOf(url), String.valueOf(((UrlIcon) o).url));
	}

	public int hashCode() {
		// Hashes the same string form that equals compares.
		return String.valueOf(url).hashCode();
	}
}
