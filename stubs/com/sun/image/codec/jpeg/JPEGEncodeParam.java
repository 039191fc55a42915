// Stand-in for the JDK's removed com.sun.image.codec.jpeg.JPEGEncodeParam (gone since Java 7).
package com.sun.image.codec.jpeg;

public interface JPEGEncodeParam {

  /**
   * @param quality from 0 to 1, higher is better
   * @param forceBaseline kept for the old signature; the javax.imageio writer always writes
   * baseline JPEG
   */
  void setQuality(float quality, boolean forceBaseline);
}
