/*
 * Declares a named module that runs on a Graph2D through start or startAsThread and takes
 * registered ModuleListener objects. It holds an OptionHandler and exposes author and description
 * strings, an abortable flag, a short exit status and a flag for backing up realizers.
 */
package com.intellij.openapi.graph.module;

import com.intellij.openapi.graph.option.OptionHandler;
import com.intellij.openapi.graph.view.Graph2D;

public interface YModule
{
  String getModuleName();

  void setModuleName(String name);

  String getAuthor();

  String getDescription();

  void setGraph2D(Graph2D graph);

  void addModuleListener(ModuleListener listener);

  void removeModuleListener(ModuleListener listener);

  OptionHandler getOptionHandler();

  void setOptionHandler(OptionHandler handler);

  void start(Graph2D graph);

  void startAsThread(Graph2D graph);

  boolean isAbortable();

  short getExitStatus();

  boolean isBackupRealizersEnabled();

  void setBackupRealizersEnabled(boolean enabled);
}
