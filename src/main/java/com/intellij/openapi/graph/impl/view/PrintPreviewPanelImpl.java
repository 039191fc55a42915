/*
 * Exposes a print preview through the graph view PrintPreviewPanel interface by forwarding each
 * call to the PrintPreview it was built with. That same object is both the GraphBase delegate and
 * the Swing panel, so page format, page counts, zoom and added controls all act on one component.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.PrintPreview;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.PrintPreviewPanel;

import java.awt.print.PageFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PrintPreviewPanelImpl extends GraphBase implements PrintPreviewPanel {
  private final PrintPreview printPreviewDelegate;

  public PrintPreviewPanelImpl(final PrintPreview printPreviewDelegate) {
    super(printPreviewDelegate);
    this.printPreviewDelegate = printPreviewDelegate;
  }


  public JPanel getJPanel() {
    // Returns the delegate itself, which works because PrintPreview is a JPanel; no new panel is
    // created here.
    return printPreviewDelegate;
  }

  public PageFormat getPageFormat() {
    return printPreviewDelegate.getPageFormat();
  }

  public void setPageFormat(final PageFormat format) {
    printPreviewDelegate.setPageFormat(format);
  }

  public void setPages(final int minPages, final int minRows, final int minColumns) {
    printPreviewDelegate.setPages(minPages, minRows, minColumns);
  }

  public void zoomToFit() {
    printPreviewDelegate.zoomToFit();
  }

  public void zoomToFitWidth() {
    printPreviewDelegate.zoomToFitWidth();
  }

  public void addControlComponent(final JComponent component) {
    printPreviewDelegate.addControlComponent(component);
  }
}
