/*
 * Holds the text, icon and style of a label and derives its size from them. Content width and
 * height come from font metrics measured against one fixed render context, plus the icon. Insets
 * are added only when that content is non-empty. A subclass supplies the top-left corner through
 * getLocation, and getBox, contains and paint all combine that corner with the derived size. The
 * setters of text, font and icon call the sizeChanged hook so a subclass can react to the new
 * size. write and read move a subset of the fields and must keep the same order.
 */
package app.navigation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A text and icon label of a node or an edge: its style, its size taken from the text and icon,
 * and its painting at the location its subclass computes.
 */
public abstract class GraphLabel {
    /**
     * Identity transform with antialiasing and fractional metrics, so measured sizes do not depend
     * on any screen or Graphics2D; paint takes the ascent from this same context so drawing
     * matches measuring.
     */
    private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(null, true, true);
    /**
     * A single shared instance: every new label starts with it and copyFrom passes the reference
     * on, so changing its fields would change the padding of every label that uses it.
     */
    private static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);

    /**
     * Starts as the empty string and setText turns null into it, because the size and paint code
     * call text.length() directly.
     */
    private String text = "";
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Color textColor = Color.black;
    private Color backgroundColor;
    private Color lineColor;
    private Icon icon;
    private boolean visible = true;
    private boolean selected;
    private byte position;
    private byte modelType;
    private double distance = 4.0;
    private double offsetX;
    private double offsetY;
    private byte alignment = 1;
    private byte autoSizePolicy;
    private double rotationAngle;
    private int horizontalTextPosition = SwingConstants.RIGHT;
    private int verticalTextPosition = SwingConstants.CENTER;
    private Insets insets = DEFAULT_INSETS;
    private Object userData;
    private String configuration;
    private byte lineType;
    private byte shapeType;
    private byte fillMode;

    protected GraphLabel() {
    }

    /**
     * Copies the style and text of the source.
     */
    protected void copyFrom(GraphLabel source) {
        // Copies references, not objects: font, icon, insets and user data end up shared with the
        // source, and selected is left as it was on this label.
        text = source.text;
        font = source.font;
        textColor = source.textColor;
        backgroundColor = source.backgroundColor;
        lineColor = source.lineColor;
        icon = source.icon;
        visible = source.visible;
        position = source.position;
        modelType = source.modelType;
        distance = source.distance;
        offsetX = source.offsetX;
        offsetY = source.offsetY;
        alignment = source.alignment;
        autoSizePolicy = source.autoSizePolicy;
        rotationAngle = source.rotationAngle;
        horizontalTextPosition = source.horizontalTextPosition;
        verticalTextPosition = source.verticalTextPosition;
        insets = source.insets;
        userData = source.userData;
        configuration = source.configuration;
        lineType = source.lineType;
        shapeType = source.shapeType;
        fillMode = source.fillMode;
    }

    /**
     * Returns the upper left corner of the label box in world coordinates.
     */
    protected abstract double[] getLocation();

    /**
     * Hook called after the text, font or icon changed the label's size.
     */
    protected void sizeChanged() {
    }

    // ---- size

    public double getContentWidth() {
        // The extra 2 is the gap paint leaves between icon and text, added only when both exist;
        // e.g. text 30 wide and a 16-wide icon give 30 + 16 + 2 = 48, while an empty text with
        // that icon gives 16.
        double w = text.length() == 0 ? 0.0 : font.getStringBounds(text, FONT_CONTEXT).getWidth();
        if (icon != null) {
            w += icon.getIconWidth() + (text.length() == 0 ? 0 : 2);
        }
        return w;
    }

    public double getContentHeight() {
        // The larger of the text line height and the icon height; no text and no icon give 0.
        double h = text.length() == 0 ? 0.0 : font.getLineMetrics(text, FONT_CONTEXT).getHeight();
        return icon != null ? Math.max(h, icon.getIconHeight()) : h;
    }

    public double getWidth() {
        double w = getContentWidth();
        // Zero content yields 0 rather than the insets alone, so an empty label has an empty box
        // and paint skips it; content 48 wide with the default insets gives 48 + 2 + 2 = 52.
        return w == 0 ? 0.0 : w + insets.left + insets.right;
    }

    public double getHeight() {
        double h = getContentHeight();
        return h == 0 ? 0.0 : h + insets.top + insets.bottom;
    }

    /**
     * Returns the label's box in world coordinates.
     */
    public Rectangle2D.Double getBox() {
        // Index 0 of the subclass's location is x and index 1 is y.
        double[] location = getLocation();
        return new Rectangle2D.Double(location[0], location[1], getWidth(), getHeight());
    }

    public boolean contains(double x, double y) {
        // A hidden label never reports a hit, whatever its box.
        return visible && getBox().contains(x, y);
    }

    // ---- painting

    public void paint(Graphics2D graphics) {
        // Zero width means there is neither text nor an icon with width, so there is nothing to
        // draw.
        if (!visible || getWidth() == 0) {
            return;
        }
        Rectangle2D.Double box = getBox();
        // Shape type 1 selects a rectangle with 8-unit rounded corners; any other value uses the
        // plain box. The fill is drawn before the border so the border stays on top.
        Shape shape = shapeType == 1 ? new RoundRectangle2D.Double(box.x, box.y, box.width, box.height, 8, 8) : box;
        if (backgroundColor != null) {
            graphics.setColor(backgroundColor);
            graphics.fill(shape);
        }
        if (lineColor != null) {
            graphics.setColor(lineColor);
            graphics.setStroke(LineStyle.getLineStyle(1, lineType));
            graphics.draw(shape);
        }
        double left = box.x + insets.left;
        double top = box.y + insets.top;
        if (icon != null) {
            // Centres the icon vertically within the content height; with a content height of 16
            // and a 10-high icon the offset is 3. The values are rounded because paintIcon takes
            // int pixels.
            icon.paintIcon(null, graphics, (int) Math.round(left), (int) Math.round(top + (getContentHeight() - icon.getIconHeight()) / 2));
            // Moves past the icon by the same 2-unit gap that getContentWidth counts.
            left += icon.getIconWidth() + 2;
        }
        if (text.length() > 0) {
            graphics.setFont(font);
            graphics.setColor(textColor);
            // drawString expects the baseline, so adding the ascent to top puts the top of the
            // text at the inset line.
            graphics.drawString(text, (float) left, (float) (top + font.getLineMetrics(text, FONT_CONTEXT).getAscent()));
        }
        // The selection mark is a red outline of the whole box, drawn last so it lies over the
        // content.
        if (selected) {
            graphics.setColor(Color.red);
            graphics.setStroke(LineStyle.LINE_1);
            graphics.draw(box);
        }
    }

    // ---- properties

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // Called after the field is set so the hook already sees the new size.
        sizeChanged();
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
        sizeChanged();
    }

    public void setFontSize(int size) {
        // deriveFont with a float changes only the size and keeps the family and style; going
        // through setFont fires sizeChanged.
        setFont(font.deriveFont((float) size));
    }

    public void setTextColor(Color textColor) {
        // Colours, line type, shape and selection do not touch sizeChanged, since they leave the
        // size unchanged.
        this.textColor = textColor;
    }

    public Color getTextPaint() {
        return textColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Color getFillPaint() {
        return backgroundColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public Color getBorderColor() {
        return lineColor;
    }

    public LineStyle getLineStroke() {
        // Builds the stroke from lineType on each call, the same way paint does.
        return LineStyle.getLineStyle(1, lineType);
    }

    public void setLineType(byte lineType) {
        this.lineType = lineType;
    }

    public void setShapeType(byte shapeType) {
        this.shapeType = shapeType;
    }

    public byte getFillMode() {
        return fillMode;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        sizeChanged();
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public byte getPosition() {
        return position;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public byte getModelType() {
        return modelType;
    }

    public void setModel(byte modelType) {
        this.modelType = modelType;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffset(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public byte getAlignment() {
        return alignment;
    }

    public byte getAutoSizePolicy() {
        return autoSizePolicy;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public int getHorizontalTextPosition() {
        return horizontalTextPosition;
    }

    public int getVerticalTextPosition() {
        return verticalTextPosition;
    }

    public Insets getInsets() {
        return insets;
    }

    public Object getUserData() {
        return userData;
    }

    public String getConfiguration() {
        return configuration;
    }

    /**
     * Labels have no separate model objects: the model type and position describe the placement.
     */
    public Object getLabelModel() {
        return null;
    }

    public Object getPlacementModel() {
        return null;
    }

    /**
     * Labels draw their text directly, without a text layout or a painter object.
     */
    public Object getTextLayout() {
        return null;
    }

    public Object getPainter() {
        return null;
    }

    // ---- state input and output

    void write(ObjectOutputStream stream) throws IOException {
        // Only these fields are stored; the icon, insets, selection, alignment, rotation, style
        // bytes, configuration and user data are not, so a label read back keeps its own values
        // for them.
        stream.writeObject(text);
        stream.writeObject(font);
        stream.writeObject(textColor);
        stream.writeObject(backgroundColor);
        stream.writeObject(lineColor);
        stream.writeBoolean(visible);
        stream.writeByte(modelType);
        stream.writeByte(position);
        stream.writeDouble(distance);
        stream.writeDouble(offsetX);
        stream.writeDouble(offsetY);
    }

    void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Reads in exactly the order write uses; a change to one must be mirrored in the other,
        // and a mismatched stream fails on these casts with a ClassCastException.
        text = (String) stream.readObject();
        font = (Font) stream.readObject();
        textColor = (Color) stream.readObject();
        backgroundColor = (Color) stream.readObject();
        lineColor = (Color) stream.readObject();
        visible = stream.readBoolean();
        modelType = stream.readByte();
        position = stream.readByte();
        distance = stream.readDouble();
        offsetX = stream.readDouble();
        offsetY = stream.readDouble();
    }
}
