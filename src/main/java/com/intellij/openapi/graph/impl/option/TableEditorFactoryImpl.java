/*
 * Bridges a table-based editor builder from app.binding to the graph option API. Each call
 * forwards to a TableEditorBuilder, translating graph arguments to binding types with
 * GraphBase.unwrap and results back with GraphBase.wrap: option handlers become BindingContext,
 * editors Node2, item factories ItemFactoryBuilder and GUI factories UiFactory. No setting is
 * stored here, so the factories and the auto-commit and auto-adopt flags are read from and written
 * to the delegate directly. The nested classes forward theme colours, the editor owned by an item
 * and an info position in the same way.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.BindingContext;
import app.binding.UiFactory;
import app.binding.ItemFactoryBuilder;
import app.binding.Node2;
import app.binding.TableEditorBuilder;
import app.binding.ValueNode;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.Editor;
import com.intellij.openapi.graph.option.GuiFactory;
import com.intellij.openapi.graph.option.ItemEditor;
import com.intellij.openapi.graph.option.ItemEditorFactory;
import com.intellij.openapi.graph.option.OptionHandler;
import com.intellij.openapi.graph.option.TableEditorFactory;

import java.awt.Color;

public class TableEditorFactoryImpl extends GraphBase implements TableEditorFactory {
  private final TableEditorBuilder delegate;

  public TableEditorFactoryImpl(final TableEditorBuilder delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public ItemEditorFactory getItemFactory() {
    // The result of wrap is cast to ItemEditorFactory, so a wrapped object of another type fails
    // here with ClassCastException.
    return (ItemEditorFactory) GraphBase.wrap(delegate.getItemFactory(), ItemEditorFactory.class);
  }

  public void setItemFactory(ItemEditorFactory itemeditorfactory) {
    // The cast requires the given factory to unwrap to an ItemFactoryBuilder, otherwise
    // ClassCastException is thrown before the delegate is reached.
    delegate.setItemFactory((ItemFactoryBuilder) GraphBase.unwrap(itemeditorfactory, ItemFactoryBuilder.class));
  }

  public void resetEditor(OptionHandler optionhandler, Editor editor) {
    // Both the handler and the editor are unwrapped before the delegate resets, and the editor
    // must unwrap to a Node2.
    delegate.resetEditor((BindingContext) GraphBase.unwrap(optionhandler, BindingContext.class), (Node2) GraphBase.unwrap(editor, Node2.class));
  }

  public void resetEditor(OptionHandler optionhandler, java.util.Map map, Editor editor) {
    // Same as the two-argument reset, with the map also sent through GraphBase.unwrap and cast
    // back to java.util.Map before forwarding.
    delegate.resetEditor((BindingContext) GraphBase.unwrap(optionhandler, BindingContext.class), (java.util.Map) GraphBase.unwrap(map, java.util.Map.class), (Node2) GraphBase.unwrap(editor, Node2.class));
  }

  /**
   * The auto-commit and auto-adopt flags live only in the delegate, so each getter reflects the
   * delegate's current value.
   */
  public boolean isAutoCommit() {
    return delegate.isAutoCommit();
  }

  public void setAutoCommit(boolean flag) {
    delegate.setAutoCommit(flag);
  }

  public boolean isAutoAdopt() {
    return delegate.isAutoAdopt();
  }

  public void setAutoAdopt(boolean flag) {
    delegate.setAutoAdopt(flag);
  }

  public Editor createEditor(OptionHandler optionhandler) {
    // The handler is unwrapped to BindingContext, the delegate builds the editor, and the result
    // is wrapped and cast to Editor for the caller.
    return (Editor) GraphBase.wrap(delegate.createEditor((BindingContext) GraphBase.unwrap(optionhandler, BindingContext.class)), Editor.class);
  }

  public Editor createEditor(OptionHandler optionhandler, java.util.Map map) {
    // Map variant of createEditor, where the map goes through unwrap just like the handler.
    return (Editor) GraphBase.wrap(delegate.createEditor((BindingContext) GraphBase.unwrap(optionhandler, BindingContext.class), (java.util.Map) GraphBase.unwrap(map, java.util.Map.class)), Editor.class);
  }

  public GuiFactory getGuiFactory() {
    return (GuiFactory) GraphBase.wrap(delegate.getGuiFactory(), GuiFactory.class);
  }

  public void setGuiFactory(GuiFactory guifactory) {
    // Expects a GuiFactory that unwraps to a UiFactory; anything else raises ClassCastException at
    // the cast.
    delegate.setGuiFactory((UiFactory) GraphBase.unwrap(guifactory, UiFactory.class));
  }

  /**
   * Forwards getter and setter pairs for the table grid, viewport, cell, selection and info
   * colours to a ThemeStyle, passing Color values without wrapping.
   */
  public static class ThemeImpl extends GraphBase implements Theme {
    private final TableEditorBuilder.ThemeStyle delegate;

    public ThemeImpl(final TableEditorBuilder.ThemeStyle delegate) {
      super(delegate);
      this.delegate = delegate;
    }

    public Color getTableGridColor() {
      return delegate.getTableGridColor();
    }

    public void setTableGridColor(Color color) {
      delegate.setTableGridColor(color);
    }

    public Color getTableViewportBackground() {
      return delegate.getTableViewportBackground();
    }

    public void setTableViewportBackground(Color color) {
      delegate.setTableViewportBackground(color);
    }

    public Color getTableBackground() {
      return delegate.getTableBackground();
    }

    public void setTableBackground(Color color) {
      delegate.setTableBackground(color);
    }

    public Color getTableForeground() {
      return delegate.getTableForeground();
    }

    public void setTableForeground(Color color) {
      delegate.setTableForeground(color);
    }

    public Color getTableSelectionBackground() {
      return delegate.getTableSelectionBackground();
    }

    public void setTableSelectionBackground(Color color) {
      delegate.setTableSelectionBackground(color);
    }

    public Color getTableSelectionForeground() {
      return delegate.getTableSelectionForeground();
    }

    public void setTableSelectionForeground(Color color) {
      delegate.setTableSelectionForeground(color);
    }

    public Color getInfoBackground() {
      return delegate.getInfoBackground();
    }

    public void setInfoBackground(Color color) {
      delegate.setInfoBackground(color);
    }

    public Color getInfoForeground() {
      return delegate.getInfoForeground();
    }

    public void setInfoForeground(Color color) {
      delegate.setInfoForeground(color);
    }

    public Color getInfoSelectionBackground() {
      return delegate.getInfoSelectionBackground();
    }

    public void setInfoSelectionBackground(Color color) {
      delegate.setInfoSelectionBackground(color);
    }

    public Color getInfoSelectionForeground() {
      return delegate.getInfoSelectionForeground();
    }

    public void setInfoSelectionForeground(Color color) {
      delegate.setInfoSelectionForeground(color);
    }

  }

  /**
   * Links an item to its editor: the getter wraps the delegate's ValueNode as an ItemEditor, and
   * the setter unwraps the given ItemEditor to a ValueNode.
   */
  public static class ItemEditorOwnerImpl extends GraphBase implements ItemEditorOwner {
    private final TableEditorBuilder.ItemOwner delegate;

    public ItemEditorOwnerImpl(final TableEditorBuilder.ItemOwner delegate) {
      super(delegate);
      this.delegate = delegate;
    }

    public ItemEditor getEditor() {
      return (ItemEditor) GraphBase.wrap(delegate.getEditor(), ItemEditor.class);
    }

    public void setEditor(ItemEditor itemeditor) {
      delegate.setEditor((ValueNode) GraphBase.unwrap(itemeditor, ValueNode.class));
    }

  }

  /**
   * Holds an InfoPositionStyle delegate and defines no methods of its own beyond the constructor.
   */
  public static class InfoPositionImpl extends GraphBase implements InfoPosition {
    private final TableEditorBuilder.InfoPositionStyle delegate;

    public InfoPositionImpl(final TableEditorBuilder.InfoPositionStyle delegate) {
      super(delegate);
      this.delegate = delegate;
    }

  }
}
