/*
 * Turns licence messages into bytes and back with the standard data streams: encode picks the kind
 * from the message class and writes the fields in a fixed order, and decode reads them in that
 * same order into a MessageData, then picks the message constructor by kind. The two methods must
 * change together, since neither records field names or a version. Stream failures in either
 * direction become protocol exceptions.
 */
package com.intellij.net.protocol;

import com.intellij.a.d.Message;
import com.intellij.licensecommon.license.LicenseId;
import com.intellij.message.license.LicenseActivationMessage;
import com.intellij.message.license.LicenseMessage;
import com.intellij.message.license.LicenseMessageData;
import com.intellij.message.license.PassiveLicenseMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes a licence message as its kind, tag, priority and licence id, each tag and id preceded by
 * a flag that says whether it is present. Only activation and passive messages are known.
 */
public class LicenseMessageProtocol implements Protocol {
  private static final String ACTIVATION = "activation";
  private static final String PASSIVE = "passive";

  /**
   * The kind is chosen before any bytes are written, so a message of any other class fails at once
   * and no partial output is built.
   */
  public byte[] encode(final Message message) throws ProtocolEncodeException {
    final String kind;
    if (message instanceof LicenseActivationMessage) {
      kind = ACTIVATION;
    }
    else if (message instanceof PassiveLicenseMessage) {
      kind = PASSIVE;
    }
    else {
      throw new ProtocolEncodeException("Not a licence message: " + message);
    }
    final LicenseMessage licenseMessage = (LicenseMessage)message;
    final LicenseId licenseId = licenseMessage.getLicenseId();
    try {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final DataOutputStream output = new DataOutputStream(bytes);
      output.writeUTF(kind);
      writeOptional(output, licenseMessage.getTag());
      output.writeInt(licenseMessage.getPriority());
      // A null licence id is written as just a false flag, so decode gives back a message whose id
      // is null. For example, the id "abc" takes 6 bytes: a 1-byte flag, a 2-byte length and 3
      // bytes of text.
      writeOptional(output, licenseId == null ? null : licenseId.getValue());
      output.flush();
      return bytes.toByteArray();
    }
    catch (IOException e) {
      throw new ProtocolEncodeException(e);
    }
  }

  /**
   * A truncated array makes a read throw EOFException, an IOException, which becomes
   * ProtocolDecodeException. Bytes left over after the licence id are not read and cause no error.
   */
  public Message decode(final byte[] input) throws ProtocolDecodeException {
    final MessageData data = new MessageData();
    final String kind;
    try {
      final DataInputStream stream = new DataInputStream(new ByteArrayInputStream(input));
      kind = stream.readUTF();
      data.tag = readOptional(stream);
      data.priority = stream.readInt();
      final String licenseId = readOptional(stream);
      data.licenseId = licenseId == null ? null : new LicenseId(licenseId);
    }
    catch (IOException e) {
      throw new ProtocolDecodeException(e);
    }
    // The kind is checked only after every field has been read, so an unknown kind with
    // well-formed fields fails here rather than inside the stream code.
    if (ACTIVATION.equals(kind)) {
      return new LicenseActivationMessage(data);
    }
    if (PASSIVE.equals(kind)) {
      return new PassiveLicenseMessage(data);
    }
    throw new ProtocolDecodeException("Unknown message kind: " + kind);
  }

  /**
   * writeUTF uses modified UTF-8 with a 2-byte length, so a value longer than 65535 encoded bytes
   * throws UTFDataFormatException, which encode reports as ProtocolEncodeException.
   */
  private static void writeOptional(final DataOutputStream output, final String value) throws IOException {
    output.writeBoolean(value != null);
    if (value != null) {
      output.writeUTF(value);
    }
  }

  /**
   * This mirrors writeOptional: it reads the text only when the flag is true.
   */
  private static String readOptional(final DataInputStream input) throws IOException {
    return input.readBoolean() ? input.readUTF() : null;
  }

  /**
   * A mutable holder that decode fills field by field and then hands to a message constructor as
   * its LicenseMessageData.
   */
  private static class MessageData implements LicenseMessageData {
    private String tag;
    private int priority;
    private LicenseId licenseId;

    public String getTag() {
      return tag;
    }

    public int getPriority() {
      return priority;
    }

    public LicenseId getLicenseId() {
      return licenseId;
    }
  }
}
