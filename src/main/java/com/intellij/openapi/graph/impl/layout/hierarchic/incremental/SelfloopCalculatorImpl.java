/*
 * Adapts a SelfloopCalculator2 to the SelfloopCalculator interface with two calculateSelfLoops
 * overloads. Both unwrap the graph, the group node and two DataProviders and forward them to the
 * delegate. The second overload also passes a YList of bend-sequence group edges, unwrapped to a
 * LinkedNodeList. The class keeps no state besides the delegate.
 */
package com.intellij.openapi.graph.impl.layout.hierarchic.incremental;

import api.DataProvider2;
import api.LinkedNodeList;
import api.Node2;
import app.layout.LayoutGraph2;
import app.layout.data.binding.SelfloopCalculator2;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.YList;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.hierarchic.incremental.SelfloopCalculator;

public class SelfloopCalculatorImpl extends GraphBase implements SelfloopCalculator {
  private final SelfloopCalculator2 delegate;

  public SelfloopCalculatorImpl(final SelfloopCalculator2 delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public void calculateSelfLoops(LayoutGraph graph, Node group, DataProvider selfloopDp, DataProvider portSequenceConstraintsMap) {
    this.delegate.calculateSelfLoops((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Node2) GraphBase.unwrap(group, Node2.class), (DataProvider2) GraphBase.unwrap(selfloopDp, DataProvider2.class), (DataProvider2) GraphBase.unwrap(portSequenceConstraintsMap, DataProvider2.class));
  }

  /**
   * Matches the four-argument overload except for bendSequenceGroupEdges, which is passed third
   * and unwrapped to a LinkedNodeList instead of staying a YList.
   */
  public void calculateSelfLoops(LayoutGraph graph, Node group, YList bendSequenceGroupEdges, DataProvider selfloopDp, DataProvider portSequenceConstraintsMap) {
    this.delegate.calculateSelfLoops((LayoutGraph2) GraphBase.unwrap(graph, LayoutGraph2.class), (Node2) GraphBase.unwrap(group, Node2.class), (LinkedNodeList) GraphBase.unwrap(bendSequenceGroupEdges, LinkedNodeList.class), (DataProvider2) GraphBase.unwrap(selfloopDp, DataProvider2.class), (DataProvider2) GraphBase.unwrap(portSequenceConstraintsMap, DataProvider2.class));
  }
}
