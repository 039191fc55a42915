package com.intellij.openapi.graph.view;

import api.ObjectSource;
import com.intellij.openapi.graph.base.DataMap;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.view.PortAssignmentMoveSelectionModeImpl;

/**
 * Moves the selection; dragging the first or last bend of an edge near a side of its node
 * changes the port constraint of that end.
 */
public class PortAssignmentMoveSelectionMode extends MoveSelectionMode {
  /**
   * The port constraints of the edges are kept in the two maps: spc for the sources, tpc for the
   * targets.
   */
  public PortAssignmentMoveSelectionMode(DataMap spc, DataMap tpc) {
    // The lambda captures both maps, so unwrap and the ObjectSource casts run only when the
    // factory is invoked. A map that unwraps to anything else throws ClassCastException there.
    super(mode -> new PortAssignmentMoveSelectionModeImpl((PortAssignmentMoveSelectionMode) mode,
        (ObjectSource) GraphBase.unwrap(spc, ObjectSource.class), (ObjectSource) GraphBase.unwrap(tpc, ObjectSource.class)));
  }

  /**
   * This cast throws ClassCastException if the factory's peer is not a
   * PortAssignmentMoveSelectionModePeer.
   */
  private PortAssignmentMoveSelectionModePeer peer() {
    return (PortAssignmentMoveSelectionModePeer) _getPeer();
  }


  /**
   * The inner mode behind a PortAssignmentMoveSelectionMode.
   */
  public interface PortAssignmentMoveSelectionModePeer extends MoveSelectionMode.MoveSelectionModePeer {
  }
}
