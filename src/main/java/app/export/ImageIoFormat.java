package app.export;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * An image format written by the javax.imageio writer of the given format name, e.g. "png",
 * "gif" or "bmp".
 */
public class ImageIoFormat extends ImageFormat {
  private final String formatName;

  /**
   * @param opaque whether the image is painted over the view's background; formats without an
   * alpha channel, like BMP, need this.
   */
  public ImageIoFormat(String formatName, boolean opaque) {
    super(opaque);
    this.formatName = formatName;
  }

  public String getName() {
    // For example, "png" gives "PNG Format"; toUpperCase uses the default locale.
    return formatName.toUpperCase() + " Format";
  }

  public String getExtension() {
    return formatName;
  }

  protected BufferedImage createImage(int width, int height) {
    // There is no alpha channel when opaque, since the whole image is painted over the background.
    return new BufferedImage(width, height, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
  }

  protected void writeImage(BufferedImage image, OutputStream out) throws IOException {
    // ImageIO.write returns false when no writer handles this format name and image type.
    if (!ImageIO.write(image, formatName, out)) {
      throw new IOException("No image writer for " + formatName);
    }
  }
}
