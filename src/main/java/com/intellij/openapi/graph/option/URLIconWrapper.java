/*
 * Pairs an Icon with its URL and a flag telling whether there is no icon.
 */
package com.intellij.openapi.graph.option;

import java.net.URL;
import javax.swing.Icon;

public interface URLIconWrapper
{
  Icon getIcon();

  URL getUrl();

  boolean isNoIcon();
}
