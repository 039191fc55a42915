/*
 * Base for the format modules. It takes an IoModule, hands it to YModuleImpl for the shared module
 * calls, and keeps a typed reference so that the I/O mode, URL and handler accessors forward to
 * the same object.
 */
package com.intellij.openapi.graph.impl.module.io;

import app.module.io.IoModule;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.module.YModuleImpl;
import com.intellij.openapi.graph.io.IOHandler;
import com.intellij.openapi.graph.module.io.IOHandlerModule;

import java.net.URL;

public abstract class IOHandlerModuleImpl extends YModuleImpl implements IOHandlerModule
{
  private final IoModule impl;

  public IOHandlerModuleImpl(  IoModule c)
  {
    super(c);
    this.impl = c;
  }

  public byte getIOMode()
  {
    return impl.getIoMode();
  }

  public void setURL(URL u)
  {
    impl.setUrl(u);
  }

  public URL getURL()
  {
    return impl.getUrl();
  }

  /**
   * The IoModule's handler goes through GraphBase.wrap and is cast to IOHandler, which throws
   * ClassCastException for any other type.
   */
  public IOHandler getIOHandler()
  {
    return ((IOHandler)GraphBase.wrap(impl.getIoHandler(),IOHandler.class));
  }

}
