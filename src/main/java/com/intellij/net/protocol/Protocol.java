/*
 * Turns messages into bytes and back; each direction fails with its own checked exception.
 */
package com.intellij.net.protocol;

import com.intellij.a.d.Message;

public interface Protocol {
  byte[] encode(Message message) throws ProtocolEncodeException;
  Message decode(byte[] input) throws ProtocolDecodeException;
}
