/*
 * Checks that a message from a DefaultClientMessageFactory is not deliverable to a provider
 * returning that same factory, and that this logs "Tagged message cancelled." The static install
 * runs before logging classes load.
 */
package com.intellij.logging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.a.d.Message;
import com.intellij.licensecommon.license.LicenseId;
import com.intellij.message.client.DefaultClientMessageFactory;
import org.junit.jupiter.api.Test;

class LoggerProviderTest {
  static {
    RecordingLoggerFactory.install();
  }

  @Test
  void factoryOnProviderGetsTheCancelledMessageOfASelfAddressedMessage() {
    DefaultClientMessageFactory factory = new DefaultClientMessageFactory("client-1");
    Message message = factory.createActivationMessage(new LicenseId("licence-1"));
    // Drops lines logged while the message was created, so only the delivery check's output is
    // searched.
    RecordingLoggerFactory.MESSAGES.clear();

    assertFalse(message.isDeliverableTo(() -> factory));
    assertTrue(RecordingLoggerFactory.MESSAGES.contains("Tagged message cancelled."));
  }
}
