// Stand-in for the IDE platform's com.intellij.openapi.util.Disposer: the tree of parent and child Disposables.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Disposing a parent disposes its registered children first, the latest registered first.
 */
public class Disposer {
  private static final Map<Disposable, List<Disposable>> CHILDREN = new IdentityHashMap<Disposable, List<Disposable>>();

  public static synchronized void register(Disposable parent, Disposable child) {
    CHILDREN.computeIfAbsent(parent, p -> new ArrayList<Disposable>()).add(child);
  }

  /**
   * Unlike the IDE's Disposer, a child disposed alone here gets disposed again with its parent.
   */
  public static void dispose(Disposable disposable) {
    List<Disposable> children;
    synchronized (Disposer.class) {
      children = CHILDREN.remove(disposable);
    }
    if (children != null) {
      for (int i = children.size() - 1; i >= 0; i--) {
        dispose(children.get(i));
      }
    }
    disposable.dispose();
  }
}
