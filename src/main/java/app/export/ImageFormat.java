package app.export;

import app.navigation.CanvasView;
import app.navigation.GraphView;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An image format: renders the graph into an image through a {@link RenderSettings} with its
 * defaults (the graph bounds plus the margin, at scale 1), then encodes the image.
 */
public abstract class ImageFormat extends GraphFormat {
  protected final boolean opaque;

  /**
   * @param opaque whether the image is painted over the view's background; otherwise the area
   * around the graph stays transparent.
   */
  protected ImageFormat(boolean opaque) {
    this.opaque = opaque;
  }

  protected abstract BufferedImage createImage(int width, int height);

  protected abstract void writeImage(BufferedImage image, OutputStream out) throws IOException;

  public void write(GraphView graph, OutputStream out) throws IOException {
    CanvasView view = new CanvasView(graph);
    BufferedImage image;
    try {
      RenderSettings settings = new RenderSettings();
      settings.setGraph(graph);
      settings.setView(view);
      settings.apply(view);
      view.setOpaque(opaque);
      // Width and height are read only after apply has set the view from the graph bounds and the
      // margin, so apply must come first.
      image = createImage(view.getWidth(), view.getHeight());
      Graphics2D graphics = image.createGraphics();
      try {
        view.print(graphics);
      } finally {
        graphics.dispose();
      }
    } finally {
      // Detaches the view even when rendering fails, so the graph never keeps the temporary view.
      graph.removeView(view);
    }
    // Encoding runs after the view is removed, so an encoder failure leaves the graph as it was.
    writeImage(image, out);
  }

  /**
   * Throws UnsupportedOperationException: images are not read back into graphs.
   */
  public void read(GraphView graph, InputStream in) throws IOException {
    throw new UnsupportedOperationException("Read not supported");
  }
}
