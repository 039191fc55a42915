package app.export;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>AreaAttributes</code> is a simple string based hash table.
 */
public class AreaAttributes {

  public static final String XLINK_HREF = "xlink:href";
  public static final String ACCESS_KEY = "accesskey";
  public static final String COORDS = "coords";
  public static final String HREF = "href";
  public static final String SHAPE = "shape";
  public static final String TAB_INDEX = "tabindex";
  public static final String ALT = "alt";
  /**
   * Same key as ALT; both names refer to one attribute.
   */
  public static final String ALT_TEXT = "alt";
  public static final String TITLE = "title";

  public static final String RECT = "rect";
  public static final String CIRCLE = "circle";
  public static final String POLYGON = "polygon";

  public static final String SWF_URL = "swf_url";
  public static final String SWF_TARGET = "swf_target";

  /**
   * Keys and values are plain strings; put with an existing key replaces its value.
   */
  private Map values;

  /**
   * The default constructor.
   */
  public AreaAttributes() {
    // Initial capacity 1 keeps the many small per-element tables compact.
    this.values = new HashMap(1);
  }

  /**
   * Returns the value associated with the specified <code>key</code>.
   */
  public String get(String key) {
    // Returns null when the key has no mapping, or when it was stored with a null value.
    return (String)values.get(key);
  }

  /**
   * Returns <code>true</code>, if this attributes table 
   * contains no key-value pair.
   */
  public boolean isEmpty() {
    return values.isEmpty();
  }

  /**
   * Returns <code>true</code>, if this attributes table 
   * contains a mapping for a specific <code>key</code>.
   */
  public boolean hasKey(String key) {
    return values.containsKey(key);
  }

  /**
   * Sets the value for a specific <code>key</code>
   * in this hash table.
   */
  public void put(String key, String value) {
    values.put(key, value);
  }

  /**
   * Returns an <code>Iterator</code> of all keys in this hash table.
   */
  public Iterator keys() {
    // Live view of the keys; changing the table while iterating fails fast.
    return values.keySet().iterator();
  }

  /** 
   * Clears all mappings.
   */
  public void clear() {
    values.clear();
  }

}
