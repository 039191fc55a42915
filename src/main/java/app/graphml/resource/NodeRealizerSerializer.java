package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.AbstractNodeRealizer;

import org.w3c.dom.Node;

/**
 * Converts node realizers of one kind into an XML element and back.
 */
public interface NodeRealizerSerializer {
  /**
   * Returns whether the element is one this serializer reads.
   */
  boolean canRead(Node element, ReadContext context);

  /**
   * Returns a new realizer for an element this serializer reads; parse then fills in its state.
   */
  AbstractNodeRealizer createRealizer(Node element, ReadContext context) throws ReadException;

  /**
   * Reads the state of the element into the realizer.
   */
  void parse(AbstractNodeRealizer realizer, Node element, ReadContext context) throws ReadException;

  /**
   * Returns whether this serializer writes the given realizer.
   */
  boolean canWrite(AbstractNodeRealizer realizer, WriteContext context);

  /**
   * Prefix written for the namespace returned by getNamespaceURI().
   */
  String getNamespacePrefix();

  /**
   * Returns the local name of the element.
   */
  String getName();

  /**
   * Namespace of the element whose local name getName() returns.
   */
  String getNamespaceURI();

  /**
   * Writes the attributes of the element, which the caller has started.
   */
  void writeAttributes(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context);

  /**
   * Writes the content of the element.
   */
  void write(AbstractNodeRealizer realizer, GraphMLWriter writer, WriteContext context) throws WriteException;
}
