package com.intellij.openapi.graph.impl.view.tabular;

import a.e.b.b.cb;
import a.e.b.c.eb;
import app.navigation.ed;
import a.j.b.l;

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
 * Adapter exposing TableStyle over the wrapped l style. Each getter unwraps the realizer and asks
 * the delegate for the value belonging to that realizer.
 */
public class TableStyleImpl extends GraphBase implements TableStyle {
  private final l style;

  public TableStyleImpl(final l tableStyleCore) {
    super(tableStyleCore);
    style = tableStyleCore;
  }

  /**
   * Border values and inner line or fill values come from separate delegate methods, so border and
   * content styling can differ.
   */
  public Stroke getBorderLineType(final NodeRealizer nr) {
    return style.a((ed)GraphBase.unwrap(nr, ed.class));
  }

  public Color getBorderLineColor(final NodeRealizer nr) {
    return style.b((ed)GraphBase.unwrap(nr, ed.class));
  }

  public Color getBorderFillColor(final NodeRealizer nr) {
    return style.c((ed)GraphBase.unwrap(nr, ed.class));
  }

  public Stroke getLineType(final NodeRealizer nr) {
    return style.d((ed)GraphBase.unwrap(nr, ed.class));
  }

  public Color getLineColor(final NodeRealizer nr) {
    return style.e((ed)GraphBase.unwrap(nr, ed.class));
  }

  public Color getFillColor(final NodeRealizer nr) {
    return style.f((ed)GraphBase.unwrap(nr, ed.class));
  }

  
  /**
   * Wraps the delegate's deserializer. GraphML deserialization events are unwrapped to the
   * internal event type before handling.
   */
  public static class SimpleStyleDeserializerImpl extends GraphBase implements SimpleStyleDeserializer {
    private final l.b_ deserializerDelegate;

    public SimpleStyleDeserializerImpl(final l.b_ styleDeserializerCore) {
      super(styleDeserializerCore);
      deserializerDelegate = styleDeserializerCore;
    }

    public void onHandleDeserialization(final DeserializationEvent event) {
      deserializerDelegate.a((cb)GraphBase.unwrap(event, cb.class));
    }
  }

  /**
   * Serializer counterpart of SimpleStyleDeserializerImpl. Any failure from the delegate
   * propagates as Throwable.
   */
  public static class SimpleStyleSerializerImpl extends GraphBase implements TableStyle.SimpleStyleSerializer {
    private final l.c_ serializerDelegate;

    public SimpleStyleSerializerImpl(final l.c_ styleSerializerCore) {
      super(styleSerializerCore);
      serializerDelegate = styleSerializerCore;
    }
    
    public void onHandleSerialization(final SerializationEvent evt) throws Throwable {
      serializerDelegate.a((eb)GraphBase.unwrap(evt, eb.class));
    }
  }
  
  /**
   * Wraps l.a_. Besides the style getters it forwards Externalizable reads and writes straight to
   * the wrapped object.
   */
  public static class SimpleStyleImpl extends GraphBase implements SimpleStyle {

    private final l.a_ simpleStyle;

    public SimpleStyleImpl(final l.a_ simpleStyle) {
      super(simpleStyle);
      this.simpleStyle = simpleStyle;
    }

    public Stroke getBorderLineType(final NodeRealizer nr) {
      return simpleStyle.a((ed)GraphBase.unwrap(nr, ed.class));
    }

    public Color getBorderLineColor(final NodeRealizer nr) {
      return simpleStyle.b((ed)GraphBase.unwrap(nr, ed.class));
    }

    public Color getBorderFillColor(final NodeRealizer nr) {
      return simpleStyle.c((ed)GraphBase.unwrap(nr, ed.class));
    }

    public Stroke getLineType(final NodeRealizer nr) {
      return simpleStyle.d((ed)GraphBase.unwrap(nr, ed.class));
    }

    public Color getLineColor(final NodeRealizer nr) {
      return simpleStyle.e((ed)GraphBase.unwrap(nr, ed.class));
    }

    public Color getFillColor(final NodeRealizer nr) {
      return simpleStyle.f((ed)GraphBase.unwrap(nr, ed.class));
    }

    /**
     * Reads into the wrapped object. It must be paired with writeExternal on an equivalent style
     * so the stream formats match.
     */
    public void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
      simpleStyle.readExternal(objectInput);
    }

    public void writeExternal(final ObjectOutput objectOutput) throws IOException {
      simpleStyle.writeExternal(objectOutput);
    }
  }


}
