/*
 * Writes and reads custom node realizers whose state the file format does not interpret. The class
 * name goes into a class attribute. The state is stored as Java object serialization bytes,
 * encoded as text, in a State element. Reading loads the named class, creates it with its
 * no-argument constructor and passes the decoded bytes to readState. Neither write nor parse calls
 * the base class, so no common node state is written or read.
 */
package app.graphml.resource;

import app.export.graphml.BinaryEncoding;
import app.export.graphml.input.NodeLookup;
import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;
import app.navigation.CustomNodeRealizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes custom node realizers as CustomNode elements: the realizer's class name and a State
 * element holding what the realizer writes of itself (writeState), base64 encoded. Reading creates
 * the class by name and lets it read that state (readState).
 */
public class CustomNodeRealizerSerializer extends NodeSerializer {
  public String getName() {
    return "CustomNode";
  }

  public Class getRealizerClass() {
    return CustomNodeRealizer.class;
  }

  public boolean canWrite(AbstractNodeRealizer realizer, WriteContext context) {
    // Uses instanceof, so any subclass of CustomNodeRealizer is written here, which is why the
    // concrete class name is recorded.
    return realizer instanceof CustomNodeRealizer;
  }

  public void writeAttributes(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) {
    writer.writeAttribute("class", realizer.getClass().getName());
  }

  public void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      ObjectOutputStream stream = new ObjectOutputStream(bytes);
      realizer.writeState(stream);
      // Closing flushes the object stream's buffer into the byte array before the bytes are read
      // below.
      stream.close();
    } catch (IOException e) {
      throw new WriteException("Cannot write the state of " + realizer.getClass().getName(), e);
    }
    writer.writeStartElement("State", Y_NS);
    writer.writeText(BinaryEncoding.encode(bytes.toByteArray()));
    writer.writeEndElement();
  }

  public AbstractNodeRealizer createRealizer(Node element, ReadContext context) throws ReadException {
    String className = ((Element) element).getAttribute("class");
    try {
      // The class is loaded through this serializer's class loader without running its static
      // initializers, and it must be a CustomNodeRealizer subclass, or asSubclass throws
      // ClassCastException.
      Class<? extends CustomNodeRealizer> type = Class.forName(className, false, CustomNodeRealizerSerializer.class.getClassLoader()).asSubclass(CustomNodeRealizer.class);
      return (AbstractNodeRealizer) type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | ClassCastException e) {
      // A missing class attribute gives an empty name, which fails like any unknown class and ends
      // here as a ReadException.
      throw new ReadException("Cannot create realizer " + className, e);
    }
  }

  public void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException {
    Node state = NodeLookup.findChild(element, "State", Y_NS);
    // Without a State element, the realizer keeps the state its constructor gave it.
    if (state == null) {
      return;
    }
    try {
      ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(BinaryEncoding.decode(state.getTextContent())));
      realizer.readState(stream);
    } catch (IOException | ClassNotFoundException e) {
      throw new ReadException("Cannot read the state of " + realizer.getClass().getName(), e);
    }
  }
}
