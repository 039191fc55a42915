package app.export.graphml;

import java.util.Base64;

/**
 * Base64 text encoding of binary resource content.
 */
public final class BinaryEncoding {
  private BinaryEncoding() {
  }

  public static String encode(byte[] data) {
    // The MIME form breaks lines every 76 characters; 57 bytes give exactly one full line.
    return Base64.getMimeEncoder().encodeToString(data);
  }

  /**
   * Decodes Base64 text; line breaks and other whitespace inside the text are skipped.
   */
  public static byte[] decode(String text) {
    return Base64.getMimeDecoder().decode(text);
  }
}
