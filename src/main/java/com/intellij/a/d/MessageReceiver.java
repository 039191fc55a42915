/*
 * Receiver exposing its message factory; TaggedMessage reads the client id from it.
 */
package com.intellij.a.d;

public interface MessageReceiver {

  MessageFactory getFactory();
}
