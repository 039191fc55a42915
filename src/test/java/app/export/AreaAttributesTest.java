/*
 * Tests that a new AreaAttributes reports empty and stops doing so once a single HREF pair is put
 * in.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AreaAttributesTest {

  @Test
  void isEmptyOnlyWithoutPairs() {
    AreaAttributes attributes = new AreaAttributes();
    assertTrue(attributes.isEmpty());
    attributes.put(AreaAttributes.HREF, "#n1");
    assertFalse(attributes.isEmpty());
  }
}
