/*
 * One renderer type for both Swing lists and tables, adding no members.
 */
package com.intellij.openapi.graph.option;

import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

public interface StrokeCellRenderer extends ListCellRenderer, TableCellRenderer
{
}
