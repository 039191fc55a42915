package graphml;

import java.awt.Color;

/**
 * Color text of the section formats: #RRGGBB, with the alpha as a fourth pair when it is not opaque.
 */
public class ColorUtil {

	/**
	 * Each channel is two uppercase hex digits. Opaque colors give 7 characters, e.g. "#FF8000",
	 * and translucent ones 9, e.g. "#FF800080".
	 */
	public static String colorString(Color color) {
		String rgb = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
		return color.getAlpha() == 255 ? rgb : rgb + String.format("%02X", color.getAlpha());
	}

	/**
	 * The first character is skipped without a check. Text shorter than 7 characters or with
	 * non-hex digits throws, and a 7-character text is opaque.
	 */
	public static Color parseColor(String text) {
		int red = Integer.parseInt(text.substring(1, 3), 16);
		int green = Integer.parseInt(text.substring(3, 5), 16);
		int blue = Integer.parseInt(text.substring(5, 7), 16);
		int alpha = text.length() >= 9 ? Integer.parseInt(text.substring(7, 9), 16) : 255;
		return new Color(red, green, blue, alpha);
	}
}
