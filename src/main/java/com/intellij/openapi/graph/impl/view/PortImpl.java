/*
 * Holds one PortDelegate and forwards each call to it. NodeRealizer arguments are unwrapped on the
 * way in, and Port and EdgeRealizer results are wrapped on the way out. Numbers, streams,
 * Graphics2D and geometry objects pass through unchanged.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.AbstractNodeRealizer;
import app.navigation.PortDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.EdgeRealizer;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.Port;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Public Port facade over the implementation port PortDelegate. Each call unwraps its NodeRealizer arguments
 * to AbstractNodeRealizer and wraps any returned objects.
 */
public class PortImpl extends GraphBase implements Port
{
  /**
   * Final and set once in the constructor; the same object is also passed to the GraphBase
   * constructor.
   */
  private final PortDelegate peerPort;

  public PortImpl(PortDelegate peerPort)
  {
    super(peerPort);
    this.peerPort = peerPort;
  }

  public Port createCopy() {
    return (Port)GraphBase.wrap(this.peerPort.createCopy(), Port.class); } 
  public Port createRotatedPort() {
    return (Port)GraphBase.wrap(this.peerPort.createRotatedPort(), Port.class); } 
  public EdgeRealizer getOwner() {
    return (EdgeRealizer)GraphBase.wrap(this.peerPort.getOwner(), EdgeRealizer.class); } 
  /**
   * target is passed to the delegate unchanged, so whatever the delegate writes into it is visible
   * to the caller.
   */
  public boolean findIntersection(NodeRealizer r, double px, double py, double x, double y, Point2D target) {
    return this.peerPort.findIntersection((AbstractNodeRealizer)GraphBase.unwrap(r, AbstractNodeRealizer.class), px, py, x, y, target); } 
  public void paint(Graphics2D gfx, NodeRealizer r) {
    this.peerPort.paint(gfx, (AbstractNodeRealizer)GraphBase.unwrap(r, AbstractNodeRealizer.class)); } 
  public boolean contains(double x, double y) {
    return this.peerPort.contains(x, y); } 
  /**
   * r is passed through as given, so the delegate works on the caller's rectangle; only owner is
   * unwrapped.
   */
  public void calcUnionRect(Rectangle2D r, NodeRealizer owner) {
    this.peerPort.calcUnionRect(r, (AbstractNodeRealizer)GraphBase.unwrap(owner, AbstractNodeRealizer.class)); } 
  public double getOffsetX() {
    return this.peerPort.getOffsetX(); } 
  public double getOffsetY() {
    return this.peerPort.getOffsetY(); } 
  /**
   * Unlike getOffsetX, this takes the owner realizer, which is unwrapped before the call.
   */
  public double getX(NodeRealizer owner) {
    return this.peerPort.getX((AbstractNodeRealizer)GraphBase.unwrap(owner, AbstractNodeRealizer.class)); } 
  public double getY(NodeRealizer owner) {
    return this.peerPort.getY((AbstractNodeRealizer)GraphBase.unwrap(owner, AbstractNodeRealizer.class)); } 
  public void setOffsetX(double dx) {
    this.peerPort.setOffsetX(dx); } 
  public void setOffsetY(double dy) {
    this.peerPort.setOffsetY(dy); } 
  public void setOffsets(double dx, double dy) {
    this.peerPort.setOffsets(dx, dy); } 
  /**
   * Both stream methods hand the stream to the delegate unchanged, and exceptions from it
   * propagate to the caller.
   */
  public void write(ObjectOutputStream stream) throws IOException {
    this.peerPort.write(stream); } 
  public void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    this.peerPort.read(stream); } 
  /**
   * The text comes from the delegate's own toString.
   */
  public String toString() {
    return this.peerPort.toString();
  }
}
