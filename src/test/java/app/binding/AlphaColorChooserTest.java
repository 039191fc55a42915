/*
 * Checks that the RGBA panel of AlphaColorChooser keeps alpha in step both ways: from slider to
 * color, and from color to slider and spinner.
 */
package app.binding;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import javax.swing.colorchooser.AbstractColorChooserPanel;

import org.junit.jupiter.api.Test;

class AlphaColorChooserTest {

	@Test
	void chosenColourKeepsItsAlpha() {
		AlphaColorChooser chooser = new AlphaColorChooser(new Color(10, 20, 30, 128));
		AlphaColorChooser.RgbaChooserPanel rgba = null;
		for (AbstractColorChooserPanel panel : chooser.getChooserPanels()) {
			// If no panel of this type exists, rgba stays null and the next assertion fails with a
			// NullPointerException.
			if (panel instanceof AlphaColorChooser.RgbaChooserPanel) rgba = (AlphaColorChooser.RgbaChooserPanel) panel;
		}
		assertEquals(128, rgba.alphaSlider.getValue());
		rgba.alphaSlider.setValue(60);
		assertEquals(new Color(10, 20, 30, 60), chooser.getColor());
		chooser.setColor(new Color(1, 2, 3, 200));
		assertEquals(200, chooser.getColor().getAlpha());
		assertEquals(200, rgba.alphaSpinner.getValue());
	}
}
