package com.intellij.openapi.graph;

/**
 * An inner object that stands for a public object of its own: wrapping it gives that peer.
 */
public interface PeerWrapper
{
  /**
   * GraphBase.wrap returns this peer instead of wrapping the object again.
   */
  Object _getPeer();
}
