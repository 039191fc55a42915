/*
 * A print preview panel: its Swing panel, page format, page grid, zoom commands and extra control
 * components.
 */
package com.intellij.openapi.graph.view;

import java.awt.print.PageFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows the pages a printable prints (inner: app.navigation.PrintPreview).
 */
public interface PrintPreviewPanel
{
  JPanel getJPanel();

  PageFormat getPageFormat();

  void setPageFormat(PageFormat format);

  void setPages(int minPages, int minRows, int minColumns);

  void zoomToFit();

  void zoomToFitWidth();

  void addControlComponent(JComponent component);
}
