package app.export;

import app.navigation.CanvasView;
import app.navigation.GraphView;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Settings of how the graph should be rendered into an image.
 */
public class RenderSettings {

  /** Constant for {@link #setScaleMode(byte)}. */
  public static byte SCALE_BY_FACTOR = (byte)0;
  /** Constant for {@link #setScaleMode(byte)}. */
  public static byte SCALE_TO_SIZE = (byte)1;

  /** Constant for {@link #setFitMode(byte)}. */
  public static byte FIT_NONE      = (byte)0;
  /** Constant for {@link #setFitMode(byte)}. */
  public static byte FIT_WIDTH     = (byte)1;
  /** Constant for {@link #setFitMode(byte)}. */
  public static byte FIT_HEIGHT    = (byte)2;

  private byte scaleMode = SCALE_BY_FACTOR;
  private byte fitMode = FIT_NONE;
  private int width  = 500;
  private int height = 500;
  private int margin = 15;
  private GraphView graph;
  private CanvasView view;
  
  private double scale = 1.0d;
  
  /**
   * Applies the current settings to the given view.
   */
  public void apply(CanvasView ev) {
    Rectangle2D r;
    double pageScale = 1;
    double w = getWidth();
    double h = getHeight();
    Point offset = ev.getViewPoint();

    if (getScaleMode() == SCALE_BY_FACTOR) {
      //enlarge the graph bounds by the margin on every side
      r = getGraph().getBounds().getBounds2D();
      // The margin is given in output pixels, so it is divided by scale; e.g. margin 15 at scale
      // 0.5 adds 30 graph units on each side.
      double mh = getMargin()/scale;
      r.setFrame(r.getX()-mh,r.getY()-mh,r.getWidth()+2*mh,r.getHeight()+2*mh);
      if (getFitMode() == FIT_HEIGHT) {
        // Keeps the proportions of the area; e.g. height 500 and area 400x200 give width 1000.
        w = h*r.getWidth()/r.getHeight();
      } else if (getFitMode() == FIT_WIDTH) {
        h = w*r.getHeight()/r.getWidth();
      } else {
        w = r.getWidth(); 
        h = r.getHeight();
      }
      // Zoom that maps the area onto width w; with FIT_NONE this is 1.
      pageScale = w/r.getWidth();
      // The viewpoint is cut to whole units by the int conversion.
      offset = new Point((int)r.getX(),(int)r.getY());
    } else if (getScaleMode() == SCALE_TO_SIZE) {
      //use the area shown by the view
      CanvasView ev2 = this.getView();
      Dimension d = ev2.getCanvasSize();
        
      if (getFitMode() == FIT_HEIGHT) {
        w = h*d.getWidth()/d.getHeight();
      } else if (getFitMode() == FIT_WIDTH) {
        h = w*d.getHeight()/d.getWidth();
      } else {
        w = d.getWidth(); 
        h = d.getHeight();
      }
      offset = ev2.getViewPoint();
      // Keeps the view's own zoom and scales it by the ratio of output width to canvas width.
      pageScale = ev2.getZoom()*w/d.getWidth();
    }
    
    //apply scale
    w *= scale;
    h *= scale;
    pageScale *= scale;
    
    //apply values
    ev.setZoom(pageScale);
    // Sizes are truncated to whole pixels.
    ev.setSize((int)w,(int)h);
    ev.setViewPoint(offset.x,offset.y);
  }
  
  /**
   * Sets a factor by which the rendered image is scaled.
   * The factor must be positive.
   */
  public void setScale(double scale) {
    // Zero or negative values are rejected because apply multiplies both size and zoom by the
    // scale.
    if (scale <= 0) {
      throw new IllegalArgumentException("Scale must be positive!");
    }
    this.scale = scale;
  }
  /**
   * @see #setScale(double)
   */
  public double getScale() {
    return scale;
  }
  public void setMargin(int margin) {
    this.margin = margin;
  }
  public int getMargin() {
    return margin;
  }
  
  /**
   * Defines which area is rendered into the image.
   * @param how the valid values are:
   * <ul>
   * <li>{@link #SCALE_BY_FACTOR}: the bounds of the graph
   * enlarged by the margin</li>
   * <li>{@link #SCALE_TO_SIZE}: the area shown by the view
   * of these settings</li>
   * <li>any other value: the configured width and height
   * are used without further scaling</li>
   * </ul>
   */
  public void setScaleMode(byte how) {
    this.scaleMode = how;
  }
  public byte getScaleMode() {
    return scaleMode;
  }
  /**
   * Defines how the configured width and height of the image are used.
   * @param howToFit possible values are<br>
   * <ul>
   * <li>{@link #FIT_NONE}: width and height are taken
   * from the rendered area.</li>
   * <li>{@link #FIT_WIDTH}: the configured width is kept and the
   * height follows from the proportions of the rendered area.</li>
   * <li>{@link #FIT_HEIGHT}: the configured height is kept and the
   * width follows from the proportions of the rendered area.</li>
   * </ul>
   */
  public void setFitMode(byte howToFit) {
    this.fitMode = howToFit;
  }
  public byte getFitMode() {
    return this.fitMode;
  }
  /**
   * Sets the width of the image to generate in pixels.
   */
  public void setWidth(int width) {
    if (width < 1) {
      throw new IllegalArgumentException("Width must be positive!");
    }
    this.width = width;
  }
  /**
   * @see #setWidth(int)
   */
  public int getWidth() {
    return this.width;
  }
  /**
   * Sets the height of the image to generate in pixels.
   */
  public void setHeight(int height) {
    if (height < 1) {
      throw new IllegalArgumentException("Height must be positive!");
    }
    this.height = height;
  }
  /**
   * @see #setHeight(int)
   */
  public int getHeight() {
    return this.height;
  }
  
  public void setView(CanvasView view) {
    this.view = view;
  }

  public void setGraph(GraphView graph) {
    this.graph = graph;
  }

  public GraphView getGraph() {
    return graph;
  }

  public CanvasView getView() {
    return view;
  }
}
