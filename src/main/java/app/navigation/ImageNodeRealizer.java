package app.navigation;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * A node drawn as an image scaled to its box, with its labels.
 */
public class ImageNodeRealizer extends AbstractNodeRealizer {
    private Image image;

    public ImageNodeRealizer() {
    }

    public ImageNodeRealizer(AbstractNodeRealizer source) {
        super(source);
        // Only an image realizer passes its image on; a copy of any other kind starts without one.
        if (source instanceof ImageNodeRealizer) {
            image = ((ImageNodeRealizer) source).image;
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new ImageNodeRealizer(source);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Paints the image over the node's box; without an image, the box.
     */
    public void paintDecorated(Graphics2D graphics) {
        if (image == null) {
            super.paintDecorated(graphics);
            return;
        }
        // The box is truncated to whole pixels: a width of 10.9 is drawn 10 wide.
        graphics.drawImage(image, (int) getX(), (int) getY(), (int) getWidth(), (int) getHeight(), null);
    }
}
