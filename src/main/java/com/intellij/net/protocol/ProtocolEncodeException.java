/*
 * Checked exception for a message that cannot be turned into bytes. NetworkImpl.send wraps it in
 * MessageSendException, so callers of send never see it directly.
 */
package com.intellij.net.protocol;

public class ProtocolEncodeException extends Exception {
    public ProtocolEncodeException() {
    }

    public ProtocolEncodeException(final Throwable cause) {
        super(cause);
    }

    public ProtocolEncodeException(final String message) {
        super(message);
    }

    public ProtocolEncodeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
