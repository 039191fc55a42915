/*
 * Checked exception for input that cannot be turned back into a message. Each constructor passes
 * its message and cause on to Exception unchanged.
 */
package com.intellij.net.protocol;

public class ProtocolDecodeException extends Exception {
    public ProtocolDecodeException() {
    }

    public ProtocolDecodeException(final Throwable cause) {
        super(cause);
    }

    public ProtocolDecodeException(final String message) {
        super(message);
    }

    public ProtocolDecodeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
