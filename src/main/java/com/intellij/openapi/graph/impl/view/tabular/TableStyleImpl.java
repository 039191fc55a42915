/*
 * Adapts the internal table style, its simple style, and the StyleIO serializer and deserializer
 * cores to the public TableStyle types. Style lookups are per realizer and return the wrapped
 * style's Stroke or Color without change. The two nested IO adapters turn public GraphML
 * serialization and deserialization handler callbacks into write and read calls on StyleIO cores,
 * after unwrapping the event. SimpleStyleImpl repeats the six style getters and also forwards Java
 * Externalizable reads and writes to the wrapped simple style.
 */
package com.intellij.openapi.graph.impl.view.tabular;

import app.export.graphml.input.DeserializationEventImpl;
import app.export.graphml.output.SerializationEventDelegate;
import app.navigation.AbstractNodeRealizer;
import app.navigation.style.StyleIO;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.io.graphml.input.DeserializationEvent;
import com.intellij.openapi.graph.io.graphml.output.SerializationEvent;
import com.intellij.openapi.graph.view.NodeRealizer;
import com.intellij.openapi.graph.view.tabular.TableStyle;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Adapter exposing TableStyle over the wrapped TableStyle. Each getter unwraps the realizer and asks
 * the delegate for the value belonging to that realizer.
 */
public class TableStyleImpl extends GraphBase implements TableStyle {
  /**
   * Held in a final field and also passed to GraphBase, so the adapter and its base refer to the
   * same style object.
   */
  private final app.navigation.table.TableStyle style;

  public TableStyleImpl(final app.navigation.table.TableStyle tableStyleCore) {
    super(tableStyleCore);
    style = tableStyleCore;
  }

  /**
   * Border values (line type, line color, fill color) and inner values (line type, line color,
   * fill color) are looked up by six separate getters, each with the same unwrap then forward
   * pattern; a realizer that does not unwrap to AbstractNodeRealizer fails at the cast.
   */
  public Stroke getBorderLineType(final NodeRealizer nr) {
    return style.getBorderLineType((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
  }

  public Color getBorderLineColor(final NodeRealizer nr) {
    return style.getBorderLineColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
  }

  public Color getBorderFillColor(final NodeRealizer nr) {
    return style.getBorderFillColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
  }

  public Stroke getLineType(final NodeRealizer nr) {
    return style.getLineType((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
  }

  public Color getLineColor(final NodeRealizer nr) {
    return style.getLineColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
  }

  public Color getFillColor(final NodeRealizer nr) {
    return style.getFillColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
  }

  
  /**
   * Turns a deserialization handler callback into a read on a StyleIO.StyleDeserializerCore held
   * in a final field; the same core is given to GraphBase.
   */
  public static class SimpleStyleDeserializerImpl extends GraphBase implements SimpleStyleDeserializer {
    private final StyleIO.StyleDeserializerCore deserializerDelegate;

    public SimpleStyleDeserializerImpl(final StyleIO.StyleDeserializerCore styleDeserializerCore) {
      super(styleDeserializerCore);
      deserializerDelegate = styleDeserializerCore;
    }

    /**
     * The public DeserializationEvent must unwrap to DeserializationEventImpl, or the cast throws
     * ClassCastException before read is called.
     */
    public void onHandleDeserialization(final DeserializationEvent event) {
      deserializerDelegate.read((DeserializationEventImpl)GraphBase.unwrap(event, DeserializationEventImpl.class));
    }
  }

  /**
   * Output counterpart of the deserializer adapter: each serialization handler callback becomes a
   * write on a StyleIO.StyleSerializerCore.
   */
  public static class SimpleStyleSerializerImpl extends GraphBase implements TableStyle.SimpleStyleSerializer {
    private final StyleIO.StyleSerializerCore serializerDelegate;

    public SimpleStyleSerializerImpl(final StyleIO.StyleSerializerCore styleSerializerCore) {
      super(styleSerializerCore);
      serializerDelegate = styleSerializerCore;
    }
    
    /**
     * Declared to throw Throwable, so anything write throws propagates uncaught to the caller; the
     * event must unwrap to SerializationEventDelegate for the cast to succeed.
     */
    public void onHandleSerialization(final SerializationEvent evt) throws Throwable {
      serializerDelegate.write((SerializationEventDelegate)GraphBase.unwrap(evt, SerializationEventDelegate.class));
    }
  }
  
  /**
   * Wraps TableStyle.SimpleStyle. Besides the style getters it forwards Externalizable reads and
   * writes straight to the wrapped object.
   */
  public static class SimpleStyleImpl extends GraphBase implements SimpleStyle {

    /**
     * The only state; the constructor parameter has the same name, so the assignment uses this to
     * reach the field.
     */
    private final app.navigation.table.TableStyle.SimpleStyle simpleStyle;

    public SimpleStyleImpl(final app.navigation.table.TableStyle.SimpleStyle simpleStyle) {
      super(simpleStyle);
      this.simpleStyle = simpleStyle;
    }

    /**
     * The six getters follow the same pattern as in the outer adapter, unwrapping the realizer to
     * AbstractNodeRealizer and asking the wrapped simple style.
     */
    public Stroke getBorderLineType(final NodeRealizer nr) {
      return simpleStyle.getBorderLineType((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
    }

    public Color getBorderLineColor(final NodeRealizer nr) {
      return simpleStyle.getBorderLineColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
    }

    public Color getBorderFillColor(final NodeRealizer nr) {
      return simpleStyle.getBorderFillColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
    }

    public Stroke getLineType(final NodeRealizer nr) {
      return simpleStyle.getLineType((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
    }

    public Color getLineColor(final NodeRealizer nr) {
      return simpleStyle.getLineColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
    }

    public Color getFillColor(final NodeRealizer nr) {
      return simpleStyle.getFillColor((AbstractNodeRealizer)GraphBase.unwrap(nr, AbstractNodeRealizer.class));
    }

    /**
     * Both readExternal and writeExternal go to the same wrapped object, so the stream layout is
     * set entirely by it and this wrapper adds nothing to the stream; a read must consume what the
     * matching writeExternal produced.
     */
    public void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
      simpleStyle.readExternal(objectInput);
    }

    public void writeExternal(final ObjectOutput objectOutput) throws IOException {
      simpleStyle.writeExternal(objectOutput);
    }
  }


}
