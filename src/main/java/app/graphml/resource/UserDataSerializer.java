/*
 * Converts one user data object to a UserData element that carries its runtime class name and a
 * string made by the given ValueSerializer, and converts such an element back into an object. When
 * conversion fails, the code either throws or, if the context enables the ignore option, logs the
 * error and drops the data.
 */
package app.graphml.resource;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import app.util.Bootstrap;
import app.util.ValueSerializer;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.SerializationNotSupportedDelegate;
import app.export.graphml.output.WriteContext;

class UserDataSerializer {

  private UserDataSerializer() {
    // contains only static helpers
  }

  /**
   * A null userData writes nothing. Only an IllegalArgumentException from the serializer is caught
   * here.
   */
  public static void writeUserData(Object userData, WriteContext context,
    GraphMLWriter writer, ValueSerializer serializer) throws SerializationNotSupportedDelegate {
    if(userData != null) {
      String value = null;
      try {
        value = serializer.serialize(userData, userData.getClass());
      } catch(IllegalArgumentException e) {
        if(!ContextProperties.isEnabled(context, IGNORE_CONVERSION_ERRORS_OPTION)) {
          throw new SerializationNotSupportedDelegate("Error serializing userdata", e);
        } else {
          Bootstrap.log("Could not write userdata: " + e.getMessage());
        }
        // Returning here before any element is started means a failed conversion leaves no partial
        // UserData element in the output.
        return;
      }

      //write the data
      writer.writeStartElement("UserData", "http://www.yworks.com/xml/graphml")
        .writeAttribute("class", userData.getClass().getName())
        .writeAttribute("value", value).writeEndElement();
    }
  }

  /**
   * Reads the class and value attributes, loads the class by its name as written, and asks the
   * serializer to rebuild the object.
   */
  public static Object readUserData(Node source, ReadContext context,
    ValueSerializer serializer) throws ReadException {
    String clazz = null;
    String value = null;

    NamedNodeMap attributes = source.getAttributes();
    Node attribute = attributes.getNamedItem("class");
    if(attribute != null) {
      clazz = attribute.getNodeValue();
    }
    attribute = attributes.getNamedItem("value");
    if(attribute != null) {
      value = attribute.getNodeValue();
    }

    try {
      // Unlike style properties, no NameMapper is applied, so the class attribute must be a name
      // that Class.forName can load directly.
      return serializer.deserialize(value, Class.forName(clazz));
    } catch(IllegalArgumentException e) {
      String message = "Could not parse userdata " + value + ": " + e.getMessage();
      // Both failure kinds are handled alike: with the option off they throw a ReadException, and
      // with it on they log and return null.
      if(!ContextProperties.isEnabled(context, IGNORE_CONVERSION_ERRORS_OPTION)) {
        throw new ReadException(message, e);
      } else {
        Bootstrap.log(message);
      }
      return null;
    } catch(ClassNotFoundException e) {
      String message = "Could not parse userdata " + value + ": " + e.getMessage();
      if(!ContextProperties.isEnabled(context, IGNORE_CONVERSION_ERRORS_OPTION)) {
        throw new ReadException(message, e);
      } else {
        Bootstrap.log(message);
      }
      return null;
    }
  }

  //string constants
  public static final String IGNORE_CONVERSION_ERRORS_OPTION = "y.io.graphml.graph2d.UserDataSupport.IGNORE_STRING_CONVERSION_ERRORS";
}
