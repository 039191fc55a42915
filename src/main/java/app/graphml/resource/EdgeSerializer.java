package app.graphml.resource;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.EdgeRealizer2;

import org.w3c.dom.Node;

/**
 * Converts edge realizers of one kind into an XML element and back.
 */
public interface EdgeSerializer {
  /**
   * Returns whether the element is one this serializer reads.
   */
  boolean canRead(Node element, ReadContext context);

  /**
   * Returns a new realizer for an element this serializer reads; parse then fills in its state.
   */
  EdgeRealizer2 createRealizer(Node element, ReadContext context) throws ReadException;

  /**
   * Reads the state of the element into the realizer.
   */
  void parse(EdgeRealizer2 realizer, Node element, ReadContext context) throws ReadException;

  /**
   * Returns whether this serializer writes the given realizer.
   */
  boolean canWrite(EdgeRealizer2 realizer, WriteContext context);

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
  void writeAttributes(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context);

  /**
   * Writes the content of the element.
   */
  void write(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException;
}
