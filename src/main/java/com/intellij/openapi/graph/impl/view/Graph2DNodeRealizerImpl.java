/*
 * Adapts a NodeRealizerCore to the public Graph2DNodeRealizer interface by forwarding each method
 * to that core object. Graph and realizer arguments are converted from API types to core types
 * with GraphBase.unwrap, and results are converted back with GraphBase.wrap. The same core
 * instance is passed to the ShapeNodeRealizerImpl constructor and kept in delegee, so inherited
 * methods and the methods here act on one object.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.NodeRealizerCore;

import com.intellij.openapi.graph.impl.GraphBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Graph2DNodeRealizerImpl extends com.intellij.openapi.graph.impl.view.ShapeNodeRealizerImpl implements com.intellij.openapi.graph.view.Graph2DNodeRealizer
{
  /**
   * Kept with the NodeRealizerCore type so the clipping, transformation, expansion and inner-graph
   * calls below reach the core directly.
   */
  private final NodeRealizerCore delegee;
  public Graph2DNodeRealizerImpl(final NodeRealizerCore nodeRealizerCore)
  {
    super(nodeRealizerCore);
    delegee = nodeRealizerCore;
  }

  public void setApplyClipping(boolean b)
  {
    delegee.setClipping(b);
  }

  public void setApplyTransformation(boolean b)
  {
    delegee.setTransformation(b);
  }

  public boolean getApplyTransformation()
  {
    return delegee.getTransformation();
  }

  public boolean getApplyClipping()
  {
    return delegee.getClipping();
  }

  public void setExpanded(boolean b)
  {
    delegee.setExpanded(b);
  }

  public boolean isExpanded()
  {
    return delegee.isExpanded();
  }

  public void setInnerGraph(com.intellij.openapi.graph.view.Graph2D graph2D)
  {
    // The API Graph2D is unwrapped to its core GraphView before it is stored, and getInnerGraph
    // wraps that core graph again, so the two calls round-trip the same core graph.
    delegee.setInnerGraph((app.navigation.GraphView)GraphBase.unwrap(graph2D,app.navigation.GraphView.class));
  }

  public com.intellij.openapi.graph.view.Graph2D getInnerGraph()
  {
    return (com.intellij.openapi.graph.view.Graph2D)GraphBase.wrap(delegee.getInnerGraph(),com.intellij.openapi.graph.view.Graph2D.class);
  }

  @Override
  public void paintSloppy(java.awt.Graphics2D graphics2D)
  {
    delegee.paintSloppy(graphics2D);
  }

  @Override
  public com.intellij.openapi.graph.view.NodeRealizer createCopy(com.intellij.openapi.graph.view.NodeRealizer nodeRealizer)
  {
    // The source realizer is unwrapped to AbstractNodeRealizer and the core builds the copy; the
    // result is wrapped back as an API NodeRealizer, so callers only see API types.
    return (com.intellij.openapi.graph.view.NodeRealizer)GraphBase.wrap(delegee.createCopy((app.navigation.AbstractNodeRealizer)GraphBase.unwrap(nodeRealizer,app.navigation.AbstractNodeRealizer.class)),com.intellij.openapi.graph.view.NodeRealizer.class);
  }

  @Override
  public void write(ObjectOutputStream objectOutputStream) throws IOException
  {
    // Both serialization directions go to the core object, so the stream layout is defined there,
    // not in this class.
    delegee.write(objectOutputStream);
  }

  @Override
  public void read(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException
  {
    delegee.read(objectInputStream);
  }
}
