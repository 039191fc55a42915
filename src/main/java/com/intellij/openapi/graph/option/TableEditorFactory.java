/*
 * Builds editors for an OptionHandler and can reset an existing editor from a handler, each either
 * alone or with an attribute map. The factory holds an ItemEditorFactory for single items, a
 * GuiFactory, and two flags, auto-commit and auto-adopt, each with a getter and setter. Three
 * nested types go with it: a set of table and info-area colours, an owner of one ItemEditor, and
 * an info-position type with no members.
 */
package com.intellij.openapi.graph.option;

import java.awt.Color;
import java.util.Map;

public interface TableEditorFactory extends EditorFactory
{
  ItemEditorFactory getItemFactory();

  void setItemFactory(ItemEditorFactory factory);

  void resetEditor(OptionHandler handler, Editor editor);

  void resetEditor(OptionHandler handler, Map attributes, Editor editor);

  boolean isAutoCommit();

  void setAutoCommit(boolean autoCommit);

  boolean isAutoAdopt();

  void setAutoAdopt(boolean autoAdopt);

  Editor createEditor(OptionHandler handler);

  Editor createEditor(OptionHandler handler, Map attributes);

  GuiFactory getGuiFactory();

  void setGuiFactory(GuiFactory factory);

  /**
   * Each colour has a getter and setter pair, covering the table grid, viewport, body, foreground
   * and selection colours, plus the matching colours of the info area.
   */
  interface Theme
  {
    Color getTableGridColor();

    void setTableGridColor(Color color);

    Color getTableViewportBackground();

    void setTableViewportBackground(Color color);

    Color getTableBackground();

    void setTableBackground(Color color);

    Color getTableForeground();

    void setTableForeground(Color color);

    Color getTableSelectionBackground();

    void setTableSelectionBackground(Color color);

    Color getTableSelectionForeground();

    void setTableSelectionForeground(Color color);

    Color getInfoBackground();

    void setInfoBackground(Color color);

    Color getInfoForeground();

    void setInfoForeground(Color color);

    Color getInfoSelectionBackground();

    void setInfoSelectionBackground(Color color);

    Color getInfoSelectionForeground();

    void setInfoSelectionForeground(Color color);
  }

  interface ItemEditorOwner
  {
    ItemEditor getEditor();

    void setEditor(ItemEditor editor);
  }

  interface InfoPosition
  {
  }
}
