/*
 * Forwards image, URL and no-image queries to a UrlImage delegate, and bases equality and hashing
 * on that delegate as well.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.UrlImage;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.URLImageWrapper;

import java.awt.Image;
import java.net.URL;

public class URLImageWrapperImpl extends GraphBase implements URLImageWrapper {
  private final UrlImage delegate;

  public URLImageWrapperImpl(final UrlImage delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  public Image getImage() {
    return delegate.getImage();
  }

  public URL getUrl() {
    return delegate.getUrl();
  }

  public boolean isNoImage() {
    return delegate.isNoImage();
  }

  @Override
  public boolean equals(Object obj) {
    // The other object is unwrapped before comparison, so the delegate's equals decides the
    // result, and hashCode below comes from the same delegate.
    return delegate.equals(GraphBase.unwrap(obj, Object.class));
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

}
