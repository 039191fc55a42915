package app.graphml.resource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import a.util.Bootstrap;
import a.util.Serializers;
import a.util.ValueSerializer;
import a.e.b.l;
import a.e.b.input.NodeLookup;
import a.e.b.input.ReadContext;
import a.e.b.input.ReadException;
import a.e.b.output.GraphMLWriter;
import a.e.b.output.WriteContext;
import a.e.b.output.WriteException;

class StylePropertiesSerializer {

  private StylePropertiesSerializer() {
    // contains only static helpers
  }

  static void writeStyleProperties(Set styles, GraphMLWriter writer,
    WriteContext context) throws WriteException {
    //save the style properties
    if(styles.size() > 0) {
      writer.startElement("StyleProperties", "http://www.yworks.com/xml/graphml");
      Iterator styleIterator = styles.iterator();
      while(styleIterator.hasNext()) {
        writer.startElement("Property", "http://www.yworks.com/xml/graphml");
        Map.Entry e = (Map.Entry)styleIterator.next();
        writer.attribute("name", (String)e.getKey());
        if(e.getValue() == null) {
          //null values are written without class and value
          writer.endElement();
        } else {
          Class clazz = e.getValue().getClass();
          ValueSerializer converter = findConverter(clazz);
          if(converter != null) {
            Class lookupClass = cachedLookupClass != null ?
              cachedLookupClass :
              (cachedLookupClass = loadClass("a.e.b.l"));
            l nameMapper = (l)context.lookup(lookupClass);
            String className = (nameMapper == null) ?
              clazz.getName() :
              nameMapper.resolveName(clazz.getName(), context);
            writer.attribute("class", className);
            writer.attribute("value", converter.serialize(e.getValue(), clazz));
          } else {
            context.notSupported(e.getValue());
          }
          writer.endElement();
        }
      }
      writer.endElement();
    }
  }


  static ValueSerializer findConverter(Class clazz) {
    return Serializers.getInstance().findSerializer(clazz);
  }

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
                (cachedLookupClass = loadClass("a.e.b.l"));
              l nameMapper = (l)context.lookup(lookupClass);
              className = (nameMapper == null) ? elementNode.getNodeValue() :
                nameMapper.resolveName(elementNode.getNodeValue(), context);
            }
            elementNode = attributes.getNamedItem("name");
            if(elementNode != null) {
              String key = elementNode.getNodeValue();

              String value = null;
              elementNode = attributes.getNamedItem("value");
              if(elementNode != null) {
                value = elementNode.getNodeValue();
              }

              Object deserialized = null;
              if(className != null && value != null) {
                Class styleClass = null;
                try {
                  styleClass = Class.forName(className);
                } catch(ClassNotFoundException e1) {
                  String message = "Unable to create instance of class " + className + " for style property " + key;
                  if(!Labeler.isOptionEnabled(context, IGNORE_STYLE_PROPERTY_ERRORS_OPTION)) {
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
                  if(!Labeler.isOptionEnabled(context, IGNORE_STYLE_PROPERTY_ERRORS_OPTION)) {
                    throw new ReadException(message);
                  } else {
                    Bootstrap.log(message + ", ignoring property");
                  }
                }
              } else {
                try {
                  deserialized = context.readValue(context, NodeLookup.keyOf(n), null);
                } catch(ReadException e) {
                  String message = "Unable to deserialize " + key;
                  if(!Labeler.isOptionEnabled(context, IGNORE_STYLE_PROPERTY_ERRORS_OPTION)) {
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


  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  //cached class object used as key for the name mapper lookup
  static Class cachedLookupClass = null;

  public static final String IGNORE_STYLE_PROPERTY_ERRORS_OPTION = "y.io.graphml.graph2d.StylePropertiesSupport.IGNORE_STYLE_PROPERTY_ERRORS";

}
