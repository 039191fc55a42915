package app.graphml.resource;

import org.w3c.dom.Node;

import app.export.graphml.input.ReadContext;
import app.export.graphml.input.ReadException;
import app.export.graphml.input.ReadSkipException;
import app.export.graphml.output.GraphMLWriter;
import app.export.graphml.output.WriteContext;
import app.export.graphml.output.WriteException;
import app.navigation.EdgeRealizer2;

/**
 * Special serializer for Labels that need a custom implementation.
 */
public interface LabelSerializer {
  /**
   * Returns the localname for this label.
   *
   * @return a valid local name
   */
  public abstract String getTagName();

  /**
   * Returns the namespace uri for this label.
   *
   * @return a valid namespace uri
   */
  public abstract String getNamespaceURI();

  /**
   * Returns the name of the data key for this graph component.
   *
   * @return a valid data key name that exists in the graphML whenever an instance
   * of this class can write a label
   */
  public abstract String getKeyName();

  /**
   * Returns the type of the value that can be serialized by this type.
   *
   * @return a rather generic type that can be serialized by a known ValueSerializer
   */
  public abstract Class getValueType();

  /**
   * Reads the label from the XML element.
   *
   * @param realizer the - for example - edge realizer. Can be null if we read the label elsewhere.
   * @param source   the element that corresponds to the result of {@link #getTagName()}
   * @param context  current context
   *
   * @throws ReadException when the read failed
   */
  void readInto(EdgeRealizer2 realizer, Node source, ReadContext context) throws ReadException;

  /**
   * Writes the complete label element to the stream.
   *
   * @param realizer the edge realizer to write (never null)
   * @param writer   the xml interface
   * @param context  the current context
   *
   * @throws WriteException if the write failed
   */
  public void writeInto(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context) throws WriteException;

  /**
   * Writes the attributes of this label (if any).
   *
   * @param realizer the realizer for where we need that data from
   * @param writer   the xml interface
   * @param context  the current context
   */
  void writeAttributes(EdgeRealizer2 realizer, GraphMLWriter writer, WriteContext context);

  /**
   * Returns whether an edge realizer has the right label properties set to qualify for this writer.
   *
   * @param realizer the edge realizer to check (never null)
   * @param context  the context to use for additional information
   *
   * @return true if the data look like they can be written, false if another implementation should be used
   */
  public boolean canWrite(EdgeRealizer2 realizer, WriteContext context);

  /**
   * Returns whether the current data can be read with this serializer.
   *
   * @param source  the xml source
   * @param context the context to use
   *
   * @return true if the data can be used
   */
  public boolean canRead(Node source, ReadContext context);

  /**
   * Reads the corresponding label from the xml file into a new realizer. Especially useful for a read delegate.
   *
   * @param source  the xml source to read from
   * @param context the context for the read operation
   *
   * @return an edge realizer with the given label set
   *
   * @throws ReadSkipException if the skip should be performed
   * @throws ReadException     if the realizer cannot be created or data has been skipped without handling.
   */
  public EdgeRealizer2 readFromXml(Node source, ReadContext context) throws ReadSkipException, ReadException;
}
