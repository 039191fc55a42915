/*
 * Minimal logging contract covering info messages, error throwables and an enabled flag.
 */
package com.intellij.logging;

import org.jetbrains.annotations.NonNls;

public interface Logger {
	public void info(@NonNls String message);

	public boolean isEnabled();

	public void error(Throwable ex);
}
