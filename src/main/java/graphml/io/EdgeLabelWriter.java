package graphml.io;

import app.navigation.EdgeLabel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an edge label's model and either its offset or its position. Attributes written by the
 * superclass always come first, even for a label with no text.
 */
public class EdgeLabelWriter extends ElementWriter {

	/**
	 * Map that stores the XML equivalents for the byte constants that
	 * configure the kind of model used by this label.
	 */
	public static final Map labelModels = new HashMap(23);
	static {
		// Keys are Byte objects, so lookups must box the label's byte value; an int key would
		// never match.
		labelModels.put(new Byte((byte) 1), "centered");
		labelModels.put(new Byte((byte) 5), "center_slider");
		labelModels.put(new Byte((byte) 6), "side_slider");
		labelModels.put(new Byte((byte) 4), "free");
		labelModels.put(new Byte((byte) 0), "two_pos");
		labelModels.put(new Byte((byte) 3), "three_center");
		labelModels.put(new Byte((byte) 2), "six_pos");
	}

	/**
	 * Map that stores the XML equivalents for the byte constants that
	 * configure the position of this label for a predefined model.
	 */
	public static final Map labelPositions = new HashMap(23);
	static {
		labelPositions.put(new Byte((byte) 12), "center");
		labelPositions.put(new Byte((byte) 18), "tcentr");
		labelPositions.put(new Byte((byte) 17), "scentr");
		labelPositions.put(new Byte((byte) 99), "anywhere");
		labelPositions.put(new Byte((byte) 15), "stail");
		labelPositions.put(new Byte((byte) 16), "ttail");
		labelPositions.put(new Byte((byte) 11), "tail");
		labelPositions.put(new Byte((byte) 13), "shead");
		labelPositions.put(new Byte((byte) 14), "thead");
		labelPositions.put(new Byte((byte) 10), "head");
	}

	/**
	 * Map that stores the XML equivalents for the byte constants that
	 * configure the anchor point of the label.
	 */
	public static final Map labelAnchors = new HashMap(23);
	static {
		// These values look like bit combinations, e.g. 34 = 32 + 2 gives "target_right" and 12 =
		// 8 + 4 gives "center_on_edge".
		labelAnchors.put(new Byte((byte) 2), "target");
		labelAnchors.put(new Byte((byte) 34), "target_right");
		labelAnchors.put(new Byte((byte) 18), "target_left");
		labelAnchors.put(new Byte((byte) 10), "target_on_edge");
		labelAnchors.put(new Byte((byte) 1), "source");
		labelAnchors.put(new Byte((byte) 33), "source_right");
		labelAnchors.put(new Byte((byte) 17), "source_left");
		labelAnchors.put(new Byte((byte) 9), "source_on_edge");
		labelAnchors.put(new Byte((byte) 4), "center");
		labelAnchors.put(new Byte((byte) 36), "center_right");
		labelAnchors.put(new Byte((byte) 20), "center_left");
		labelAnchors.put(new Byte((byte) 12), "center_on_edge");
		labelAnchors.put(new Byte((byte) 0), "anywhere");
		labelAnchors.put(new Byte((byte) 8), "on_edge");
		labelAnchors.put(new Byte((byte) 16), "left");
		labelAnchors.put(new Byte((byte) 32), "right");
	}

	/**
	 * A model or position byte missing from its map is passed to writeAttribute as a null value.
	 */
	public void write(Object object, GraphMLWriter writer) throws IOException {
		super.write(object, writer);
		EdgeLabel label = (EdgeLabel) object;

		// A label with null or empty text gets no model, offset or position attributes.
		if (label.getText() == null || label.getText().equals(""))
			return;

		// write label model
		writer.writeAttribute("model", labelModels.get(new Byte(label
				.getModelType())));

		// free (4), side slider (6) and center slider (5) models store an offset
		if (label.getModelType() == 4
				|| label.getModelType() == 6
				|| label.getModelType() == 5) {
			// These three models write only x and y, so the position is left out for them.
			writer.writeAttribute("x", label.getOffsetX());
			writer.writeAttribute("y", label.getOffsetY());
		} else
			writer.writeAttribute("position", labelPositions.get(new Byte(label
					.getPosition())));

	}

	public static int count;

}
