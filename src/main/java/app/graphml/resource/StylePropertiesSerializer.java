/*
 * Writes a set of name/value style entries as a StyleProperties element with one Property child
 * per entry, and reads Property children back into a map. A value that has a ValueSerializer is
 * stored as class and value attributes, with the class name passed through a NameMapper found in
 * the context. Any other value is handed to the context's own serialization as nested content, and
 * the reader falls back to the context's deserialization when either attribute is missing. Both
 * directions share one lazily loaded Class that serves as the lookup key for that mapper.
 */
package app.graphml.resource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.Bootstrap;
import app.util.Serializers;
import app.util.ValueSerializer;
import app.export.graphml.NameMapper;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;

class StylePropertiesSerializer {

  private StylePropertiesSerializer() {
    // contains only static helpers
  }

  /**
   * Each element of styles must be a Map.Entry with a String key. An empty set writes nothing, not
   * even the wrapping element.
   */
  static void writeStyleProperties(Set styles, GraphMLWriter writer,
    WriteContext context) throws WriteException {
    //save the style properties
    if(styles.size() > 0) {
      writer.writeStartElement("StyleProperties", "http://www.yworks.com/xml/graphml");
      Iterator styleIterator = styles.iterator();
      while(styleIterator.hasNext()) {
        writer.writeStartElement("Property", "http://www.yworks.com/xml/graphml");
        Map.Entry e = (Map.Entry)styleIterator.next();
        writer.writeAttribute("name", (String)e.getKey());
        // A null value leaves only the name attribute. This branch closes the Property element
        // itself, so the shared close at the end of the else branch is not reached.
        if(e.getValue() == null) {
          //null values are written without class and value
          writer.writeEndElement();
        } else {
          Class clazz = e.getValue().getClass();
          ValueSerializer converter = findConverter(clazz);
          if(converter != null) {
            // The first call loads the class and stores it in the static field, and later calls
            // reuse it.
            Class lookupClass = cachedLookupClass != null ?
              cachedLookupClass :
              (cachedLookupClass = loadClass("app.export.graphml.NameMapper"));
            NameMapper nameMapper = (NameMapper)context.lookup(lookupClass);
            // Without a mapper in the context, the raw runtime class name is written.
            String className = (nameMapper == null) ?
              clazz.getName() :
              nameMapper.mapNameForOutput(clazz.getName(), context);
            writer.writeAttribute("class", className);
            writer.writeAttribute("value", converter.serialize(e.getValue(), clazz));
          } else {
            // No class or value attributes are written here, so on reading, this Property takes
            // the context deserialization path instead of the string path.
            context.serialize(e.getValue());
          }
          writer.writeEndElement();
        }
      }
      writer.writeEndElement();
    }
  }


  /**
   * Callers treat a null result as meaning that no string converter exists for the class.
   */
  static ValueSerializer findConverter(Class clazz) {
    return Serializers.getInstance().findSerializer(clazz);
  }

  /**
   * Only element children are matched, and only by the local name "Property", so the namespace is
   * not checked. The result is a new HashMap keyed by the name attribute, and a later duplicate
   * name overwrites an earlier one.
   */
  static Map readStyleProperties(Node source, ReadContext context) throws ReadException {
    Map styleProperties = new HashMap();
    NodeList nl = source.getChildNodes();
    if(nl != null) {
      for(int i = 0; i < nl.getLength(); i++) {
        Node n = nl.item(i);
        if(n.getNodeType() == Node.ELEMENT_NODE) {
          if("Property".equals(n.getLocalName())) {
            String className = null;
            NamedNodeMap attributes = n.getAttributes();
            Node elementNode = attributes.getNamedItem("class");
            if(elementNode != null) {
              Class lookupClass = cachedLookupClass != null ?
                cachedLookupClass :
                (cachedLookupClass = loadClass("app.export.graphml.NameMapper"));
              NameMapper nameMapper = (NameMapper)context.lookup(lookupClass);
              className = (nameMapper == null) ? elementNode.getNodeValue() :
                nameMapper.mapNameForInput(elementNode.getNodeValue(), context);
            }
            elementNode = attributes.getNamedItem("name");
            // A Property without a name attribute is skipped entirely.
            if(elementNode != null) {
              String key = elementNode.getNodeValue();

              String value = null;
              elementNode = attributes.getNamedItem("value");
              if(elementNode != null) {
                value = elementNode.getNodeValue();
              }

              Object deserialized = null;
              // The string path needs both a class and a value. If either is missing, the Property
              // element itself is given to the context to deserialize.
              if(className != null && value != null) {
                Class styleClass = null;
                try {
                  styleClass = Class.forName(className);
                } catch(ClassNotFoundException e1) {
                  String message = "Unable to create instance of class " + className + " for style property " + key;
                  // When the ignore option is enabled, the error is logged and the property is
                  // left out of the map. Otherwise reading stops with a ReadException.
                  if(!ContextProperties.isEnabled(context, IGNORE_STYLE_PROPERTY_ERRORS_OPTION)) {
                    throw new ReadException(message, e1);
                  } else {
                    Bootstrap.log(message + ", ignoring property");
                  }
                  continue;
                }
                ValueSerializer converter = findConverter(styleClass);
                if(converter != null) {
                  deserialized = converter.deserialize(value, styleClass);
                } else {
                  String message = "No converter for string value of style property" + key;
                  // This branch has no continue. With the option enabled, the key is still stored,
                  // with a null value.
                  if(!ContextProperties.isEnabled(context, IGNORE_STYLE_PROPERTY_ERRORS_OPTION)) {
                    throw new ReadException(message);
                  } else {
                    Bootstrap.log(message + ", ignoring property");
                  }
                }
              } else {
                try {
                  deserialized = context.deserialize(context, NodeLookup.lookup(n), null);
                } catch(ReadException e) {
                  String message = "Unable to deserialize " + key;
                  if(!ContextProperties.isEnabled(context, IGNORE_STYLE_PROPERTY_ERRORS_OPTION)) {
                    throw new ReadException(message, e);
                  } else {
                    Bootstrap.log(message + ", ignoring property");
                  }
                  continue;
                }
              }

              styleProperties.put(key, deserialized);

            }
          }
        }
      }
    }

    return styleProperties;
  }


  /**
   * Turns a missing class into an unchecked NoClassDefFoundError, so callers need no checked
   * handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  //cached class object used as key for the name mapper lookup
  static Class cachedLookupClass = null;

  /**
   * Context property that, when enabled through ContextProperties, makes read failures log and
   * skip the property instead of throwing.
   */
  public static final String IGNORE_STYLE_PROPERTY_ERRORS_OPTION = "y.io.graphml.graph2d.StylePropertiesSupport.IGNORE_STYLE_PROPERTY_ERRORS";

}
