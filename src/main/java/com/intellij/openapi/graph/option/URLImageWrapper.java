/*
 * Pairs an AWT Image with its URL and a flag telling whether there is no image.
 */
package com.intellij.openapi.graph.option;

import java.awt.Image;
import java.net.URL;

public interface URLImageWrapper
{
  Image getImage();

  URL getUrl();

  boolean isNoImage();
}
