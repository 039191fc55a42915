/*
 * Adapts the core app.navigation.Printer and its title, footer and print-context helpers to the
 * public Graph2DPrinter API. Each outer and nested class holds one core object in delegee, passes
 * it to GraphBase's constructor and forwards each call to it. Arguments and results whose types
 * differ between the two layers go through GraphBase.unwrap and GraphBase.wrap. AWT values such as
 * Rectangle2D, RenderingHints, Font and Color pass through unchanged. Title and footer decorations
 * are unwrapped to their core forms when set and wrapped again when read, so the core printer only
 * works with core objects.
 */
package com.intellij.openapi.graph.impl.view;

import com.intellij.openapi.graph.impl.GraphBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;

public class Graph2DPrinterImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DPrinter
{
  /**
   * Holds every print setting; this wrapper keeps no fields of its own, so two wrappers around one
   * core printer see each other's changes.
   */
  private final app.navigation.Printer delegee;

  public Graph2DPrinterImpl(final app.navigation.Printer printer)
  {
    super(printer);
    delegee = printer;
  }

  public void setPrintPosterCoords(boolean b)
  {
    delegee.setPrintPosterCoords(b);
  }

  public boolean getPrintPosterCoords()
  {
    return delegee.getPrintPosterCoords();
  }

  public void setCenterContentsOnPageEnabled(boolean b)
  {
    delegee.setCenterContentsOnPageEnabled(b);
  }

  public boolean isCenterContentsOnPageEnabled()
  {
    return delegee.isCenterContentsOnPageEnabled();
  }

  /**
   * Poster rows and columns are passed on without any checks here, so the values accepted are
   * whatever the core printer accepts.
   */
  public void setPosterRows(int i)
  {
    delegee.setPosterRows(i);
  }

  public void setPosterColumns(int i)
  {
    delegee.setPosterColumns(i);
  }

  public int getPosterRows()
  {
    return delegee.getPosterRows();
  }

  public int getPosterColumns()
  {
    return delegee.getPosterColumns();
  }

  /**
   * Clip and scaling types are plain byte codes forwarded as given, so the valid values are those
   * the core printer defines.
   */
  public void setClipType(byte b)
  {
    delegee.setClipType(b);
  }

  public byte getClipType()
  {
    return delegee.getClipType();
  }

  public void setScalingFactor(double v)
  {
    delegee.setScalingFactor(v);
  }

  public double getScalingFactor()
  {
    return delegee.getScalingFactor();
  }

  public void setScalingType(byte b)
  {
    delegee.setScalingType(b);
  }

  public byte getScalingType()
  {
    return delegee.getScalingType();
  }

  /**
   * The rectangle is passed to the core printer as is; this wrapper makes no copy.
   */
  public void setCustomClip(java.awt.geom.Rectangle2D rectangle2D)
  {
    delegee.setCustomClip(rectangle2D);
  }

  public Rectangle2D getCustomClip()
  {
    return delegee.getCustomClip();
  }

  /**
   * Same signature as java.awt.print.Printable.print. The graphics, page format, page index and
   * return code pass straight through, as does any PrinterException the core throws.
   */
  public int print(java.awt.Graphics graphics, java.awt.print.PageFormat pageFormat, int i) throws java.awt.print.PrinterException
  {
    return delegee.print(graphics,pageFormat,i);
  }

  /**
   * The page format is passed unchanged and the result comes straight from the core printer.
   */
  public java.awt.Dimension getFixedScalingPosterDimension(java.awt.print.PageFormat pageFormat)
  {
    return delegee.getFixedScalingPosterDimension(pageFormat);
  }

  public void setTitleDrawable(com.intellij.openapi.graph.view.Graph2DPrinter.TitleDrawable titleDrawable)
  {
    // The API title is unwrapped to the core Printer.Title before it is set, so only objects that
    // GraphBase.unwrap can map to that core type fit here.
    delegee.setTitleDrawable((app.navigation.Printer.Title)GraphBase.unwrap(titleDrawable, app.navigation.Printer.Title.class));
  }

  public com.intellij.openapi.graph.view.Graph2DPrinter.TitleDrawable getTitleDrawable()
  {
    // Wraps the core title back as an API object; TitleDrawable here is the nested interface
    // inherited from Graph2DPrinter.
    return (com.intellij.openapi.graph.view.Graph2DPrinter.TitleDrawable)GraphBase.wrap(delegee.getTitleDrawable(), TitleDrawable.class);
  }

  public void setFooterDrawable(com.intellij.openapi.graph.view.Graph2DPrinter.FooterDrawable footerDrawable)
  {
    // Unwrapped to the core Printer.Footer on the way in, and getFooterDrawable wraps it back as
    // the inherited FooterDrawable type.
    delegee.setFooterDrawable((app.navigation.Printer.Footer) GraphBase.unwrap(footerDrawable, app.navigation.Printer.Footer.class));
  }

  public com.intellij.openapi.graph.view.Graph2DPrinter.FooterDrawable getFooterDrawable()
  {
    return (com.intellij.openapi.graph.view.Graph2DPrinter.FooterDrawable)GraphBase.wrap(delegee.getFooterDrawable(),FooterDrawable.class);
  }

  public void setRenderingHints(java.awt.RenderingHints renderingHints)
  {
    // Rendering hints pass through unconverted because both layers use the AWT type.
    delegee.setRenderingHints(renderingHints);
  }

  public RenderingHints getRenderingHints()
  {
    return delegee.getRenderingHints();
  }

  /**
   * Lets a core Printer.Title be used where the API expects a TitleDrawable. paint and getBounds
   * forward directly, and setContext unwraps the API print context before the core sees it.
   */
  public static class TitleDrawableImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DPrinter.TitleDrawable
  {
    private final app.navigation.Printer.Title delegee;

    public TitleDrawableImpl(final app.navigation.Printer.Title title)
    {
      super(title);
      delegee = title;
    }

    public void paint(java.awt.Graphics2D graphics2D)
    {
      delegee.paint(graphics2D);
    }

    public Rectangle getBounds()
    {
      return delegee.getBounds();
    }

    public void setContext(com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext printContext)
    {
      delegee.setContext((app.navigation.Printer.Context)GraphBase.unwrap(printContext, app.navigation.Printer.Context.class));
    }
  }

  /**
   * Footer counterpart of TitleDrawableImpl around a core Printer.Footer, with the same forwarding
   * and context unwrapping.
   */
  public static class FooterDrawableImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DPrinter.FooterDrawable
  {
    private final app.navigation.Printer.Footer delegee;

    public FooterDrawableImpl(final app.navigation.Printer.Footer footer)
    {
      super(footer);
      delegee = footer;
    }

    public void paint(java.awt.Graphics2D graphics2D)
    {
      delegee.paint(graphics2D);
    }

    public Rectangle getBounds()
    {
      return delegee.getBounds();
    }

    public void setContext(com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext printContext)
    {
      delegee.setContext((app.navigation.Printer.Context)GraphBase.unwrap(printContext, app.navigation.Printer.Context.class));
    }
  }

  /**
   * Wraps the core default footer and adds access to its text, font and colours. Both setContext
   * and setPrintContext unwrap the API context to Printer.Context before forwarding it.
   */
  public static class DefaultFooterDrawableImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DPrinter.DefaultFooterDrawable
  {
    private final app.navigation.Printer.DefaultFooter delegee;

    public DefaultFooterDrawableImpl(final app.navigation.Printer.DefaultFooter defaultFooter)
    {
      super(defaultFooter);
      delegee = defaultFooter;
    }

    public void setContext(com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext printContext)
    {
      delegee.setContext((app.navigation.Printer.Context)GraphBase.unwrap(printContext, app.navigation.Printer.Context.class));
    }

    public void paint(java.awt.Graphics2D graphics2D)
    {
      delegee.paint(graphics2D);
    }

    public Rectangle getBounds()
    {
      return delegee.getBounds();
    }

    public Font getFont()
    {
      return delegee.getFont();
    }

    public void setFont(java.awt.Font font)
    {
      delegee.setFont(font);
    }

    public com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext getPrintContext()
    {
      // The core context is wrapped as an API PrintContext on the way out, matching the unwrap in
      // setPrintContext.
      return (com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext)GraphBase.wrap(delegee.getPrintContext(), com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext.class);
    }

    public void setPrintContext(com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext printContext)
    {
      delegee.setPrintContext((app.navigation.Printer.Context)GraphBase.unwrap(printContext, app.navigation.Printer.Context.class));
    }

    public String getText()
    {
      return delegee.getText();
    }

    public void setText(java.lang.String s)
    {
      delegee.setText(s);
    }

    public Color getTextColor()
    {
      return delegee.getTextColor();
    }

    public void setTextColor(java.awt.Color color)
    {
      delegee.setTextColor(color);
    }

    public Color getFooterColor()
    {
      return delegee.getFooterColor();
    }

    public void setFooterColor(java.awt.Color color)
    {
      delegee.setFooterColor(color);
    }
  }

  /**
   * Counterpart of DefaultFooterDrawableImpl for titles, with a title bar colour in place of the
   * footer colour.
   */
  public static class DefaultTitleDrawableImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DPrinter.DefaultTitleDrawable
  {
    private final app.navigation.Printer.DefaultTitle delegee;

    public DefaultTitleDrawableImpl(final app.navigation.Printer.DefaultTitle defaultTitle)
    {
      super(defaultTitle);
      delegee = defaultTitle;
    }

    public void setContext(com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext printContext)
    {
      delegee.setContext((app.navigation.Printer.Context)GraphBase.unwrap(printContext,app.navigation.Printer.Context.class));
    }

    public void paint(java.awt.Graphics2D graphics2D)
    {
      delegee.paint(graphics2D);
    }

    public Rectangle getBounds()
    {
      return delegee.getBounds();
    }

    public Font getFont()
    {
      return delegee.getFont();
    }

    public void setFont(java.awt.Font font)
    {
      delegee.setFont(font);
    }

    public com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext getPrintContext()
    {
      return (com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext)GraphBase.wrap(delegee.getPrintContext(), com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext.class);
    }

    public void setPrintContext(com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext printContext)
    {
      delegee.setPrintContext((app.navigation.Printer.Context)GraphBase.unwrap(printContext,app.navigation.Printer.Context.class));
    }

    public String getText()
    {
      return delegee.getText();
    }

    public void setText(java.lang.String s)
    {
      delegee.setText(s);
    }

    public Color getTextColor()
    {
      return delegee.getTextColor();
    }

    public void setTextColor(java.awt.Color color)
    {
      delegee.setTextColor(color);
    }

    public Color getTitleBarColor()
    {
      return delegee.getTitleBarColor();
    }

    public void setTitleBarColor(java.awt.Color color)
    {
      delegee.setTitleBarColor(color);
    }
  }

  /**
   * Read-only view of a core Printer.Context. Each getter forwards, so values such as the current
   * row, column and page number reflect the core context at the time of the call.
   */
  public static class PrintContextImpl extends GraphBase implements com.intellij.openapi.graph.view.Graph2DPrinter.PrintContext
  {
    private final app.navigation.Printer.Context delegee;

    public PrintContextImpl(final app.navigation.Printer.Context context)
    {
      super(context);
      delegee = context;
    }

    public int getCurrentColumn()
    {
      return delegee.getCurrentColumn();
    }

    public int getCurrentPageNumber()
    {
      return delegee.getCurrentPageNumber();
    }

    public int getCurrentRow()
    {
      return delegee.getCurrentRow();
    }

    public Graphics2D getGraphics2D()
    {
      // Returns the core context's Graphics2D itself; this wrapper makes no copy, so drawing on it
      // draws on what the core context holds.
      return delegee.getGraphics2D();
    }

    public PageFormat getPageFormat()
    {
      return delegee.getPageFormat();
    }

    public int getPosterColumns()
    {
      return delegee.getPosterColumns();
    }

    public int getPosterRows()
    {
      return delegee.getPosterRows();
    }
  }
}
