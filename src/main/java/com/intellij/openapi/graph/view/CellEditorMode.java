package com.intellij.openapi.graph.view;

import app.navigation.TextNodeCellEditor;
import com.intellij.openapi.graph.impl.view.CellEditorModeImpl;

import java.util.EventObject;

/**
 * Edits the label of a node in place, in a Swing editor over the node.
 */
public class CellEditorMode extends ViewMode {
  /**
   * Edits the label texts of the nodes in a text field.
   */
  public CellEditorMode() {
    // Each factory call builds a fresh TextNodeCellEditor. The mode arrives as a parameter because
    // this may not be used inside a super() argument.
    super(mode -> new CellEditorModeImpl((CellEditorMode) mode, new TextNodeCellEditor(), null));
  }

  private CellEditorModePeer peer() {
    // Throws ClassCastException if the peer does not implement CellEditorModePeer.
    return (CellEditorModePeer) _getPeer();
  }

  public boolean editNode(com.intellij.openapi.graph.base.Node node, EventObject event) {
    // The result is whatever the peer's _editNode returns.
    return peer()._editNode(node, event);
  }

  /**
   * The inner mode behind a CellEditorMode.
   */
  public interface CellEditorModePeer extends ViewModePeer {
    boolean _editNode(com.intellij.openapi.graph.base.Node node, EventObject event);
  }
}
