// Stand-in for the encoder behind the JDK's removed com.sun.image.codec.jpeg.JPEGCodec (gone since
// Java 7): encodes through the javax.imageio JPEG writer.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Encodes an image through the javax.imageio JPEG writer found first, at an explicit quality taken
 * from its own Param, 0.75 unless set, then closes the stream it wraps.
 */
class ImageIoJpegEncoder implements JPEGImageEncoder {
  private final OutputStream out;

  ImageIoJpegEncoder(OutputStream out) {
    this.out = out;
  }

  public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
    return new Param();
  }

  public void encode(BufferedImage image, JPEGEncodeParam param) throws IOException {
    ImageWriter writer = (ImageWriter) ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam writeParam = writer.getDefaultWriteParam();
    writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    writeParam.setCompressionQuality(((Param) param).quality);
    ImageOutputStream ios = ImageIO.createImageOutputStream(out);
    try {
      writer.setOutput(ios);
      writer.write(null, new IIOImage(image, null, null), writeParam);
    } finally {
      ios.close();
      writer.dispose();
    }
  }

  private static class Param implements JPEGEncodeParam {
    private float quality = 0.75f;

    public void setQuality(float quality, boolean forceBaseline) {
      this.quality = quality;
    }
  }
}
