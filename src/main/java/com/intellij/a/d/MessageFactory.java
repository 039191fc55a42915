/*
 * Marker type for message factories; it declares no methods, so implementations add their own.
 */
package com.intellij.a.d;

public interface MessageFactory {
}
