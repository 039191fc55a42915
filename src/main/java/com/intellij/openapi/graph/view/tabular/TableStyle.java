package com.intellij.openapi.graph.view.tabular;

import com.intellij.openapi.graph.io.graphml.input.DeserializationEvent;
import com.intellij.openapi.graph.io.graphml.output.SerializationEvent;
import com.intellij.openapi.graph.view.NodeRealizer;

import java.awt.Color;
import java.awt.Stroke;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * How a part of a table is drawn (inner: app.navigation.table.TableStyle).
 */
public interface TableStyle {
  /**
   * Each getter takes the realizer, so a style may answer differently for each node.
   */
  Stroke getBorderLineType(NodeRealizer nr);

  Color getBorderLineColor(NodeRealizer nr);

  Color getBorderFillColor(NodeRealizer nr);

  Stroke getLineType(NodeRealizer nr);

  Color getLineColor(NodeRealizer nr);

  Color getFillColor(NodeRealizer nr);

  /**
   * The same style for every realizer.
   */
  interface SimpleStyle extends TableStyle, Externalizable {
    /**
     * Externalizable needs a public no-argument constructor, and readExternal must read in the
     * same order writeExternal writes.
     */
    void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException;

    void writeExternal(ObjectOutput objectOutput) throws IOException;
  }

  /**
   * Reads simple table styles from GraphML.
   */
  interface SimpleStyleDeserializer {
    /**
     * Called once for each deserialization event handed to it.
     */
    void onHandleDeserialization(DeserializationEvent event);
  }

  /**
   * Writes simple table styles to GraphML.
   */
  interface SimpleStyleSerializer {
    /**
     * Declares Throwable, so a caller has to catch or rethrow every kind of failure, errors
     * included.
     */
    void onHandleSerialization(SerializationEvent evt) throws Throwable;
  }
}
