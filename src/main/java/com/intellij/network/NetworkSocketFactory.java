/*
 * Creates sockets for a given address, server sockets, or a default socket; each of these may
 * throw ConnectionException.
 */
package com.intellij.network;

public interface NetworkSocketFactory {

	NetworkSocket createSocket(Address address) throws ConnectionException;

	NetworkSocket createServerSocket(Address address) throws ConnectionException;

	NetworkSocket createDefaultSocket() throws ConnectionException;

}
