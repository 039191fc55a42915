/*
 * Settings and callbacks for snapping while a selection is dragged. Each dragged port or bend is
 * described by a MovingInfo, and pairs of these are registered as MovingSegment objects. The
 * boolean and distance properties choose which snap lines and spacings apply.
 */
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.geom.YPoint;

import java.util.Collection;

/**
 * Snaps the elements moved by a move selection mode (inner: app.navigation.InnerMoveSnapContext).
 */
public interface MoveSnapContext extends SnapContext {
  /** A point that moves with the selection. */
  interface MovingInfo {
    YPoint getOriginalLocation();

    boolean isFreelyMovable();

    boolean isVerticallyFixed();

    boolean isHorizontallyFixed();

    /**
     * Receives the new position as two separate doubles rather than a YPoint, unlike
     * getOriginalLocation.
     */
    void applyLocation(double v, double v1);
  }

  /** A moving end of an edge. */
  interface MovingPortInfo extends MovingInfo {
    Port getPort();
  }

  /** A moving bend. */
  interface MovingBendInfo extends MovingInfo {
    Bend getBend();
  }

  /** A segment between two moving points. */
  interface MovingSegment {
    MovingInfo getSegEnd();

    MovingInfo getSegStart();
  }

  boolean isInitialized();

  double getSnapLineExtension();

  void setSnapLineExtension(double b);

  boolean isUsingOrthogonalPortSnapping();

  void setUsingOrthogonalPortSnapping(boolean b);

  boolean isSnappingSegmentsToSnapLines();

  void setSnappingSegmentsToSnapLines(boolean b);

  boolean isUsingOrthogonalBendSnapping();

  void setUsingOrthogonalBendSnapping(boolean b);

  boolean isSnappingBendsToSnapLines();

  void setSnappingBendsToSnapLines(boolean b);

  boolean isUsingOrthogonalMovementConstraints();

  void setUsingOrthogonalMovementConstraints(boolean b);

  boolean isUsingSegmentSnapLines();

  void setUsingSegmentSnapLines(boolean b);

  double getEdgeToEdgeDistance();

  void setEdgeToEdgeDistance(double b);

  double getNodeToNodeDistance();

  void setNodeToNodeDistance(double b);

  double getNodeToEdgeDistance();

  void setNodeToEdgeDistance(double b);

  boolean isUsingCenterSnapLines();

  void setUsingCenterSnapLines(boolean b);

  /**
   * The three collections are raw, so their element types are not checked at compile time; a
   * DataProvider is passed alongside them.
   */
  void initializeMove(YPoint yp, Collection c1, Collection c2, Collection c3, DataProvider dp);

  void cleanUp();

  void addSegment(MovingSegment ms);

  /**
   * Returns the segment it built from the two points, which is the handle removeSegment takes
   * later. The one-argument form registers a segment the caller made.
   */
  MovingSegment addSegment(MovingInfo mi1, MovingInfo mi2);

  void removeSegment(MovingSegment ms);

  /**
   * Maps a raw mouse point to the point the move should use.
   */
  YPoint adjustMouseCoordinates(YPoint yp);
}
