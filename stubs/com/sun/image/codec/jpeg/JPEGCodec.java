// Stand-in for the JDK's removed com.sun.image.codec.jpeg.JPEGCodec (gone since Java 7): hands on
// to the javax.imageio JPEG writer.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

  public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
    return new ImageIoJpegEncoder(out);
  }
}
