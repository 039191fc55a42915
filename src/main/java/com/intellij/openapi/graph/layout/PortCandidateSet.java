/*
 * Holds the port candidates of a node, each optionally tied to a stream index. It exposes them as
 * entries that carry connection counts, and hands out a matcher that finds an entry for an edge.
 */
package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.base.Edge;
import java.util.Iterator;

/**
 * The port candidates of a node with their capacities (inner: app.layout.PortCandidateSetCore).
 */
public interface PortCandidateSet
{
  void add(PortCandidate c);

  void add(PortCandidate c, int streamIndex);

  int getConnectionCount();

  void remove(Entry entry);

  Iterator getEntries();

  CandidateMatcher createMatcher();

  interface Entry
  {
    PortCandidate getPortCandidate();

    int getConnections();
  }

  interface CandidateMatcher
  {
    Entry findMatchingCandidate(Edge currentEdge, boolean bAvoidCrossings, double length, double deviance, int minConnections);

    Entry findMatchingCandidate(Edge currentEdge, boolean bAvoidCrossings, int minConnections);

    Entry findMatchingCandidate();
  }
}
