/*
 * Adds pan, fit-content and zoom controls to a CanvasView as a transparent Swing panel. Each
 * setting has a setter that stores the value and calls rebuildLayout, which discards every child
 * and re-creates the buttons, actions and slider in a GridBagLayout whose cells depend on the
 * layout mode. Pan and zoom buttons keep firing while held, through HoldRepeatListener timers
 * whose delays client properties can override. The slider and the viewer's zoom follow each other:
 * SliderChangeListener pushes slider moves to the viewer, ZoomSliderListener pulls "Zoom" property
 * changes back, and the shared updatingSlider flag stops each from echoing the other. Most
 * branches test AbstractNodeRealizer.primaryFlag and secondaryFlag; the behaviour described here
 * is the path taken when both are zero.
 */
package app.navigation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Its inner listener and action classes read and write this panel's fields directly, such as
 * viewer, panRelative and updatingSlider, so every control works only against the instance that
 * built it.
 */
public class NavigationComponent extends JPanel {
   /**
    * Client property keys looked up by HoldRepeatListener on each mouse press; a Number stored
    * under one of them replaces the repeat or initial timer delay, in milliseconds, for that
    * button group.
    */
   public static final String SCROLL_TIMER_DELAY_KEY = "NavigationComponent.ScrollTimerDelay";
   public static final String SCROLL_TIMER_INITIAL_DELAY_KEY = "NavigationComponent.ScrollTimerInitialDelay";
   public static final String ZOOM_TIMER_DELAY_KEY = "NavigationComponent.ZoomTimerDelay";
   public static final String ZOOM_TIMER_INITIAL_DELAY_KEY = "NavigationComponent.ZoomTimerInitialDelay";
   /**
    * Values for layoutMode; rebuildLayout compares the mode against the plain numbers 0 to 3, so
    * these constants and those literals must stay equal.
    */
   public static final byte LAYOUT_NAVIGATION_TOP = 0;
   public static final byte LAYOUT_NAVIGATION_LEFT = 1;
   public static final byte LAYOUT_NAVIGATION_BOTTOM = 2;
   public static final byte LAYOUT_NAVIGATION_RIGHT = 3;
   /**
    * Direction codes are separate bits; createNavButton receives them as literals and
    * NavigateAction and createNavIcon switch on them.
    */
   protected static final byte DIRECTION_UP = 1;
   protected static final byte DIRECTION_DOWN = 2;
   protected static final byte DIRECTION_RIGHT = 4;
   protected static final byte DIRECTION_LEFT = 8;
   /**
    * The canvas that every action pans, zooms or fits, and whose canvas component fires the "Zoom"
    * property events that move the slider.
    */
   protected final CanvasView viewer;
   private boolean navigationVisible = true;
   private boolean zoomButtonsVisible = true;
   private boolean sliderVisible = true;
   private boolean labelsVisible = false;
   private boolean fitVisible = true;
   /**
    * Distance moved per pan action; when panRelative is true it is divided by the current zoom, so
    * a step of 10 at zoom 2 moves the center 5 units.
    */
   private double panStep = 10.0;
   private boolean panRelative = true;
   private byte layoutMode = 0;
   /**
    * Guard shared by SliderChangeListener and ZoomSliderListener: it is true while either one is
    * pushing a value across, so the event its own change triggers on the other side is dropped
    * instead of bouncing back.
    */
   private boolean updatingSlider;
   /**
    * Zoom bounds used both to clamp ZoomAction results and, through a base 10 logarithm times 100,
    * to set the slider's range; the default maximum 15 gives ceil(117.6) = 118.
    */
   private double maxZoom = 15.0;
   private double minZoom = 0.1;
   /**
    * Zoom-in multiplier; zoom-out uses its reciprocal, so 1.1 gives steps of 1.1 and about 0.909.
    * setZoomFactor keeps it above 1.
    */
   private double zoomFactor = 1.1;
   private final int sliderScale = 100;
   /**
    * The slider built by the latest rebuildLayout, or null until the slider has been shown once;
    * updateSliderRange needs it, so setMinZoom and setMaxZoom rebuild instead while it is null.
    */
   private JSlider zoomSlider;
   public static int controlFlag;

   /**
    * Builds a see-through panel with a 5 pixel empty border and lays out the controls once; later
    * setting changes lay them out again.
    */
   public NavigationComponent(CanvasView viewer) {
      this.viewer = viewer;
      this.setCursor(Cursor.getDefaultCursor());
      this.setLayout(new GridBagLayout());
      this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      this.setOpaque(false);
      // Keeps the inherited background's RGB but with alpha 0, so the fill in paintComponent
      // leaves whatever is behind the panel visible until a caller sets a color with some opacity.
      Color background = this.getBackground();
      this.setBackground(new Color(background.getRed(), background.getGreen(), background.getBlue(), 0));
      this.rebuildLayout();
   }

   /**
    * Fills the whole panel with the background color on each paint; with the zero-alpha default
    * this draws nothing visible, while a translucent color set later tints the area behind the
    * controls.
    */
   protected void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.getBackground() == null) {
            return;
         }

         graphics.setColor(this.getBackground());
      }

      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
   }

   /**
    * Builds fresh buttons, actions and slider from the current settings, so changes to zoom
    * factor, labels or bounds reach the controls only through this call. All children share one
    * GridBagConstraints whose spans and weights stay at their defaults until the slider step
    * changes them; the slider is added last, so those values do not carry over to other children.
    */
   protected void rebuildLayout() {
      int flag = AbstractNodeRealizer.primaryFlag;
      this.removeAll();
      byte mode = this.getLayoutMode();
      GridBagConstraints constraints = new GridBagConstraints();
      // The one flag variable is reused for each control group in turn, ending with the slider's
      // visibility.
      boolean visible = this.navigationVisible;
      if (flag == 0) {
         if (visible) {
            // the navigation buttons form a cross, moved right or down depending on the layout mode
            constraints.gridx = mode == 3 ? 5 : 1;
            constraints.gridy = mode == 2 ? 4 : 0;
            this.add(this.createNavButton((byte)1), constraints);
            constraints.gridx = mode == 3 ? 6 : 2;
            constraints.gridy = mode == 2 ? 5 : 1;
            this.add(this.createNavButton((byte)4), constraints);
            constraints.gridx = mode == 3 ? 5 : 1;
            constraints.gridy = mode == 2 ? 6 : 2;
            this.add(this.createNavButton((byte)2), constraints);
            constraints.gridx = mode == 3 ? 4 : 0;
            constraints.gridy = mode == 2 ? 5 : 1;
            this.add(this.createNavButton((byte)8), constraints);
            // The fit button fills the empty middle cell of the cross, in the column of up and
            // down and the row of left and right.
            if (this.fitVisible) {
               constraints.gridx = mode == 3 ? 5 : 1;
               constraints.gridy = mode == 2 ? 5 : 1;
               this.add(this.createFitButton(), constraints);
            }
         }

         visible = this.zoomButtonsVisible;
         if (visible) {
            // For mode 0 the zoom column sits below a cross in rows 0-2: spacer (1,3), zoom in
            // (1,4), slider (1,5), zoom out (1,6). Mode 2 mirrors it above a cross in rows 4-6,
            // with zoom in (1,0), slider (1,1) and zoom out (1,2). Modes 1 and 3 use row 1 beside
            // the cross: zoom out, slider, zoom in sit in columns 4-6 for mode 1, and in columns
            // 0-2 for mode 3 with the cross in 4-6.
            constraints.gridx = mode == 3 || mode == 1 ? 3 : 1;
            constraints.gridy = mode == 2 || mode == 0 ? 3 : 4;
            // An empty transparent panel in the gap cell, row 3 or column 3, between the cross and
            // the zoom controls.
            JPanel spacer = new JPanel();
            spacer.setOpaque(false);
            spacer.setBackground((Color)null);
            this.add(spacer, constraints);
            constraints.gridx = mode == 3 ? 2 : (mode == 1 ? 6 : 1);
            constraints.gridy = mode == 0 ? 4 : (mode == 2 ? 0 : 1);
            this.add(this.createZoomButton(true), constraints);
            constraints.gridx = mode == 3 ? 0 : (mode == 1 ? 4 : 1);
            constraints.gridy = mode == 0 ? 6 : (mode == 2 ? 2 : 1);
            this.add(this.createZoomButton(false), constraints);
         }

         visible = this.sliderVisible;
      }

      if (visible) {
         if (flag == 0) {
            constraints.gridx = mode == 1 ? 5 : 1;
            constraints.gridy = mode == 0 ? 5 : 1;
            // Only the slider gets weight along its own axis, so it takes all spare height in the
            // vertical modes 0 and 2 and all spare width in modes 1 and 3; with labels it spans
            // three cells crosswise to leave room for the label text.
            constraints.weighty = mode == 0 || mode == 2 ? 1.0 : 0.0;
            constraints.weightx = mode == 1 || mode == 3 ? 1.0 : 0.0;
            constraints.gridwidth = mode == 1 || mode == 3 ? 1 : (this.labelsVisible ? 3 : 1);
            constraints.gridheight = mode == 0 || mode == 2 ? 1 : (this.labelsVisible ? 3 : 1);
         } else {
            constraints.gridx = mode == 3 ? 5 : 1;
            constraints.gridy = mode;
            constraints.weighty = mode == 2 ? 1.0 : 0.0;
            constraints.weightx = mode == 1 ? 1.0 : 0.0;
            constraints.gridwidth = mode;
            constraints.gridheight = mode;
         }

         // 1 is GridBagConstraints.BOTH, stretching the slider over its whole cell or cells.
         constraints.fill = 1;
         this.zoomSlider = this.createZoomSlider(mode);
         this.add(this.zoomSlider, constraints);
      }
   }

   /**
    * The content area is not filled and margins are zero, so the button shrinks to its icon;
    * HoldRepeatListener fires the same action again and again while the button is held, with
    * delays taken from the scroll keys.
    */
   protected JButton createNavButton(byte direction) {
      Action action = this.createNavAction(direction);
      JButton button = new JButton(action);
      button.addMouseListener(this.new HoldRepeatListener(action, "NavigationComponent.ScrollTimerDelay", "NavigationComponent.ScrollTimerInitialDelay"));
      button.setContentAreaFilled(false);
      button.setMargin(new Insets(0, 0, 0, 0));
      return button;
   }

   protected Action createNavAction(byte direction) {
      return new NavigateAction(this, direction, this.createNavIcon(direction));
   }

   /**
    * Picks a PNG from the class path by direction, with up as the choice for any other code, and
    * falls back to a drawn 16 by 16 arrow when the resource is absent.
    */
   protected Icon createNavIcon(final byte direction) {
      int flag = AbstractNodeRealizer.primaryFlag;
      int altFlag = AbstractNodeRealizer.secondaryFlag;
      String path;
      if (flag == 0) {
         switch (direction) {
            case 2:
               path = "a/j/resource/nav_down.png";
               break;
            case 4:
               path = "a/j/resource/nav_right.png";
               break;
            case 8:
               path = "a/j/resource/nav_left.png";
               break;
            default:
               path = "a/j/resource/nav_up.png";
         }

         // When secondaryFlag is nonzero every direction uses the left image.
         if (altFlag != 0) {
            path = "a/j/resource/nav_left.png";
         }
      } else {
         path = direction == 0 ? "" : "a/j/resource/nav_right.png";
      }

      // getSystemResource returns null when the image is not on the system class path, and that
      // null is what selects the drawn icon below.
      URL resource = ClassLoader.getSystemResource(path);
      return (Icon)(resource != null ? new ImageIcon(resource) : new Icon() {
         public void paintIcon(Component component, Graphics graphics, int x, int y) {
            int paintFlag = AbstractNodeRealizer.primaryFlag;
            int paintAltFlag = AbstractNodeRealizer.secondaryFlag;
            // Drawing goes to a copy of the graphics so the color and antialiasing changes do not
            // leak back to the caller; the copy is disposed on every exit.
            Graphics g = graphics.create();
            g.setColor(Color.white);
            // A white 14 pixel square inset by one pixel gives every fallback icon the same
            // backing, with a black shape drawn on top.
            g.fillRect(x + 1, y + 1, 14, 14);
            g.setColor(Color.black);
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Polygon arrow = new Polygon();
            if (paintFlag == 0) {
               // each arrow is finished here unless the secondary flag is set, which falls through to the next one
               switch (direction) {
                  default:
                     // Up arrow: base from (4,12) to (12,12) and tip at (8,2), relative to the
                     // icon origin.
                     arrow.addPoint(x + 4, y + 12);
                     arrow.addPoint(x + 12, y + 12);
                     arrow.addPoint(x + 8, y + 2);
                     if (paintAltFlag == 0) {
                        g.fillPolygon(arrow);
                        g.dispose();
                        return;
                     }
                  case 4:
                     // Right arrow: base (4,4) to (4,12), tip (14,8).
                     arrow.addPoint(x + 4, y + 4);
                     arrow.addPoint(x + 4, y + 12);
                     arrow.addPoint(x + 14, y + 8);
                     if (paintAltFlag == 0) {
                        g.fillPolygon(arrow);
                        g.dispose();
                        return;
                     }
                  case 2:
                     // Down arrow: base (4,4) to (12,4), tip (8,14).
                     arrow.addPoint(x + 4, y + 4);
                     arrow.addPoint(x + 12, y + 4);
                     arrow.addPoint(x + 8, y + 14);
                     if (paintAltFlag == 0) {
                        g.fillPolygon(arrow);
                        g.dispose();
                        return;
                     }
                  case 8:
                     // The left arrow gets only its two base points here; its tip is added after
                     // the switch.
                     arrow.addPoint(x + 12, y + 4);
                     arrow.addPoint(x + 12, y + 12);
               }
            }

            // The point at (2,8) completes the left arrow with its tip at the left edge.
            arrow.addPoint(x + 2, y + 8);
            g.fillPolygon(arrow);
            g.dispose();
         }

         // 16 pixels covers the 14 pixel square plus its one pixel inset on each side.
         public int getIconWidth() {
            return 16;
         }

         public int getIconHeight() {
            return 16;
         }
      });
   }

   /**
    * Same undecorated style as the other buttons but without HoldRepeatListener, so the toggle
    * fires once per click.
    */
   protected JButton createFitButton() {
      Action action = this.createFitAction();
      JButton button = new JButton(action);
      button.setContentAreaFilled(false);
      button.setMargin(new Insets(0, 0, 0, 0));
      return button;
   }

   protected Action createFitAction() {
      return new NavigationComponent.FitContentAction(this, this.createFitIcon());
   }

   /**
    * Uses a PNG when found, otherwise a white square holding a black 12 pixel disc.
    */
   protected Icon createFitIcon() {
      URL resource = ClassLoader.getSystemResource("a/j/resource/nav_fit.png");
      Object icon;
      if (resource != null) {
         icon = new ImageIcon(resource);
      } else {
         icon = new Icon() {
            public void paintIcon(Component component, Graphics graphics, int x, int y) {
               Graphics g = graphics.create();
               g.setColor(Color.white);
               g.fillRect(x + 1, y + 1, 14, 14);
               g.setColor(Color.black);
               ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
               g.fillOval(x + 2, y + 2, 12, 12);
               g.dispose();
            }

            public int getIconWidth() {
               return 16;
            }

            public int getIconHeight() {
               return 16;
            }
         };
      }

      return (Icon)icon;
   }

   /**
    * Like the pan buttons, but held repeats use the zoom delay keys.
    */
   protected JButton createZoomButton(boolean zoomIn) {
      Action action = this.createZoomAction(zoomIn);
      JButton button = new JButton(action);
      button.addMouseListener(this.new HoldRepeatListener(action, "NavigationComponent.ZoomTimerDelay", "NavigationComponent.ZoomTimerInitialDelay"));
      button.setContentAreaFilled(false);
      button.setMargin(new Insets(0, 0, 0, 0));
      return button;
   }

   /**
    * The step is fixed when the action is built: zoom in multiplies by zoomFactor and zoom out by
    * its reciprocal, e.g. 1.25 gives 1.25 and 0.8. This is why setZoomFactor rebuilds the layout.
    */
   protected Action createZoomAction(boolean zoomIn) {
      double factor = this.getZoomFactor();
      double step;
      if (zoomIn) {
         step = factor;
      } else {
         step = 1.0 / factor;
      }

      return new NavigationComponent.ZoomAction(this, step, this.createZoomIcon(zoomIn));
   }

   /**
    * Chooses the plus or minus image; when it is missing, the icon draws a cross of two lines or a
    * single horizontal line inside the white square.
    */
   protected Icon createZoomIcon(final boolean zoomIn) {
      String path = "";
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (zoomIn) {
            path = "a/j/resource/nav_plus.png";
            if (AbstractNodeRealizer.secondaryFlag != 0) {
               path = "a/j/resource/nav_minus.png";
            }
         } else {
            path = "a/j/resource/nav_minus.png";
         }
      } else if (zoomIn) {
         path = "a/j/resource/nav_minus.png";
      }

      URL resource = ClassLoader.getSystemResource(path);
      return (Icon)(resource != null ? new ImageIcon(resource) : new Icon() {
         public void paintIcon(Component component, Graphics graphics, int x, int y) {
            int paintFlag = AbstractNodeRealizer.primaryFlag;
            Graphics g = graphics.create();
            g.setColor(Color.white);
            g.fillRect(x + 1, y + 1, 14, 14);
            if (paintFlag == 0) {
               g.setColor(Color.black);
               if (zoomIn) {
                  g.drawLine(x + 8, y + 4, x + 8, y + 12);
                  g.drawLine(x + 4, y + 8, x + 12, y + 8);
                  if (AbstractNodeRealizer.secondaryFlag != 0) {
                     g.drawLine(x + 4, y + 8, x + 12, y + 8);
                  }
               } else {
                  g.drawLine(x + 4, y + 8, x + 12, y + 8);
               }
            } else {
               g.drawLine(x + 4, y + 8, x + 12, y + 8);
            }

            g.dispose();
         }

         public int getIconWidth() {
            return 16;
         }

         public int getIconHeight() {
            return 16;
         }
      });
   }

   /**
    * Maps zoom to an integer scale of 100 units per power of ten: slider value v means zoom
    * 10^(v/100). The ends are rounded outward with floor and ceil, so the defaults 0.1 and 15 give
    * about -100 and 118. The starting value is 1 when the minimum is at most 1, otherwise the
    * minimum, until a "Zoom" event moves it.
    */
   protected JSlider createZoomSlider(byte mode) {
      int flag = AbstractNodeRealizer.primaryFlag;
      double min = this.getMinZoom();
      double max = this.getMaxZoom();
      // slider values are the base 10 logarithm of the zoom, times 100
      int minValue = (int)Math.floor(Math.log(min) / Math.log(10.0) * 100.0);
      int maxValue = (int)Math.ceil(Math.log(max) / Math.log(10.0) * 100.0);
      // Orientation 1 is JSlider.VERTICAL; the horizontal modes switch it below.
      JSlider slider = new JSlider(1, minValue, maxValue, minValue <= 1 ? 1 : minValue);
      slider.setOpaque(false);
      slider.setBackground((Color)null);
      // Minor ticks every 100 units mark steps of one power of ten in zoom; a major spacing of
      // 1000 would be a factor of 10^10.
      slider.setMajorTickSpacing(1000);
      slider.setMinorTickSpacing(100);
      slider.setSnapToTicks(false);
      slider.setOpaque(false);
      slider.setPaintTicks(this.labelsVisible);
      slider.setPaintLabels(this.labelsVisible);
      boolean fixHeight;
      if (flag == 0) {
         if (this.labelsVisible) {
            // Label keys are slider values: 0 is zoom 1.0, and the two ends show the raw min and
            // max zoom as text.
            Hashtable labels = new Hashtable();
            labels.put(new Integer(0), new JLabel("1.0"));
            labels.put(new Integer(minValue), new JLabel(String.valueOf(min)));
            labels.put(new Integer(maxValue), new JLabel(String.valueOf(max)));
            slider.setLabelTable(labels);
         }

         // Modes 1 and 3 lay the slider flat (orientation 0 is HORIZONTAL) with a preferred width
         // of 100; the vertical modes get a preferred height of 100 below instead.
         if (mode == 1 || mode == 3) {
            slider.setOrientation(0);
            slider.setPreferredSize(new Dimension(100, (int)slider.getPreferredSize().getHeight()));
            fixHeight = AbstractNodeRealizer.secondaryFlag != 0;
         } else {
            fixHeight = true;
         }
      } else {
         fixHeight = this.labelsVisible;
      }

      if (fixHeight) {
         slider.setPreferredSize(new Dimension((int)slider.getPreferredSize().getWidth(), 100));
      }

      // Two listeners close the loop: SliderChangeListener sends slider moves to the viewer, and a
      // ZoomSliderListener on the canvas component's "Zoom" property moves this slider when the
      // zoom changes elsewhere.
      slider.addChangeListener(this.new SliderChangeListener());
      NavigationComponent.ZoomSliderListener zoomListener = this.new ZoomSliderListener(slider);
      this.viewer.getCanvasComponent().addPropertyChangeListener("Zoom", zoomListener);
      return slider;
   }

   public boolean getNavigationVisible() {
      return this.navigationVisible;
   }

   /**
    * Like the other visibility setters, this returns at once when the value is unchanged and
    * otherwise rebuilds every control, which also gives the fit toggle a new action with no saved
    * view.
    */
   public void setNavigationVisible(boolean visible) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.navigationVisible == visible) {
            return;
         }

         this.navigationVisible = visible;
      }

      this.rebuildLayout();
   }

   public boolean getFitVisible() {
      return this.fitVisible;
   }

   public void setFitVisible(boolean visible) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.fitVisible == visible) {
            return;
         }

         this.fitVisible = visible;
      }

      this.rebuildLayout();
   }

   public boolean getZoomButtonsVisible() {
      return this.zoomButtonsVisible;
   }

   public void setZoomButtonsVisible(boolean visible) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.zoomButtonsVisible == visible) {
            return;
         }

         this.zoomButtonsVisible = visible;
      }

      this.rebuildLayout();
   }

   public boolean getSliderVisible() {
      return this.sliderVisible;
   }

   public void setSliderVisible(boolean visible) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.sliderVisible == visible) {
            return;
         }

         this.sliderVisible = visible;
      }

      this.rebuildLayout();
   }

   public double getPanStep() {
      return this.panStep;
   }

   /**
    * NavigateAction reads getPanStep on every firing, so a new step applies to existing buttons
    * too; the rebuild happens only when the value differs.
    */
   public void setPanStep(double step) {
      if (step != this.panStep) {
         this.panStep = step;
         this.rebuildLayout();
      }

   }

   /**
    * Factors at or below 1 are rejected with IllegalArgumentException: 1 would make both zoom
    * buttons do nothing, and a factor below 1 would swap their effects. comparison is then reused
    * as a three-way compare of old and new value, so only a real change rebuilds the controls
    * holding the fixed step.
    */
   public void setZoomFactor(double factor) {
      int flag = AbstractNodeRealizer.primaryFlag;
      int comparison = factor < 1.0 ? -1 : (factor == 1.0 ? 0 : 1);
      if (flag == 0) {
         if (comparison <= 0) {
            throw new IllegalArgumentException("zoom factor must be greater than 1");
         }

         double current = this.zoomFactor;
         if (current > factor) {
            comparison = 1;
         } else {
            comparison = current == factor ? 0 : -1;
         }
      }

      if (comparison != 0) {
         this.zoomFactor = factor;
         this.rebuildLayout();
      }

   }

   public double getZoomFactor() {
      return this.zoomFactor;
   }

   public void setLabelsVisible(boolean visible) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.labelsVisible == visible) {
            return;
         }

         this.labelsVisible = visible;
      }

      this.rebuildLayout();
   }

   public boolean getLabelsVisible() {
      return this.labelsVisible;
   }

   /**
    * The new bound applies to ZoomAction clamping at once; the slider range is updated in place
    * when a slider exists, otherwise rebuildLayout creates the controls with the new bound.
    */
   public void setMaxZoom(double max) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.maxZoom == max) {
            return;
         }

         this.maxZoom = max;
         if (this.zoomSlider == null) {
            this.rebuildLayout();
            if (AbstractNodeRealizer.secondaryFlag == 0) {
               return;
            }
         }
      }

      this.updateSliderRange(this.getMinZoom(), max);
   }

   public double getMaxZoom() {
      return this.maxZoom;
   }

   public void setMinZoom(double min) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.minZoom == min) {
            return;
         }

         this.minZoom = min;
         if (this.zoomSlider == null) {
            this.rebuildLayout();
            if (AbstractNodeRealizer.secondaryFlag == 0) {
               return;
            }
         }
      }

      this.updateSliderRange(min, this.getMaxZoom());
   }

   public double getMinZoom() {
      return this.minZoom;
   }

   /**
    * Recomputes the ends with the same floor and ceil of log10 times 100 as createZoomSlider. If
    * the current value falls outside the new range, the slider model moves it inside, which fires
    * SliderChangeListener and so changes the viewer's zoom. Labels are rebuilt only when shown.
    */
   private void updateSliderRange(double min, double max) {
      int minValue = (int)Math.floor(Math.log(min) / Math.log(10.0) * 100.0);
      int maxValue = (int)Math.ceil(Math.log(max) / Math.log(10.0) * 100.0);
      this.zoomSlider.setMinimum(minValue);
      this.zoomSlider.setMaximum(maxValue);
      if (this.labelsVisible) {
         Hashtable labels = new Hashtable();
         labels.put(new Integer(0), new JLabel("1.0"));
         labels.put(new Integer(minValue), new JLabel(String.valueOf(min)));
         labels.put(new Integer(maxValue), new JLabel(String.valueOf(max)));
         this.zoomSlider.setLabelTable(labels);
      }

   }

   public byte getLayoutMode() {
      return this.layoutMode;
   }

   /**
    * The mode is stored without a range check; rebuildLayout's ternaries send any value other than
    * 0 to 3 to their last branches.
    */
   public void setLayoutMode(byte mode) {
      if (AbstractNodeRealizer.primaryFlag == 0) {
         if (this.layoutMode == mode) {
            return;
         }

         this.layoutMode = mode;
      }

      this.rebuildLayout();
   }

   public boolean getPanRelative() {
      return this.panRelative;
   }

   /**
    * No rebuild is needed, because NavigateAction reads panRelative on each firing.
    */
   public void setPanRelative(boolean relative) {
      this.panRelative = relative;
   }

   /**
    * mousePressed starts a Swing Timer that calls the action every 60 ms after a 300 ms wait, and
    * mouseReleased stops it. The button's own click still fires the action on release, so a short
    * click acts once and a long hold acts once per tick plus once at release.
    */
   private class HoldRepeatListener implements MouseListener {
      private final int REPEAT_DELAY = 60;
      private final int INITIAL_DELAY = 300;
      Timer repeatTimer;
      private final Action action;
      private final String delayKey;
      private final String initialDelayKey;

      public HoldRepeatListener(Action action) {
         this(action, (String)null, (String)null);
      }

      public HoldRepeatListener(Action action, String delayKey, String initialDelayKey) {
         this.action = action;
         this.delayKey = delayKey;
         this.initialDelayKey = initialDelayKey;
         // The Timer delivers its action events straight to the action, with the timer as their
         // source.
         this.repeatTimer = new Timer(60, action);
         this.repeatTimer.setInitialDelay(300);
      }

      public void mouseEntered(MouseEvent event) {
      }

      public void mouseExited(MouseEvent event) {
      }

      public void mousePressed(MouseEvent event) {
         int flag = AbstractNodeRealizer.primaryFlag;
         String key = this.delayKey;
         if (flag == 0) {
            // delays may be overridden through client properties of the component
            if (key != null && key.trim().length() > 0) {
               Object delay = NavigationComponent.this.getClientProperty(this.delayKey);
               if (delay != null && delay instanceof Number) {
                  // The override is written into the timer and stays for later presses until
                  // another Number replaces it; a null or blank key skips the lookup.
                  this.repeatTimer.setDelay(((Number)delay).intValue());
               }
            }

            key = this.initialDelayKey;
            if (key != null && this.initialDelayKey.trim().length() > 0) {
               Object initialDelay = NavigationComponent.this.getClientProperty(this.initialDelayKey);
               if (initialDelay != null && initialDelay instanceof Number) {
                  this.repeatTimer.setInitialDelay(((Number)initialDelay).intValue());
               }
            }
         }

         this.repeatTimer.start();
      }

      /**
       * The button itself runs the action on a click, so the click is not handled here again.
       */
      public void mouseClicked(MouseEvent event) {
      }

      public void mouseReleased(MouseEvent event) {
         this.repeatTimer.stop();
      }
   }

   /**
    * Toggles between fitting the content and returning to the saved view: the first firing saves
    * zoom and view point and calls fitContent, the next restores them with zoomTo. Any "Zoom",
    * "ViewPoint" or "Bounds" change on the view component outside actionPerformed clears
    * fitActive, so after other panning or zooming the button fits again instead of jumping back to
    * an old view.
    */
   private static class FitContentAction extends AbstractAction implements PropertyChangeListener {
      private final NavigationComponent navigation;
      private boolean updating;
      private boolean fitActive;
      /**
       * Keeps the last value read from the client property, so it stays in effect after that
       * property is removed.
       */
      private boolean animateContent;
      private double savedZoom;
      private Point2D savedViewPoint;

      public FitContentAction(NavigationComponent navigation, Icon icon) {
         this.navigation = navigation;
         if (AbstractNodeRealizer.primaryFlag == 0) {
            if (icon != null) {
               this.putValue("SmallIcon", icon);
            }

            this.putValue("ShortDescription", "Toggle Fit Content");
            navigation.viewer.getViewComponent().addPropertyChangeListener(this);
         }

      }

      public void actionPerformed(ActionEvent event) {
         int flag = AbstractNodeRealizer.primaryFlag;
         // updating stays true for the whole call so the property events raised by fitContent or
         // zoomTo while it runs do not count as outside changes.
         this.updating = true;
         // Any property value whose text is "true", in any letter case, turns animation on; any
         // other non-null value turns it off.
         Object animate = this.navigation.getClientProperty("NavigationComponent.AnimateFitContent");
         if (animate != null) {
            this.animateContent = "True".equalsIgnoreCase(String.valueOf(animate));
         }

         if (flag == 0) {
            if (this.fitActive) {
               // restore the view that was saved before fitting the content
               this.navigation.viewer.zoomTo(this.savedZoom, new Point2D.Double(this.savedViewPoint.getX(), this.savedViewPoint.getY()), this.animateContent);
               this.fitActive = false;
               this.navigation.viewer.updateView();
               if (AbstractNodeRealizer.secondaryFlag == 0) {
                  this.updating = false;
                  return;
               }
            }

            this.fitActive = true;
            this.savedZoom = this.navigation.viewer.getZoom();
            this.savedViewPoint = this.navigation.viewer.getViewPoint();
            this.navigation.viewer.fitContent(this.animateContent);
         }

         this.navigation.viewer.updateView();
         this.updating = false;
      }

      /**
       * Only the three view properties matter, and only a change arriving while no action run is
       * in progress marks the fitted state as lost.
       */
      public void propertyChange(PropertyChangeEvent event) {
         int flag = AbstractNodeRealizer.primaryFlag;
         boolean ignore = "Zoom".equals(event.getPropertyName());
         if (flag == 0) {
            if (!ignore && !"ViewPoint".equals(event.getPropertyName()) && !"Bounds".equals(event.getPropertyName())) {
               return;
            }

            ignore = this.updating;
         }

         if (!ignore) {
            this.fitActive = false;
         }

      }
   }

   private static class NavigateAction extends AbstractAction {
      private final byte direction;
      private final NavigationComponent navigation;
      /**
       * Fires this action every 30 ms after 300 ms and is handed out by getTimer; the buttons
       * built here repeat through HoldRepeatListener instead.
       */
      Timer repeatTimer;

      public NavigateAction(NavigationComponent navigation, byte direction, Icon icon) {
         int flag = AbstractNodeRealizer.primaryFlag;
         int altFlag = AbstractNodeRealizer.secondaryFlag;
         this.navigation = navigation;
         if (flag == 0) {
            this.direction = direction;
            if (icon != null) {
               this.putValue("SmallIcon", icon);
            }
         } else {
            this.direction = 0;
            this.putValue("SmallIcon", icon);
         }

         if (flag == 0) {
            // the secondary flag makes each description fall through to the next one
            switch (direction) {
               case 1:
                  this.putValue("ShortDescription", "Navigate Up");
                  if (altFlag == 0) {
                     break;
                  }
               case 4:
                  this.putValue("ShortDescription", "Navigate Right");
                  if (altFlag == 0) {
                     break;
                  }
               default:
                  this.putValue("ShortDescription", "Navigate Down");
                  if (altFlag == 0) {
                     break;
                  }
               case 8:
                  this.putValue("ShortDescription", "Navigate Left");
            }
         } else if (direction != 0) {
            this.putValue("ShortDescription", "Navigate Right");
            return;
         }

         this.repeatTimer = new Timer(30, this);
         this.repeatTimer.setRepeats(true);
         this.repeatTimer.setInitialDelay(300);
      }

      /**
       * Moves the center by a delta chosen by direction: up is negative y, right positive x, left
       * negative x, and any other code is down. With panRelative the delta is divided by the zoom
       * first, e.g. step 10 at zoom 4 moves 2.5 units; otherwise it moves 10 units at every zoom.
       */
      public void actionPerformed(ActionEvent event) {
         int flag = AbstractNodeRealizer.primaryFlag;
         int altFlag = AbstractNodeRealizer.secondaryFlag;
         Point2D center = this.navigation.viewer.getCenter();
         double step = this.navigation.getPanStep();
         double dx;
         double dy;
         switch (this.direction) {
            case 1:
               dx = 0.0;
               dy = -step;
               if (flag != 0 || altFlag == 0) {
                  break;
               }
            case 4:
               dx = step;
               dy = 0.0;
               if (flag != 0 || altFlag == 0) {
                  break;
               }
            default:
               dx = 0.0;
               dy = step;
               if (flag != 0 || altFlag == 0) {
                  break;
               }
            case 8:
               dx = -step;
               dy = 0.0;
               if (flag != 0) {
                  this.navigation.viewer.updateView();
                  return;
               }
         }

         boolean relative = flag == 0 ? this.navigation.panRelative : altFlag != 0;
         if (relative) {
            // pan by a fixed amount on screen regardless of the zoom
            dx /= this.navigation.viewer.getZoom();
            dy /= this.navigation.viewer.getZoom();
         }

         this.navigation.viewer.setCenter(center.getX() + dx, center.getY() + dy);
         this.navigation.viewer.updateView();
      }

      public byte getDirection() {
         return this.direction;
      }

      public Timer getTimer() {
         return this.repeatTimer;
      }
   }

   /**
    * Converts slider position v to zoom 10^(v/100): 100 gives 10, 0 gives 1, -50 about 0.316.
    * Because the ends were rounded outward, the extremes can lie a little past the bounds, e.g.
    * 118 gives about 15.14 for a maximum of 15; no clamping happens here.
    */
   private class SliderChangeListener implements ChangeListener {
      public void stateChanged(ChangeEvent event) {
         boolean updating = NavigationComponent.this.updatingSlider;
         if (AbstractNodeRealizer.primaryFlag == 0) {
            if (updating) {
               return;
            }

            // Raising the guard before setZoom makes ZoomSliderListener ignore the resulting
            // "Zoom" event, so the truncated integer position is not written back over the slider.
            NavigationComponent.this.updatingSlider = true;
         }

         double zoom = Math.pow(10.0, ((JSlider)event.getSource()).getValue() / 100.0);
         NavigationComponent.this.viewer.setZoom(zoom);
         NavigationComponent.this.viewer.updateView();
         NavigationComponent.this.updatingSlider = false;
      }
   }

   /**
    * Multiplies the current zoom by the fixed step and clamps the product into minZoom and
    * maxZoom, both read fresh on each firing; e.g. zoom 14 times 1.1 is 15.4, stored as 15.
    */
   private static class ZoomAction extends AbstractAction {
      private final double zoomStep;
      private final NavigationComponent navigation;
      Timer repeatTimer;

      public ZoomAction(NavigationComponent navigation, double step, Icon icon) {
         int flag = AbstractNodeRealizer.primaryFlag;
         this.navigation = navigation;
         if (flag == 0) {
            this.zoomStep = step;
            if (icon != null) {
               this.putValue("SmallIcon", icon);
            }
         } else {
            this.zoomStep = 0.0;
            this.putValue("SmallIcon", icon);
         }

         if (flag == 0) {
            // Steps at or below 0 are rejected; a step above 1 is labelled Zoom In, and anything
            // else, including exactly 1, Zoom Out.
            if (step <= 0.0) {
               throw new IllegalArgumentException("Zoom factor must be greater than 0. Factors between 0 and 1 will cause a zoom out, a factor greater than 1 will lead to a zoom in..");
            }

            if (step > 1.0) {
               this.putValue("ShortDescription", "Zoom In");
               if (AbstractNodeRealizer.secondaryFlag != 0) {
                  this.putValue("ShortDescription", "Zoom Out");
               }
            } else {
               this.putValue("ShortDescription", "Zoom Out");
            }
         } else if (step != 0.0) {
            this.putValue("ShortDescription", "Zoom Out");
         }

         this.repeatTimer = new Timer(60, this);
         this.repeatTimer.setInitialDelay(300);
      }

      public void actionPerformed(ActionEvent event) {
         int flag = AbstractNodeRealizer.primaryFlag;
         double zoom = this.navigation.viewer.getZoom() * this.zoomStep;
         double max = this.navigation.getMaxZoom();
         if (flag == 0) {
            if (zoom > max) {
               zoom = max;
            }

            double min = this.navigation.getMinZoom();
            if (zoom < min) {
               zoom = min;
            }

            this.navigation.viewer.setZoom(zoom);
            this.navigation.viewer.updateView();
         }

      }
   }

   /**
    * Moves the slider to follow the viewer's zoom and expects the "Zoom" event's new value to be a
    * Double.
    */
   private class ZoomSliderListener implements PropertyChangeListener {
      private final JSlider slider;

      public ZoomSliderListener(JSlider slider) {
         this.slider = slider;
      }

      public void propertyChange(PropertyChangeEvent event) {
         int flag = AbstractNodeRealizer.primaryFlag;
         int altFlag = AbstractNodeRealizer.secondaryFlag;
         Object value = "Zoom";
         if (flag == 0) {
            if (!"Zoom".equals(event.getPropertyName())) {
               return;
            }

            value = event.getNewValue();
         }

         // The position is log10 of the zoom times 100, e.g. zoom 2 gives about 30.1, set as 30;
         // the int cast truncates toward zero, so -45.7 becomes -45.
         double position = Math.log((Double)value) / Math.log(10.0) * 100.0;
         if (flag == 0) {
            // Returns while SliderChangeListener is applying a slider move; otherwise it raises
            // the guard so that setValue's own change event does not send the truncated position
            // back as a new zoom.
            if (NavigationComponent.this.updatingSlider) {
               return;
            }

            NavigationComponent.this.updatingSlider = true;
            // Positions strictly inside the range are used as they are, while one at or below the
            // minimum sets the slider to its minimum.
            if (position < this.slider.getMaximum()) {
               if (position > this.slider.getMinimum()) {
                  this.slider.setValue((int)position);
                  if (altFlag == 0) {
                     NavigationComponent.this.updatingSlider = false;
                     return;
                  }
               }

               this.slider.setValue(this.slider.getMinimum());
               if (altFlag != 0) {
                  this.slider.setValue(this.slider.getMaximum());
               }

               NavigationComponent.this.updatingSlider = false;
               return;
            }
         }

         // Reached for positions at or past the maximum, pinning the slider to its top end.
         this.slider.setValue(this.slider.getMaximum());
         NavigationComponent.this.updatingSlider = false;
      }
   }
}
