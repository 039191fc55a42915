// Stand-in for the JDK's removed com.sun.image.codec.jpeg.JPEGImageEncoder (gone since Java 7).
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {

  JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image);

  void encode(BufferedImage image, JPEGEncodeParam param) throws IOException;
}
