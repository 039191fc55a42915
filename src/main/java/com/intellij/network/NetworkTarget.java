/*
 * Endpoint for delivered messages; MessageDeliveryThread passes any throwable from deliver to
 * handleFailure.
 */
package com.intellij.network;

import com.intellij.a.d.Message;

public interface NetworkTarget {

  void deliver(Message message, Address address) throws Exception;

  void handleError(Throwable e);

  void handleFailure(Throwable t);
}
