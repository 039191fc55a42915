/*
 * Network endpoint that can render itself as a string.
 */
package com.intellij.network;

public interface Address {

	String asString();
}
