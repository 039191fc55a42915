package com.intellij.openapi.graph.impl.util;

import api.DataProvider2;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.impl.GraphBase;

/**
 * Base of the adapters of data providers: a value asked for goes to the inner provider and comes
 * back in its public form.
 */
public class DataProviderAdapterImpl extends GraphBase implements DataProvider
{
  private final DataProvider2 delegate;

  public DataProviderAdapterImpl( DataProvider2 delegate )
  {
    super( delegate );
    this.delegate = delegate;
  }

  public Object get( Object dataHolder )
  {
    // Both directions use Object as the target type, so holders and values of any type pass. No
    // cast is applied.
    return GraphBase.wrap( delegate.get( GraphBase.unwrap( dataHolder, Object.class ) ), Object.class );
  }
}
