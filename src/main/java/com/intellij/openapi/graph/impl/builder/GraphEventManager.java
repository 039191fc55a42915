/*
 * Turns mouse, key, wheel and focus events on a graph view's canvas into view-mode switches,
 * keyboard nudging, scrolling and zooming, and reports moves and zooms to subscribed listeners.
 * Holding Control swaps the edit mode for a navigation mode, and holding Alt swaps it for a
 * magnifier. Releasing the key, plain dragging, moving without the key or losing focus restores
 * edit mode through resetViewMode. The navigating and magnifying flags record which mode is
 * installed, so each switch removes exactly that one before adding the next.
 */
package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.event.GraphBuilderEvent;
import com.intellij.openapi.graph.builder.event.GraphBuilderEventManager;
import com.intellij.openapi.graph.builder.event.GraphBuilderListener;
import com.intellij.openapi.graph.builder.util.GraphViewUtil;
import com.intellij.openapi.graph.view.EditMode;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.graph.view.MagnifierViewMode;
import com.intellij.openapi.graph.view.NavigationMode;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.ViewMode;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.Magnificator;
import com.intellij.util.ui.UIUtil;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class GraphEventManager extends GraphBuilderEventManager {
  private final Graph2DView view;
  private final EditMode editMode;
  private final ViewMode navigationMode = new NavigationMode();
  private final MagnifierViewMode magnifierMode = new MagnifierViewMode();
  private volatile boolean navigating = false;
  private volatile boolean magnifying = false;
  private final List<GraphBuilderListener> listeners = new ArrayList<GraphBuilderListener>();
  private final GraphBuilder builder;
  /**
   * Set on the first plain drag so that NODES_MOVED's before-event fires once per gesture; the
   * mouse-release handler clears it and fires the matching after-event.
   */
  private boolean nodesDragged = false;

  GraphEventManager(final EditMode editMode, final GraphBuilder builder) {
    this.builder = builder;
    this.view = builder.getView();
    this.editMode = editMode;

    magnifierMode.setMagnifierRadius(150);
    // Registers this manager as a child of the builder with Disposer, so disposing the builder
    // also runs dispose here and clears the listeners.
    Disposer.register(builder, this);
    final JComponent canvasComponent = view.getCanvasComponent();
    canvasComponent.addMouseMotionListener(this);
    canvasComponent.addKeyListener(this);
    canvasComponent.addMouseWheelListener(this);
    canvasComponent.addFocusListener(this);
    canvasComponent.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        if (nodesDragged) {
          nodesDragged = false;
          notifyListeners(GraphBuilderEvent.NODES_MOVED,  false);
        }
      }
    });

  }

  public void mouseDragged(MouseEvent e) {
    // Control alone while dragging pans the view and Alt alone magnifies; any other combination,
    // including both keys together, counts as a node drag and returns to edit mode.
    if (e.isControlDown() && (!e.isAltDown())) {
      enterNavigationMode();
    } else if (e.isAltDown() && (!e.isControlDown())) {
      enterMagnifierMode();
    } else {
      if (!nodesDragged) {
        nodesDragged = true;
        notifyListeners(GraphBuilderEvent.NODES_MOVED, true);
      }
      resetViewMode();
    }
  }

  public void mouseMoved(MouseEvent e) {
    // Drops a temporary mode as soon as a mouse move arrives without its key held.
    if ((!e.isAltDown() && magnifying) || (!e.isControlDown() && navigating)) {
      resetViewMode();
    }
  }

  public void keyTyped(KeyEvent e) {

  }

  public void keyPressed(KeyEvent e) {
    final int keyCode = e.getKeyCode();
    final boolean altDown = e.isAltDown();
    final boolean controlDown = e.isControlDown();
    // The arrow check comes first, so Control plus an arrow nudges nodes instead of entering
    // navigation mode; any other key restores edit mode.
    if (controlDown && isArrowKey(keyCode)) {
      moveSelectedNodes(keyCode);
    } else if (keyCode == KeyEvent.VK_CONTROL && !altDown) {
      enterNavigationMode();
    } else if (keyCode == KeyEvent.VK_ALT && !controlDown) {
      enterMagnifierMode();
    } else {
      resetViewMode();
    }
  }

  private void moveSelectedNodes(final int keyCode) {
    final Graph2D graph2D = view.getGraph2D();
    List<Node> selectedNodes = GraphViewUtil.getSelectedNodes(graph2D);
    if (selectedNodes.size() > 0) {
      notifyListeners(GraphBuilderEvent.NODES_MOVED_BY_KEYBOARD, true);
      for (Node node : selectedNodes) {
        final NodeRealizer realizer = graph2D.getRealizer(node);
        // Each press moves the node by 3 units on one axis: VK_LEFT gives dx = -3, dy = 0, and
        // VK_DOWN gives dx = 0, dy = 3.
        int dx = 3 * (keyCode == KeyEvent.VK_LEFT ? -1 : keyCode == KeyEvent.VK_RIGHT ? 1 : 0);
        int dy = 3 * (keyCode == KeyEvent.VK_UP ? -1 : keyCode == KeyEvent.VK_DOWN ? 1 : 0);
        realizer.setX(realizer.getX() + dx);
        realizer.setY(realizer.getY() + dy);
      }
      graph2D.updateViews();
      notifyListeners(GraphBuilderEvent.NODES_MOVED_BY_KEYBOARD, false);
    }
  }

  private static boolean isArrowKey(int keyCode) {
    return keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_UP;
  }

  private synchronized void enterNavigationMode() {
    if (!navigating) {
      view.setDrawingMode(Graph2DView.NORMAL_MODE);
      editMode.setEditing(false);
      editMode.reactivateParent();
      navigating = true;
      // Edit mode is installed unless the magnifier is, so the flag picks which of the two to take
      // off before the navigation mode is added.
      view.removeViewMode(magnifying ? magnifierMode : editMode);
      magnifying = false;
      view.addViewMode(navigationMode);
    }
  }

  private synchronized void enterMagnifierMode() {
    if (!magnifying) {
      magnifying = true;
      double zoom = view.getZoom();
      // Below 1x the factor is 1.5 divided by the zoom, otherwise it is twice the zoom: at zoom
      // 0.5 it is 3.0, and at zoom 2 it is 4.0.
      final double factor = zoom < 1 ? 1.5 / zoom : zoom * 2;
      this.magnifierMode.setMagnifierZoomFactor(factor);
      view.removeViewMode(navigating ? navigationMode : editMode);
      navigating = false;
      view.addViewMode(magnifierMode);
    }
  }

  private synchronized void resetViewMode() {
    if (navigating) {
      // Only leaving navigation reports GRAPH_MOVED, as an after-event; leaving the magnifier
      // repaints the view but notifies no one.
      notifyListeners(GraphBuilderEvent.GRAPH_MOVED, false);
      navigating = false;
      view.removeViewMode(navigationMode);
      view.addViewMode(editMode);
    } else if (magnifying) {
      magnifying = false;
      view.removeViewMode(magnifierMode);
      view.updateView();
      view.addViewMode(editMode);
    }
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_CONTROL || e.getKeyCode() == KeyEvent.VK_ALT) {
      resetViewMode();
    }
  }

  public void mouseWheelMoved(MouseWheelEvent e) {
    final int wheelRotation = e.getWheelRotation();
    if (wheelRotation == 0) return;
    if (e.isControlDown()) {
      // Each notch changes the zoom by 0.1. For example, zoom 1.0 with rotation 1 gives 0.9, and
      // the Magnificator receives the ratio 0.9 around the mouse point; with no Magnificator
      // ancestor, nothing happens.
      double newZoom = view.getZoom() - 0.1 * wheelRotation;
      Magnificator magnificator = UIUtil.getParentOfType(Magnificator.class, view.getCanvasComponent());
      if (magnificator != null) {
        magnificator.magnify(newZoom / view.getZoom(), e.getPoint());
      }
    } else {
      Point p = view.getViewPoint();
      if (e.isAltDown()) {
        // Without Control, each notch scrolls 20 pixels, horizontally when Alt is held and
        // vertically otherwise.
        view.setViewPoint((int) p.getX() + 20 * wheelRotation, (int) p.getY());
      } else {
        view.setViewPoint((int) p.getX(), (int) p.getY() + 20 * wheelRotation);
      }
      view.updateView();
    }
  }

  public double zoomView(double zoom) {
    notifyListeners(GraphBuilderEvent.ZOOM_CHANGED, true);
    // Clamps to the range 0.1 to 10, so a request of 15 sets and returns 10.
    zoom = Math.min(10, Math.max(zoom, 0.1));
    view.setZoom(zoom);
    view.updateView();
    notifyListeners(GraphBuilderEvent.ZOOM_CHANGED, false);
    return zoom;
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    resetViewMode();
  }

  public void subscribe(GraphBuilderListener listener) {
    // A listener that is already present is not added again, so it is notified once per event.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void dispose() {
    listeners.clear();
  }

  private void notifyListeners(GraphBuilderEvent event, boolean before) {
    for (GraphBuilderListener builderListener : listeners) {
      // A true before calls beforeActionPerformed and false calls actionPerformed, for every
      // subscriber in subscription order.
      if (before) {
        builderListener.beforeActionPerformed(builder, event);
      }
      else {
        builderListener.actionPerformed(builder, event);
      }
    }
  }
}
