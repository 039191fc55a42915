/*
 * Produces an Address without arguments, so each implementation picks the endpoint.
 */
package com.intellij.network;

public interface AddressFactory {

  Address createAddress();

}
