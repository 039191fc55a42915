/*
 * Prints a graph view as a poster of rows by columns of pages. Scaling and clipping are chosen by
 * byte codes, with a scaling factor and an optional custom clip rectangle. Each page may carry a
 * title and a footer drawable, each given a PrintContext that tells the current row, column and
 * page number. Rendering hints can be set for the printed output.
 */
package com.intellij.openapi.graph.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

/**
 * Prints a graph view as a poster of pages (inner: app.navigation.Printer).
 */
public interface Graph2DPrinter
{
  void setPrintPosterCoords(boolean b);

  boolean getPrintPosterCoords();

  void setCenterContentsOnPageEnabled(boolean b);

  boolean isCenterContentsOnPageEnabled();

  /**
   * Poster rows and columns set how many pages high and wide the print is, read back through
   * getPosterRows and getPosterColumns.
   */
  void setPosterRows(int i);

  void setPosterColumns(int i);

  int getPosterRows();

  int getPosterColumns();

  void setClipType(byte b);

  byte getClipType();

  void setScalingFactor(double v);

  double getScalingFactor();

  void setScalingType(byte b);

  byte getScalingType();

  void setCustomClip(Rectangle2D rectangle2D);

  Rectangle2D getCustomClip();

  /**
   * Has the same parameters and checked exception as java.awt.print.Printable.print: the page
   * graphics, its page format and a page index.
   */
  int print(Graphics graphics, PageFormat pageFormat, int i) throws PrinterException;

  Dimension getFixedScalingPosterDimension(PageFormat pageFormat);

  void setTitleDrawable(TitleDrawable titleDrawable);

  TitleDrawable getTitleDrawable();

  void setFooterDrawable(FooterDrawable footerDrawable);

  FooterDrawable getFooterDrawable();

  void setRenderingHints(RenderingHints renderingHints);

  RenderingHints getRenderingHints();

  /**
   * Drawn at the top of each page (inner: app.navigation.Printer.Title).
   */
  interface TitleDrawable
  {
    void paint(Graphics2D graphics2D);

    Rectangle getBounds();

    /**
     * Receives the PrintContext of the page being printed.
     */
    void setContext(PrintContext printContext);
  }

  /**
   * Drawn at the bottom of each page (inner: app.navigation.Printer.Footer).
   */
  interface FooterDrawable
  {
    void paint(Graphics2D graphics2D);

    Rectangle getBounds();

    void setContext(PrintContext printContext);
  }

  /**
   * A title bar with a text (inner: app.navigation.Printer.DefaultTitle).
   */
  interface DefaultTitleDrawable extends TitleDrawable
  {
    Font getFont();

    void setFont(Font font);

    /**
     * Besides setContext, the default title exposes its context through its own getter and setter.
     */
    PrintContext getPrintContext();

    void setPrintContext(PrintContext printContext);

    String getText();

    void setText(String s);

    Color getTextColor();

    void setTextColor(Color color);

    Color getTitleBarColor();

    void setTitleBarColor(Color color);
  }

  /**
   * A footer bar with a text (inner: app.navigation.Printer.DefaultFooter).
   */
  interface DefaultFooterDrawable extends FooterDrawable
  {
    Font getFont();

    void setFont(Font font);

    PrintContext getPrintContext();

    void setPrintContext(PrintContext printContext);

    String getText();

    void setText(String s);

    Color getTextColor();

    void setTextColor(Color color);

    Color getFooterColor();

    void setFooterColor(Color color);
  }

  /**
   * The page being printed (inner: app.navigation.Printer.Context).
   */
  interface PrintContext
  {
    /**
     * Current column and row place the page within the poster grid, whose size comes from
     * getPosterColumns and getPosterRows.
     */
    int getCurrentColumn();

    int getCurrentPageNumber();

    int getCurrentRow();

    Graphics2D getGraphics2D();

    PageFormat getPageFormat();

    int getPosterColumns();

    int getPosterRows();
  }
}
