package app.export;

import java.util.HashMap;
import java.util.Map;

/**
 * <code>AttributeTable</code> is an hash table of AreaAttributes. 
 * @see AreaAttributes
 */
public class AttributeTable {

    /**
     * A name assigned to this attribute table.
     * The default name is the empty string ("").
     */
    private String name = "";

    /**
     * Maps elements to their AreaAttributes.
     */
    private final Map attributes = new HashMap();

    /**
     * Returns the name assigned to this attribute table.
     */
    public String getName() {
        return name;
    }

    /**
     * Assigns the specified name to this attribute table.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the AreaAttributes for a specified element.
     *
     * @param element the element for which the AreaAttributes are retrieved
     */
    public AreaAttributes getAttributes(Object element) {
        // Returns null for elements that have no entry.
        return (AreaAttributes)attributes.get(element);
    }

    /**
     * Sets the AreaAttributes for the specified element.
     *
     * @param element    the object to be mapped to the specified value
     * @param attributes the AreaAttributes for the specified object
     */
    public void setAttributes(Object element, AreaAttributes attributes) {
        // Stores the given instance itself, so later changes to it show up here; a second call
        // replaces the first.
        this.attributes.put(element, attributes);
    }

    /**
     * Removes the AreaAttributes of a specified element.
     *
     * @param element the element whose AreaAttributes are to be removed
     */
    public void removeAttributes(Object element) {
        this.attributes.remove(element);
    }

    /**
     * Delete all name-value pairs in this AttributeTable.
     * <p>(The name assigned to this attribute table is reset to the empty string.)</p>
     */
    public void clear() {
        // Also resets the name, unlike removing each entry one by one.
        name = "";
        attributes.clear();
    }

}
