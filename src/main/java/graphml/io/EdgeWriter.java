/*
 * Turns one edge realizer into GraphML attributes and child elements on the given GraphMLWriter.
 * write first takes a branch chosen by the realizer's concrete type, then writes the stroke, fill,
 * arrows, path reversal and arc settings, and ends with a Line element of path points when the
 * edge has bends. Most attributes are written only when they differ from a default, so the default
 * case adds nothing. The static helpers turn arrows, line-type bytes and arc-type bytes into the
 * strings that are written.
 */
package graphml.io;

import api.Edge2;
import app.navigation.AbstractNodeRealizer;
import app.navigation.Arrow2;
import app.navigation.ArcEdgeRealizer;
import app.navigation.BendCursor;
import app.navigation.BezierEdgeRealizer;
import app.navigation.GenericEdgeRealizer;
import app.navigation.EdgeRealizer2;
import app.navigation.GraphView;
import app.navigation.LineStyle;
import app.navigation.PolyLineEdgeRealizer;
import app.navigation.QuadCurveEdgeRealizer;
import app.navigation.SplineEdgeRealizer;
import app.util.Bootstrap;
import app.util.Serializers;
import app.util.ValueSerializer;
import graphml.ColorUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EdgeWriter implements Writer2 {

	/**
	 * Holds the predefined Arrow2 constants and their names; arrowName looks here first.
	 */
	static Map arrowNames = new HashMap();
	static {

		arrowNames.put(Arrow2.DELTA, "delta");
		arrowNames.put(Arrow2.STANDARD, "standard");
		arrowNames.put(Arrow2.DIAMOND, "diamond");
		arrowNames.put(Arrow2.SHORT, "short");
		arrowNames.put(Arrow2.WHITE_DELTA, "white_delta");
		arrowNames.put(Arrow2.WHITE_DIAMOND, "white_diamond");
		arrowNames.put(Arrow2.NONE, "none");
		arrowNames.put(Arrow2.PLAIN, "plain");
		arrowNames.put(Arrow2.CONCAVE, "concave");
		arrowNames.put(Arrow2.CONVEX, "convex");
		arrowNames.put(Arrow2.CIRCLE, "circle");
		arrowNames.put(Arrow2.TRANSPARENT_CIRCLE, "transparent_circle");
		arrowNames.put(Arrow2.DASH, "dash");
		arrowNames.put(Arrow2.SKEWED_DASH, "skewed_dash");
		arrowNames.put(Arrow2.T_SHAPE, "t_shape");

	}

	/**
	 * The object must be an EdgeRealizer2 whose edge belongs to a GraphView, or a cast fails. The
	 * source and target realizers are used only for the two ends of the Line path.
	 */
	public void write(Object object, GraphMLWriter writer) throws IOException {
		EdgeRealizer2 realizer = (EdgeRealizer2) object;
		Edge2 edge = realizer.getEdge();
		GraphView graph = (GraphView) edge.getGraph();
		AbstractNodeRealizer source = graph
				.getNodeRealizerOf(edge.getSource());
		AbstractNodeRealizer target = graph
				.getNodeRealizerOf(edge.getTarget());

		// The chain is else-if, so only the first matching type is written; a realizer matching
		// several of these classes gets only the earliest branch.
		if (realizer instanceof ArcEdgeRealizer) {
			writer.writeStringAttribute("type", "arc");
		} else if (realizer instanceof SplineEdgeRealizer) {
			writer.writeStringAttribute("type", "spline");
		} else if (realizer instanceof BezierEdgeRealizer) {
			writer.writeStringAttribute("type", "bezier");
		} else if (realizer instanceof QuadCurveEdgeRealizer) {
			writer.writeStringAttribute("type", "quadCurve");
			writer.writeAttribute("quadCurveStraightness",
					((QuadCurveEdgeRealizer) realizer)
							.getQuadCurveStraightness());
		} else if (realizer instanceof GenericEdgeRealizer) {
			GenericEdgeRealizer er = (GenericEdgeRealizer) realizer;
			// Generic realizers write no type attribute; their configuration string is written in
			// its place.
			writer.writeStringAttribute("customconfiguration", er
					.getConfiguration());

			if (((GenericEdgeRealizer) er).getStyle() != null) {
				// If serialization throws, the error is logged and the edge is still written.
				// userdataclass and userdata come after a successful serialize, so neither is
				// written without the other.
				try {
					String data = Serializers.getInstance().serialize(
							er.getStyle(), er.getStyle().getClass());
					writer.writeStringAttribute("userdataclass", er.getStyle()
							.getClass().getName());
					writer.writeStringAttribute("userdata", data);
				} catch (Exception ex) {
					Bootstrap.log("Could not write userdata "
							+ er.getStyle() + " " + ex);
				}
			}

			// Each user-data entry becomes one property element under styleproperties, and that
			// wrapper appears only when the map has entries. Keys are cast to String, so any other
			// key type throws ClassCastException.
			Set styleProperties = ((GenericEdgeRealizer) er)
					.getUserDataMap().entrySet();
			if (styleProperties.size() > 0) {
				writer.startElement("styleproperties");
				for (Iterator iter = styleProperties.iterator(); iter.hasNext();) {
					writer.startElement("property");
					Map.Entry item = (Map.Entry) iter.next();
					writer.writeStringAttribute("name", (String) item.getKey());
					// properties without a value only get their name written
					if (item.getValue() != null) {
						Object value = item.getValue();
						ValueSerializer vs = Serializers.getInstance()
								.getValueSerializer(value.getClass());
						// Order of preference: a registered ValueSerializer writes valueClass and
						// value; failing that, an Externalizable value writes binaryValue;
						// otherwise the value is logged and the property keeps only its name.
						if (vs != null) {
							writer.writeStringAttribute("valueClass", value
									.getClass().getName());
							writer.writeStringAttribute("value", vs.serialize(value,
									value.getClass()));
						} else {
							if (value instanceof Externalizable) {
								writer
										.writeStringAttribute("binaryValue",
												BinarySerializers.getInstance()
														.serialize(
																value,
																value
																		.getClass()));
							} else {
								Bootstrap.log("Could not write style properties " + value);
							}
						}
					}
					// Closes the property element on every path, including when no value was
					// written.
					writer.endElement();
				}
				writer.endElement();
			}
		} else if (realizer instanceof PolyLineEdgeRealizer) {
			// smoothBends is written only when it is true, never as false.
			if (((PolyLineEdgeRealizer) realizer).isSmoothBends())
				writer.writeAttribute("smoothBends", true);
		}

		// write stroke
		LineStyle style = realizer.getLineStyle();

		if (style.getLineWidth() != 1) {
			// A width of 1 is left out. The int cast truncates other widths, so 2.7 is written as
			// 2.
			writer.writeAttribute("width", (int) style.getLineWidth());
		}
		if (style.getLineType() != 0) {
			// Line type 0 is left out; lineStyleName would map it to "line" anyway.
			writer.writeStringAttribute("style", lineStyleName(style.getLineType()));
		}

		// write color
		if (realizer.getFillColor() != null) {
			// A null fill color writes no fill attribute.
			writer.writeStringAttribute("fill", ColorUtil.colorString(realizer
					.getFillColor()));
		}

		Arrow2 arrow = realizer.getSourceArrow();
		// Compared by reference with Arrow2.NONE, so only that exact constant is skipped.
		if (arrow != Arrow2.NONE)
			writer.writeStringAttribute("sourceArrow", arrowName(arrow));

		arrow = realizer.getTargetArrow();
		if (arrow != Arrow2.NONE)
			writer.writeStringAttribute("targetArrow", arrowName(arrow));

		if (realizer.isReversedPathRendering())
			writer.writeAttribute("reversedPathRendering", true);

		// Arc settings come after the common attributes. The arc type byte is turned into text by
		// arcTypeName.
		if (realizer instanceof ArcEdgeRealizer) {
			ArcEdgeRealizer aer = (ArcEdgeRealizer) realizer;
			writer.writeStringAttribute("arcType", arcTypeName(aer.getArcType()));
			writer.writeAttribute("arcHeight", aer.getArcHeight());
			writer.writeAttribute("arcRatio", aer.getArcRatio());
		}

		// Without bends no Line element is written. Otherwise the path is the source node's
		// center, each bend, then the target node's center, all as floats.
		if (realizer.bendCount() <= 0) {
			return;
		}
		// With two bends the Line holds four points: the source center, bend one, bend two and the
		// target center.
		writer.startElement("Line");
		writer.startElement("point");
		writer.writeAttribute("x", (float) source.getCenterX());
		writer.writeAttribute("y", (float) source.getCenterY());
		writer.endElement();

		// The cursor visits the bends in path order. Each point is narrowed to float, as are both
		// centers.
		for (BendCursor bends = realizer.bends(); bends.valid(); bends
				.next()) {
			writer.startElement("point");
			writer.writeAttribute("x", (float) bends.getPoint().getX());
			writer.writeAttribute("y", (float) bends.getPoint().getY());
			writer.endElement();
		}

		writer.startElement("point");
		writer.writeAttribute("x", (float) target.getCenterX());
		writer.writeAttribute("y", (float) target.getCenterY());
		writer.endElement();
		// Closes the Line element opened above the source point.
		writer.endElement();

	}

	/**
	 * A mapped arrow returns its table name. An unmapped arrow whose id is 0 returns its own
	 * getName; any other id falls back to "standard".
	 */
	public static String arrowName(Arrow2 arrow) {
		Object na = arrowNames.get(arrow);
		if (na != null) {
			return (na.toString());
		}
		if (arrow.getId() == 0) {
			return arrow.getName();
		} else {
			return "standard";
		}
	}

	/**
	 * Any byte outside 0 to 3 falls back to "line", the same as 0; for example 7 gives "line".
	 */
	public static String lineStyleName(byte styleType) {
		switch (styleType) {
		case 0:
			return "line";
		case 1:
			return "dashed";
		case 2:
			return "dotted";
		case 3:
			return "dashed_dotted";
		default:
			return "line";
		}
	}

	/**
	 * Only 0 gives "fixedHeight"; every other byte gives "fixedRatio".
	 */
	public static String arcTypeName(byte arcType) {
		return arcType == 0 ? "fixedHeight"
				: "fixedRatio";
	}

	public static int count = 0;

}
