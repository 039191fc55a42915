// Stand-in for the IDE platform's com.intellij.uiDesigner.core.GridLayoutManager: the form designer's grid layout.
package com.intellij.uiDesigner.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lays out the visible components in a fixed grid of rows and columns by their GridConstraints.
 * Each row or column is as big as its preferred-size content. Spare room goes to the rows or
 * columns holding a WANT_GROW cell, or, if there are none, to those holding a CAN_GROW cell; a
 * shortage is taken from the cells that can shrink, in proportion to how far they can. Empty rows
 * and columns take no room and no gap.
 */
public class GridLayoutManager implements LayoutManager2 {
  private static final int DEFAULT_HORIZONTAL_GAP = 10;
  private static final int DEFAULT_VERTICAL_GAP = 5;
  private static final int INDENT_WIDTH = 10;

  private final int rowCount;
  private final int columnCount;
  private final Insets margin;
  private final int horizontalGap;
  private final int verticalGap;
  private final boolean sameSizeHorizontally;
  private final boolean sameSizeVertically;
  private final Map<Component, GridConstraints> constraints = new LinkedHashMap<Component, GridConstraints>();

  /**
   * A negative gap means the default gap.
   */
  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int horizontalGap, int verticalGap,
                           boolean sameSizeHorizontally, boolean sameSizeVertically) {
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    this.margin = margin;
    this.horizontalGap = horizontalGap < 0 ? DEFAULT_HORIZONTAL_GAP : horizontalGap;
    this.verticalGap = verticalGap < 0 ? DEFAULT_VERTICAL_GAP : verticalGap;
    this.sameSizeHorizontally = sameSizeHorizontally;
    this.sameSizeVertically = sameSizeVertically;
  }

  @Override
  public void addLayoutComponent(Component component, Object constraint) {
    constraints.put(component, (GridConstraints)constraint);
  }

  @Override
  public void addLayoutComponent(String name, Component component) {
    // Containers hand the constraints of a LayoutManager2 to the method above.
  }

  @Override
  public void removeLayoutComponent(Component component) {
    constraints.remove(component);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  @Override
  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  @Override
  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  @Override
  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  /**
   * Nothing is cached in this stub, since every size query and every layout builds its Axis
   * objects afresh, so there is nothing to drop here. The platform class keeps a computed layout
   * state and clears it in this method.
   */
  @Override
  public void invalidateLayout(Container target) {
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    Insets insets = parent.getInsets();
    Axis columns = new Axis(true);
    Axis rows = new Axis(false);
    return new Dimension(columns.total(preferred ? columns.preferred : columns.minimum) + insets.left + insets.right + margin.left + margin.right,
                         rows.total(preferred ? rows.preferred : rows.minimum) + insets.top + insets.bottom + margin.top + margin.bottom);
  }

  @Override
  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    Axis columns = new Axis(true);
    Axis rows = new Axis(false);
    int[] widths = columns.fit(parent.getWidth() - insets.left - insets.right - margin.left - margin.right);
    int[] heights = rows.fit(parent.getHeight() - insets.top - insets.bottom - margin.top - margin.bottom);
    int[] xs = columns.starts(widths, insets.left + margin.left);
    int[] ys = rows.starts(heights, insets.top + margin.top);
    for (Map.Entry<Component, GridConstraints> entry : constraints.entrySet()) {
      Component component = entry.getKey();
      GridConstraints gc = entry.getValue();
      if (!component.isVisible()) {
        continue;
      }
      int indent = gc.indent * INDENT_WIDTH;
      int cellX = xs[gc.column] + indent;
      int cellWidth = xs[gc.column + gc.colSpan - 1] + widths[gc.column + gc.colSpan - 1] - cellX;
      int cellY = ys[gc.row];
      int cellHeight = ys[gc.row + gc.rowSpan - 1] + heights[gc.row + gc.rowSpan - 1] - cellY;
      int width = componentSize(component, gc, true, cellWidth);
      int height = componentSize(component, gc, false, cellHeight);
      int x = (gc.anchor & GridConstraints.ANCHOR_WEST) != 0 ? cellX
            : (gc.anchor & GridConstraints.ANCHOR_EAST) != 0 ? cellX + cellWidth - width
            : cellX + (cellWidth - width) / 2;
      int y = (gc.anchor & GridConstraints.ANCHOR_NORTH) != 0 ? cellY : cellY + (cellHeight - height) / 2;
      component.setBounds(x, y, width, height);
    }
  }

  /**
   * The size of the component in a cell of the given size: the whole cell (up to the maximum size)
   * when it fills in that direction, else its preferred size if the cell has room for it.
   */
  private static int componentSize(Component component, GridConstraints gc, boolean horizontal, int cellSize) {
    int fill = horizontal ? GridConstraints.FILL_HORIZONTAL : GridConstraints.FILL_VERTICAL;
    if ((gc.fill & fill) == 0) {
      return Math.min(sizes(component, gc, horizontal)[1], cellSize);
    }
    int maximum = coordinate(gc.maximumSize, null, horizontal);
    return maximum >= 0 ? Math.min(maximum, cellSize) : cellSize;
  }

  /**
   * The minimum and preferred size of the component in one direction. Sizes given in the
   * constraints win over the component's own; a cell that cannot shrink has its preferred size as
   * minimum.
   */
  private static int[] sizes(Component component, GridConstraints gc, boolean horizontal) {
    int minimum = coordinate(gc.minimumSize, component.getMinimumSize(), horizontal);
    int preferred = Math.max(minimum, coordinate(gc.preferredSize, component.getPreferredSize(), horizontal));
    int policy = horizontal ? gc.hSizePolicy : gc.vSizePolicy;
    if ((policy & GridConstraints.SIZEPOLICY_CAN_SHRINK) == 0) {
      minimum = preferred;
    }
    return new int[]{minimum, preferred};
  }

  /**
   * The coordinate of the given size if it is set (non-null and not negative), else that of the
   * fallback, else -1.
   */
  private static int coordinate(Dimension given, Dimension fallback, boolean horizontal) {
    int value = given == null ? -1 : horizontal ? given.width : given.height;
    if (value < 0 && fallback != null) {
      value = horizontal ? fallback.width : fallback.height;
    }
    return value;
  }

  /**
   * The columns (horizontal) or the rows of the grid, with their minimum and preferred sizes and
   * the size policies of their cells.
   */
  private final class Axis {
    final int gap;
    final int[] minimum;
    final int[] preferred;
    final int[] policies;
    final boolean[] used;

    Axis(boolean horizontal) {
      int count = horizontal ? columnCount : rowCount;
      gap = horizontal ? horizontalGap : verticalGap;
      minimum = new int[count];
      preferred = new int[count];
      policies = new int[count];
      used = new boolean[count];
      for (Map.Entry<Component, GridConstraints> entry : constraints.entrySet()) {
        if (!entry.getKey().isVisible()) {
          continue;
        }
        GridConstraints gc = entry.getValue();
        int first = horizontal ? gc.column : gc.row;
        int span = horizontal ? gc.colSpan : gc.rowSpan;
        int[] sizes = sizes(entry.getKey(), gc, horizontal);
        int indent = horizontal ? gc.indent * INDENT_WIDTH : 0;
        for (int i = first; i < first + span; i++) {
          used[i] = true;
          policies[i] |= horizontal ? gc.hSizePolicy : gc.vSizePolicy;
        }
        // A cell spanning several rows or columns spreads what they lack evenly over them.
        widen(minimum, first, span, sizes[0] + indent);
        widen(preferred, first, span, sizes[1] + indent);
      }
      if (horizontal ? sameSizeHorizontally : sameSizeVertically) {
        equalize(minimum);
        equalize(preferred);
      }
    }

    private void widen(int[] sizes, int first, int span, int size) {
      int lacking = size - (total(sizes, first, span) + gaps(first, span));
      for (int i = first; lacking > 0 && i < first + span; i++) {
        sizes[i] += lacking / span + (i - first < lacking % span ? 1 : 0);
      }
    }

    private void equalize(int[] sizes) {
      int largest = 0;
      for (int size : sizes) {
        largest = Math.max(largest, size);
      }
      for (int i = 0; i < sizes.length; i++) {
        if (used[i]) {
          sizes[i] = largest;
        }
      }
    }

    int total(int[] sizes) {
      return total(sizes, 0, sizes.length) + gaps(0, sizes.length);
    }

    private int total(int[] sizes, int first, int span) {
      int sum = 0;
      for (int i = first; i < first + span; i++) {
        sum += sizes[i];
      }
      return sum;
    }

    private int gaps(int first, int span) {
      int usedCount = 0;
      for (int i = first; i < first + span; i++) {
        usedCount += used[i] ? 1 : 0;
      }
      return usedCount > 1 ? (usedCount - 1) * gap : 0;
    }

    /**
     * The sizes the rows or columns get in the available room.
     */
    int[] fit(int available) {
      int[] sizes = preferred.clone();
      int spare = available - total(preferred);
      if (spare > 0) {
        if (!grow(sizes, spare, GridConstraints.SIZEPOLICY_WANT_GROW)) {
          grow(sizes, spare, GridConstraints.SIZEPOLICY_CAN_GROW);
        }
      }
      else if (spare < 0) {
        int room = total(preferred, 0, preferred.length) - total(minimum, 0, minimum.length);
        int cut = Math.min(-spare, room);
        long roomSoFar = 0;
        int cutSoFar = 0;
        for (int i = 0; i < sizes.length && room > 0; i++) {
          roomSoFar += preferred[i] - minimum[i];
          int cutUpToHere = (int)(cut * roomSoFar / room);
          sizes[i] -= cutUpToHere - cutSoFar;
          cutSoFar = cutUpToHere;
        }
      }
      return sizes;
    }

    private boolean grow(int[] sizes, int spare, int policy) {
      int growing = 0;
      for (int p : policies) {
        growing += (p & policy) != 0 ? 1 : 0;
      }
      for (int i = 0, k = 0; i < sizes.length; i++) {
        if ((policies[i] & policy) != 0) {
          sizes[i] += spare / growing + (k++ < spare % growing ? 1 : 0);
        }
      }
      return growing > 0;
    }

    /**
     * Where each row or column begins, with a gap between two used ones.
     */
    int[] starts(int[] sizes, int origin) {
      int[] starts = new int[sizes.length];
      int position = origin;
      boolean any = false;
      for (int i = 0; i < sizes.length; i++) {
        if (used[i] && any) {
          position += gap;
        }
        any |= used[i];
        starts[i] = position;
        position += sizes[i];
      }
      return starts;
    }
  }
}
