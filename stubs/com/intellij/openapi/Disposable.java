// Stand-in for the IDE platform's com.intellij.openapi.Disposable: an object that releases its resources.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
