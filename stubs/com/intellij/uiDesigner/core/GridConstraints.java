// Stand-in for the IDE platform's com.intellij.uiDesigner.core.GridConstraints: a component's cell in a GridLayoutManager.
package com.intellij.uiDesigner.core;

import java.awt.Dimension;

/**
 * Anchors are bit sets (NORTHWEST = NORTH | WEST), fills are bit sets (BOTH = HORIZONTAL | VERTICAL),
 * size policies are bit sets. A min, pref or max Dimension may be null, and -1 in one of its
 * coordinates leaves that coordinate to the component.
 */
public class GridConstraints {
  public static final int ANCHOR_CENTER = 0;
  public static final int ANCHOR_NORTH = 1;
  public static final int ANCHOR_EAST = 4;
  public static final int ANCHOR_WEST = 8;
  public static final int ANCHOR_NORTHWEST = ANCHOR_NORTH | ANCHOR_WEST;

  public static final int FILL_NONE = 0;
  public static final int FILL_HORIZONTAL = 1;
  public static final int FILL_VERTICAL = 2;
  public static final int FILL_BOTH = FILL_HORIZONTAL | FILL_VERTICAL;

  /** The cell keeps the component's preferred size. */
  public static final int SIZEPOLICY_FIXED = 0;
  /** The cell may get less than the preferred size, down to the minimum size. */
  public static final int SIZEPOLICY_CAN_SHRINK = 1;
  /** The cell may take spare room when no cell in that direction wants it. */
  public static final int SIZEPOLICY_CAN_GROW = 2;
  /** The cell takes spare room before the cells that only can grow. */
  public static final int SIZEPOLICY_WANT_GROW = 4;

  final int row;
  final int column;
  final int rowSpan;
  final int colSpan;
  final int anchor;
  final int fill;
  final int hSizePolicy;
  final int vSizePolicy;
  final Dimension minimumSize;
  final Dimension preferredSize;
  final Dimension maximumSize;
  /** Indent levels from the left edge of the cell, INDENT_WIDTH pixels each. */
  final int indent;

  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
    this(row, column, rowSpan, colSpan, anchor, fill, hSizePolicy, vSizePolicy, minimumSize, preferredSize, maximumSize, 0);
  }

  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize, int indent) {
    // Nothing is range-checked here; the IDE's GridConstraints throws IllegalArgumentException for
    // a negative row or column, or a span below 1.
    this.row = row;
    this.column = column;
    this.rowSpan = rowSpan;
    this.colSpan = colSpan;
    this.anchor = anchor;
    this.fill = fill;
    this.hSizePolicy = hSizePolicy;
    this.vSizePolicy = vSizePolicy;
    this.minimumSize = minimumSize;
    this.preferredSize = preferredSize;
    this.maximumSize = maximumSize;
    this.indent = indent;
  }
}
