package app.navigation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import javax.swing.ImageIcon;

/**
 * Paints the background behind a graph: a colour, then an image placed by the mode. It paints in
 * world coordinates; the painted rectangle is the world area being drawn.
 */
public class BackgroundRendererDelegate {
    /** Mode: the image at the image origin, at world scale. */
    public static final byte PLAIN = 0;
    /** Mode: the image repeated from the image origin on, at world scale. */
    public static final byte TILED = 1;
    /** Mode: the image unscaled on the screen, in the middle of the painted area. */
    public static final byte CENTERED = 2;
    /** Mode: the image stretched over the painted area. */
    public static final byte FULLSCREEN = 3;

    private CanvasView view;
    private URL imageResource;
    private Image image;
    private Color color = Color.white;
    private double originX;
    private double originY;
    private byte mode = TILED;

    public URL getImageResource() {
        return imageResource;
    }

    /**
     * Sets the view whose zoom a centred image is kept unscaled against.
     */
    public void setGraph2DView(CanvasView view) {
        this.view = view;
    }

    /**
     * Loads the image from the resource.
     */
    public void setImageResource(URL resource) {
        imageResource = resource;
        // ImageIcon waits until the image has loaded, so its size is known by paint time. A null
        // resource clears the image as well.
        image = resource == null ? null : new ImageIcon(resource).getImage();
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setImageOrigin(double x, double y) {
        originX = x;
        originY = y;
    }

    public Point getImageOrigin() {
        return new Point((int) originX, (int) originY);
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return mode;
    }

    public void paint(Graphics2D graphics, int x, int y, int width, int height) {
        // A null colour leaves the area unfilled, so whatever was painted before shows through.
        if (color != null) {
            graphics.setColor(color);
            graphics.fillRect(x, y, width, height);
        }
        if (image == null) {
            return;
        }
        int imageWidth = image.getWidth(null);
        int imageHeight = image.getHeight(null);
        // Skips an image with no known size yet (-1) or an empty one; this also keeps the tiling
        // steps below from being zero.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        if (mode == TILED) {
            // Puts the first tile on the origin's grid at or before the area's left edge. With
            // origin 10 and width 20: x 25 gives 10, x 5 gives -10.
            double startX = originX + Math.floor((x - originX) / imageWidth) * imageWidth;
            double startY = originY + Math.floor((y - originY) / imageHeight) * imageHeight;
            for (double tileY = startY; tileY < y + height; tileY += imageHeight) {
                for (double tileX = startX; tileX < x + width; tileX += imageWidth) {
                    graphics.drawImage(image, (int) tileX, (int) tileY, null);
                }
            }
        } else if (mode == CENTERED) {
            // Dividing by the zoom cancels the graphics scale, so the image keeps its pixel size
            // on screen. At zoom 2 a 200 px image spans 100 world units.
            double zoom = view == null ? 1.0 : view.getZoom();
            int scaledWidth = (int) Math.round(imageWidth / zoom);
            int scaledHeight = (int) Math.round(imageHeight / zoom);
            graphics.drawImage(image, x + (width - scaledWidth) / 2, y + (height - scaledHeight) / 2, scaledWidth, scaledHeight, null);
        } else if (mode == FULLSCREEN) {
            graphics.drawImage(image, x, y, width, height, null);
        } else {
            // PLAIN and any unknown mode value end up here.
            graphics.drawImage(image, (int) originX, (int) originY, null);
        }
    }
}
