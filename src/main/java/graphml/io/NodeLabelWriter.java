package graphml.io;

import app.navigation.NodeLabel2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a node label's model, offset or anchor and its border distance.
 */
public class NodeLabelWriter extends ElementWriter {

	/**
	 * Map that stores the XML equivalents for the byte constants that
	 * configure the kind of model used by this label.
	 */
	public static final Map labelModels = new HashMap(11);
	static {
		labelModels.put(new Byte((byte) 4), "free");
		labelModels.put(new Byte((byte) 3), "sides");
		labelModels.put(new Byte((byte) 0), "corners");
		labelModels.put(new Byte((byte) 5), "eight_pos");
		labelModels.put(new Byte((byte) 2), "sandwich");
		labelModels.put(new Byte((byte) 1), "internal");
		labelModels.put(new Byte((byte) 6), "edge_opposite");
	}

	/**
	 * Map that stores the XML equivalents for the byte constants that
	 * configure the position of this label for a predefined model.
	 */
	public static final Map labelPositions = new HashMap(23);
	static {
		// Positions use codes 100 to 120 with gaps; a code that is not listed gives a null lookup.
		labelPositions.put(new Byte((byte) 108), "n");
		labelPositions.put(new Byte((byte) 104), "nw");
		labelPositions.put(new Byte((byte) 105), "ne");
		labelPositions.put(new Byte((byte) 111), "w");
		labelPositions.put(new Byte((byte) 110), "e");
		labelPositions.put(new Byte((byte) 107), "sw");
		labelPositions.put(new Byte((byte) 109), "s");
		labelPositions.put(new Byte((byte) 106), "se");
		labelPositions.put(new Byte((byte) 114), "anywhere");
		labelPositions.put(new Byte((byte) 100), "c");
		labelPositions.put(new Byte((byte) 117), "tl");
		labelPositions.put(new Byte((byte) 102), "t");
		labelPositions.put(new Byte((byte) 118), "tr");
		labelPositions.put(new Byte((byte) 116), "r");
		labelPositions.put(new Byte((byte) 115), "l");
		labelPositions.put(new Byte((byte) 119), "bl");
		labelPositions.put(new Byte((byte) 101), "b");
		labelPositions.put(new Byte((byte) 120), "br");
	}

	/**
	 * Labels with null or empty text write only what the superclass writes.
	 */
	public void write(Object object, GraphMLWriter writer) throws IOException {
		super.write(object, writer);
		NodeLabel2 label = (NodeLabel2) object;

		if (label.getText() == null || label.getText().equals(""))
			return;

		// free model (4) stores an offset
		if (label.getModelType() == 4) {
			writer.writeAttribute("x", label.getOffsetX());
			writer.writeAttribute("y", label.getOffsetY());
		} else if (label.getModelType() == 1 || label.getModelType() == 5) {
			// internal (1) and eight_pos (5) models only write the anchor
			writer.writeAttribute("anchor", labelPositions.get(new Byte(label.getPosition())));
		} else {
			writer.writeAttribute("model", labelModels.get(new Byte(label.getModelType())));
			// For the remaining models the anchor is written only when the position is in the map.
			Object position = labelPositions.get(new Byte(label.getPosition()));
			if (position != null) {
				writer.writeAttribute("anchor", position);
			}
		}
		// 4 is the default border distance and is not written.
		if (label.getDistance() != 4)
			writer.writeAttribute("borderDistance", label.getDistance());
	}

	/**
	 * Any code other than 1 to 4 is written as "content".
	 */
	public static String sizeModelName(byte model) {
		switch (model) {
		case 3:
			return "node_size"; //$NON-NLS-$
		case 2:
			return "node_height"; //$NON-NLS-$
		case 1:
			return "node_width"; //$NON-NLS-$
		case 4:
			return "none"; //$NON-NLS-$
		}
		return "content"; //$NON-NLS-$
	}

	public static int count;

}
