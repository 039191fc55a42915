package app.util;

import java.util.Properties;

/**
 * Named settings of a module.
 */
public class PropertyBag extends Properties {
}
