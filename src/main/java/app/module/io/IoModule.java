package app.module.io;

import app.binding.BindingContext;
import app.export.GraphFormat;
import app.module.Module;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

/**
 * A module that runs a file format on its context graph: reads the graph from its URL or writes
 * the graph to it.
 */
public abstract class IoModule extends Module {

	/** I/O mode of the modules that read a graph from their URL. */
	public static final byte MODE_READ = 1;
	/** I/O mode of the modules that write the graph to their URL. */
	public static final byte MODE_WRITE = 2;

	private final byte ioMode;
	private final GraphFormat ioHandler;
	private URL url;

	protected IoModule(String name, String description, byte ioMode, GraphFormat ioHandler) {
		super(name, "io", description);
		this.ioMode = ioMode;
		this.ioHandler = ioHandler;
	}

	public byte getIoMode() {
		return ioMode;
	}

	public void setUrl(URL url) {
		this.url = url;
	}

	public URL getUrl() {
		return url;
	}

	/**
	 * The format this module runs; settings made on it apply to the next run.
	 */
	public GraphFormat getIoHandler() {
		return ioHandler;
	}

	/**
	 * The file option names the file to read or write when the module is run from a menu; left
	 * empty, the URL set on the module is used.
	 */
	protected BindingContext createOptions() {
		BindingContext options = new BindingContext(getName());
		options.addFile("FILE", "");
		return options;
	}

	protected void onInit() {
		String file = getOptions().getString("FILE");
		// An empty FILE option keeps the URL set on the module; a path replaces that URL on every
		// init.
		if (file != null && file.length() > 0) {
			try {
				// A relative path becomes an absolute file URL under the working directory.
				url = new File(file).toURI().toURL();
			} catch (IOException e) {
				// A malformed URL is an IOException; it is rethrown unchecked because onInit
				// declares no checked exceptions.
				throw new UncheckedIOException(e);
			}
		}
	}

	protected void runBody() {
		try {
			// Any mode other than MODE_READ writes.
			if (ioMode == MODE_READ) {
				// With no FILE option and no URL set, url is null and this throws a
				// NullPointerException.
				InputStream in = url.openStream();
				try {
					ioHandler.read(getContext(), in);
				} finally {
					// The stream is closed even when read throws.
					in.close();
				}
			} else {
				OutputStream out = openOutput();
				try {
					ioHandler.write(getContext(), out);
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			// IOExceptions are rethrown unchecked because runBody declares no checked exceptions.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A file URL is written as a file; other URLs through their connection.
	 */
	private OutputStream openOutput() throws IOException {
		// A FileOutputStream is used because connections to file: URLs take no output.
		if ("file".equals(url.getProtocol())) {
			try {
				return new FileOutputStream(new File(url.toURI()));
			} catch (URISyntaxException e) {
				// Turned into an IOException so it goes the same way as other I/O failures.
				throw new IOException(e.getMessage(), e);
			}
		}
		URLConnection connection = url.openConnection();
		// Must come before getOutputStream, or the connection refuses output.
		connection.setDoOutput(true);
		return connection.getOutputStream();
	}
}
