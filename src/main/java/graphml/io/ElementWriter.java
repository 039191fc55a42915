/*
 * Casts the object to a label and writes its attributes into the section the caller has already
 * opened.
 */
package graphml.io;

import app.navigation.GraphLabel;
import graphml.ColorUtil;

import java.awt.Font;
import java.io.IOException;

/**
 * Writes what node and edge labels share: text, font, colors and visibility.
 */
public abstract class ElementWriter implements Writer2 {

	public void write(Object object, GraphMLWriter writer) throws IOException {
		GraphLabel label = (GraphLabel) object;
		// A null text is written as an empty string, so the text attribute is always present.
		writer.writeEscapedAttribute("text", label.getText() == null ? "" : label.getText());
		Font font = label.getFont();
		// Size and name are written together, and both are left out when the label has no font.
		if (font != null) {
			writer.writeAttribute("fontSize", font.getSize());
			writer.writeEscapedAttribute("fontName", font.getName());
		}
		if (label.getTextPaint() != null) {
			writer.writeStringAttribute("color", ColorUtil.colorString(label.getTextPaint()));
		}
		if (label.getFillPaint() != null) {
			writer.writeStringAttribute("fill", ColorUtil.colorString(label.getFillPaint()));
		}
		if (label.getLineColor() != null) {
			writer.writeStringAttribute("outline", ColorUtil.colorString(label.getLineColor()));
		}
		// Only a hidden label writes the visible attribute; visible labels leave it out.
		if (!label.isVisible()) {
			writer.writeAttribute("visible", false);
		}
	}
}
