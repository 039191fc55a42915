/*
 * Creates a logger for a given name string; LoggerProvider holds the active factory.
 */
package com.intellij.logging;

public interface LoggerFactory {
	public Logger getLogger(String s);
}
