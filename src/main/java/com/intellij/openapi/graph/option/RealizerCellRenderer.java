/*
 * One renderer type for both Swing lists and tables, with a settable item width and height, and
 * two nested Icon subtypes that add no members.
 */
package com.intellij.openapi.graph.option;

import javax.swing.Icon;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

public interface RealizerCellRenderer extends ListCellRenderer, TableCellRenderer
{
  int getItemWidth();

  void setItemWidth(int width);

  int getItemHeight();

  void setItemHeight(int height);

  interface NodeRealizerIcon extends Icon {
  }

  interface EdgeRealizerIcon extends Icon {
  }
}
