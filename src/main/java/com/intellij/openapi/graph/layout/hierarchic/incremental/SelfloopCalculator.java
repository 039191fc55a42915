/*
 * Routes the self-loops for a group node using a self-loop data provider and port sequence
 * constraints; the second overload also takes a list of group edges for bend sequencing.
 */
package com.intellij.openapi.graph.layout.hierarchic.incremental;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.layout.LayoutGraph;

/**
 * Routes the self-loops of the layered drawing (inner: app.layout.data.binding.SelfloopCalculator2).
 */
public interface SelfloopCalculator
{
  void calculateSelfLoops(LayoutGraph graph, Node group, DataProvider selfloopDp, DataProvider portSequenceConstraintsMap);

  void calculateSelfLoops(LayoutGraph graph, Node group, YList bendSequenceGroupEdges, DataProvider selfloopDp, DataProvider portSequenceConstraintsMap);
}
