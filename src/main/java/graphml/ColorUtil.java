package graphml;

import java.awt.Color;

/**
 * Color text of the section formats: #RRGGBB, with the alpha as a fourth pair when it is not opaque.
 */
public class ColorUtil {

	public static String colorString(Color color) {
		String rgb = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
		return color.getAlpha() == 255 ? rgb : rgb + String.format("%02X", color.getAlpha());
	}
}
