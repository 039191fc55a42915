/*
 * Callback interface whose single apply method takes a YModule.
 */
package com.intellij.openapi.graph.module;

public interface YPackageMenuListener
{
  void apply(YModule module);
}
