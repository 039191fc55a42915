/*
 * Abstract base that turns YModule calls into calls on one wrapped Module. Graph2D, listener and
 * option-handler arguments are first converted with GraphBase.unwrap to GraphView, ModuleListener2
 * or BindingContext. Option results come back through GraphBase.wrap. start runs the Module on the
 * given view, while startAsThread uses the Module's startInBackground.
 */
package com.intellij.openapi.graph.impl.module;

import app.binding.BindingContext;
import app.module.Module;
import app.module.ModuleListener2;
import app.navigation.GraphView;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.module.ModuleListener;
import com.intellij.openapi.graph.module.YModule;
import com.intellij.openapi.graph.option.OptionHandler;
import com.intellij.openapi.graph.view.Graph2D;

public abstract class YModuleImpl extends GraphBase implements YModule
{
  private final Module y;

 /**
  * The same Module goes to GraphBase and into the field y, which every method below forwards to.
  */
 public YModuleImpl( Module y)
  {
    super(y);
    this.y = y;
  }


  public String getModuleName()
  {
    return y.getName();
  }

  public void setModuleName(String name)
  {
    y.setName(name);
  }

  /**
   * The value returned is the Module's category string.
   */
  public String getAuthor()
  {
    return y.getCategory();
  }

  public String getDescription()
  {
    return y.getDescription();
  }

  /**
   * The Graph2D must unwrap to a GraphView, or the cast throws ClassCastException before
   * setContext is reached.
   */
  public void setGraph2D(Graph2D grafx2d)
  {
    y.setContext((GraphView) GraphBase.unwrap(grafx2d, GraphView.class));
  }

  public void addModuleListener(ModuleListener moduleListener)
  {
    // The listener is unwrapped and cast to ModuleListener2 before the Module adds it.
    y.addListener((ModuleListener2) GraphBase.unwrap(moduleListener, ModuleListener2.class));
  }

  public void removeModuleListener(ModuleListener moduleListener)
  {
    y.removeListener((ModuleListener2) GraphBase.unwrap(moduleListener, ModuleListener2.class));
  }

  public OptionHandler getOptionHandler()
  {
    // Options are stored on the Module as a BindingContext, which setOptionHandler below writes.
    // They are read back here through GraphBase.wrap.
    return ((OptionHandler) GraphBase.wrap(y.getOptions(), OptionHandler.class));
  }

  public void setOptionHandler(OptionHandler optionhandler)
  {
    y.setOptions((BindingContext) GraphBase.unwrap(optionhandler, BindingContext.class));
  }

  public void start(Graph2D grafx2d)
  {
    y.start((GraphView) GraphBase.unwrap(grafx2d, GraphView.class));
  }

  public void startAsThread(Graph2D grafx2d)
  {
    y.startInBackground((GraphView) GraphBase.unwrap(grafx2d, GraphView.class));
  }

  /**
   * The answer is the Module's supportsRestart flag.
   */
  public boolean isAbortable()
  {
    return y.supportsRestart();
  }

  /**
   * The short comes straight from the Module's getState.
   */
  public short getExitStatus()
  {
    return y.getState();
  }

  /**
   * This getter and the setter below read and write the Module's auto-start flag.
   */
  public boolean isBackupRealizersEnabled()
  {
    return y.isAutoStart();
  }

  public void setBackupRealizersEnabled(boolean flag)
  {
    y.setAutoStart(flag);
  }

}
