/*
 * Declares a router for one channel, set by a min, a max and a byte orientation. Segments are
 * added under a key, optionally with a group key.
 */
package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.geom.YPoint;
import java.util.Iterator;

/**
 * Spreads the segments of a channel over sub-channels (inner: app.layout.config.ChannelRouterCore).
 */
public interface ChannelRouter
{
  void setChannel(double min, double max, byte orientation);

  void addSegment(Object key, YPoint start, YPoint end);

  void addGroupSegment(Object key, Object groupKey, YPoint start, YPoint end);

  Iterator segmentKeys();

  boolean containsKey(Object key);

  boolean containsGroupKey(Object groupKey);

  /**
   * route takes no arguments and returns nothing, so results are read per key through getCoord and
   * the rank getters.
   */
  void route();

  double getCoord(Object key);

  int getSubChannelCount();

  int getSubChannelRank(Object key);

  int getGroupSubChannelRank(Object groupKey);

  /**
   * The epsilon value and the flag for ignoring epsilon channels are set separately.
   */
  boolean isEpsilonChannelIgnored();

  void setEpsilonChannelIgnored(boolean ignored);

  double getEpsilon();

  void setEpsilon(double epsilon);
}
