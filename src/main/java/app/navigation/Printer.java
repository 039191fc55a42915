/*
 * Prints the graph of a view as a poster spread over rows times columns pages, one page per call
 * of print. For each page, print finds the page's row and column, builds a Context, and lets the
 * title and footer measure themselves against it to leave a content area. It then picks the world
 * rectangle to print and a scale, and shifts the whole poster so that only this page's slice falls
 * into the content area. Every setting is held in fields and read again on each call, so changes
 * apply to the next page printed.
 */
package app.navigation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints the graph of a {@link CanvasView} as a poster of rows times columns pages. Each page shows
 * its part of the poster between an optional title at the top and an optional footer at the
 * bottom of the imageable area. The printed part of the world is the clip: the graph bounds, the
 * area the view shows, or a custom rectangle. It is scaled to fit the poster, or by a fixed
 * factor.
 */
public class Printer implements Printable {
    /** Clip type: the bounds of the graph. */
    public static final byte CLIP_GRAPH = 0;
    /** Clip type: the world area the view shows. */
    public static final byte CLIP_VIEW = 1;
    /** Clip type: the custom clip rectangle. */
    public static final byte CLIP_CUSTOM = 2;
    /** Scaling type: the clip is scaled to fill the poster. */
    public static final byte FIT_TO_POSTER = 0;
    /** Scaling type: the clip is scaled by the scaling factor. */
    public static final byte FIXED = 1;

    private final CanvasView view;
    private final Renderer renderer = new BorderRenderer();
    private boolean printPosterCoords;
    private boolean centerContentsOnPage = true;
    /**
     * Pages are counted row by row, so page index i sits at row i / posterColumns and column i %
     * posterColumns.
     */
    private int posterRows = 1;
    private int posterColumns = 1;
    private byte clipType = CLIP_GRAPH;
    private double scalingFactor = 1.0;
    private byte scalingType = FIT_TO_POSTER;
    /**
     * Read only when the clip type is CLIP_CUSTOM, and then it must be set, because getClip reads
     * its coordinates.
     */
    private Rectangle2D customClip;
    private Title title;
    private Footer footer;
    /**
     * When null, no hints are added and the printer's defaults stay in force.
     */
    private RenderingHints renderingHints;

    public Printer(CanvasView view) {
        this.view = view;
    }

    public void setPrintPosterCoords(boolean printPosterCoords) {
        this.printPosterCoords = printPosterCoords;
    }

    public boolean getPrintPosterCoords() {
        return printPosterCoords;
    }

    public void setCenterContentsOnPageEnabled(boolean enabled) {
        centerContentsOnPage = enabled;
    }

    public boolean isCenterContentsOnPageEnabled() {
        return centerContentsOnPage;
    }

    public void setPosterRows(int rows) {
        posterRows = rows;
    }

    public void setPosterColumns(int columns) {
        posterColumns = columns;
    }

    public int getPosterRows() {
        return posterRows;
    }

    public int getPosterColumns() {
        return posterColumns;
    }

    public void setClipType(byte clipType) {
        this.clipType = clipType;
    }

    public byte getClipType() {
        return clipType;
    }

    public void setScalingFactor(double scalingFactor) {
        this.scalingFactor = scalingFactor;
    }

    public double getScalingFactor() {
        return scalingFactor;
    }

    public void setScalingType(byte scalingType) {
        this.scalingType = scalingType;
    }

    public byte getScalingType() {
        return scalingType;
    }

    public void setCustomClip(Rectangle2D customClip) {
        this.customClip = customClip;
    }

    public Rectangle2D getCustomClip() {
        return customClip;
    }

    public void setTitleDrawable(Title title) {
        this.title = title;
    }

    public Title getTitleDrawable() {
        return title;
    }

    public void setFooterDrawable(Footer footer) {
        this.footer = footer;
    }

    public Footer getFooterDrawable() {
        return footer;
    }

    public void setRenderingHints(RenderingHints renderingHints) {
        this.renderingHints = renderingHints;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }

    /**
     * Prints page pageIndex of the poster; pages are counted row by row.
     */
    public int print(Graphics graphics, PageFormat format, int pageIndex) {
        // If rows or columns is zero, the product is zero and every index is rejected here, so the
        // division below never runs with zero columns.
        if (pageIndex < 0 || pageIndex >= posterRows * posterColumns) {
            return NO_SUCH_PAGE;
        }
        // Example: with 2 rows and 3 columns, page 4 gives row 1 and column 1.
        int row = pageIndex / posterColumns;
        int column = pageIndex % posterColumns;
        // Works on a copy so that hints, colours, fonts and the final dispose never touch the
        // caller's graphics.
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            if (renderingHints != null) {
                g.addRenderingHints(renderingHints);
            }
            // The context has to exist before getContentArea, which hands it to the title and
            // footer so their bounds fit this page's format.
            Context context = new Context(g, format, row, column, pageIndex, posterRows, posterColumns);
            Rectangle2D content = getContentArea(context);
            Rectangle2D clip = getClip();
            double scale = getScale(clip, content);
            double offsetX = 0;
            double offsetY = 0;
            // Splits the poster's spare room evenly on both sides. Example: content 500 wide, 2
            // columns, clip 800 wide at scale 1 gives (1000 - 800) / 2 = 100.
            if (centerContentsOnPage) {
                offsetX = (content.getWidth() * posterColumns - clip.getWidth() * scale) / 2;
                offsetY = (content.getHeight() * posterRows - clip.getHeight() * scale) / 2;
            }
            // A second copy keeps the content clip and the poster transform away from g, so the
            // coordinates label, title and footer below are drawn in plain page coordinates.
            Graphics2D page = (Graphics2D) g.create();
            page.clip(content);
            // Moves the poster left by one content width per column and up by one content height
            // per row. Example: content x 36, width 500, column 1 puts the poster origin at -464,
            // so poster x 500 to 1000 lands at 36 to 536. The later scale and the move by -clip
            // map the clip's top-left corner to that origin.
            page.translate(content.getX() - column * content.getWidth() + offsetX,
                    content.getY() - row * content.getHeight() + offsetY);
            page.scale(scale, scale);
            page.translate(-clip.getX(), -clip.getY());
            renderer.paint(page, view.getGraphView());
            page.dispose();
            // The label is 1-based and drawn in the content area's top-left corner, with its
            // baseline one ascent below the top edge.
            if (printPosterCoords) {
                g.setColor(Color.black);
                g.drawString("(" + (row + 1) + "," + (column + 1) + ")", (float) content.getX() + 2,
                        (float) content.getY() + g.getFontMetrics().getAscent());
            }
            if (title != null) {
                title.paint(g);
            }
            if (footer != null) {
                footer.paint(g);
            }
        } finally {
            g.dispose();
        }
        return PAGE_EXISTS;
    }

    /**
     * Returns the number of columns (width) and rows (height) of pages the clip needs at the
     * fixed scaling factor.
     */
    public Dimension getFixedScalingPosterDimension(PageFormat format) {
        // This context has no graphics and claims page zero; it serves only to let the title and
        // footer size themselves for the format.
        Rectangle2D content = getContentArea(new Context(null, format, 0, 0, 0, posterRows, posterColumns));
        Rectangle2D clip = getClip();
        // Example: a clip 1200 wide at factor 1 on content 500 wide needs ceil(2.4) = 3 columns;
        // the max below still asks for one page when the result is zero.
        int columns = (int) Math.ceil(clip.getWidth() * scalingFactor / content.getWidth());
        int rows = (int) Math.ceil(clip.getHeight() * scalingFactor / content.getHeight());
        return new Dimension(Math.max(1, columns), Math.max(1, rows));
    }

    /**
     * The part of the imageable area left to the graph by the title and the footer.
     */
    private Rectangle2D getContentArea(Context context) {
        PageFormat format = context.getPageFormat();
        // Without a title or footer these stay zero, and the graph gets the whole imageable area.
        double top = 0;
        double bottom = 0;
        if (title != null) {
            title.setContext(context);
            top = title.getBounds().getHeight();
        }
        if (footer != null) {
            footer.setContext(context);
            bottom = footer.getBounds().getHeight();
        }
        return new Rectangle2D.Double(format.getImageableX(), format.getImageableY() + top,
                format.getImageableWidth(), format.getImageableHeight() - top - bottom);
    }

    private Rectangle2D getClip() {
        Rectangle2D clip;
        if (clipType == CLIP_VIEW) {
            // The view's top-left pixel in world coordinates, with the pixel size divided by the
            // zoom. Example: 800 pixels at zoom 2 cover 400 world units.
            clip = new Rectangle2D.Double(view.toWorldCoordX(0), view.toWorldCoordY(0),
                    view.getWidth() / view.getZoom(), view.getHeight() / view.getZoom());
        } else if (clipType == CLIP_CUSTOM) {
            clip = customClip;
        } else {
            clip = view.getGraphView().getBounds();
        }
        // Width and height are held at 1 or more, so an empty graph never makes getScale or
        // getFixedScalingPosterDimension divide by zero.
        return new Rectangle2D.Double(clip.getX(), clip.getY(), Math.max(1, clip.getWidth()), Math.max(1, clip.getHeight()));
    }

    private double getScale(Rectangle2D clip, Rectangle2D content) {
        // Any scaling type other than FIXED fits the clip to the poster.
        if (scalingType == FIXED) {
            return scalingFactor;
        }
        // The smaller ratio keeps the aspect ratio and fits the whole clip. Example: content 500
        // by 700 on 2 columns and 1 row, with a clip 2000 by 1000, gives min(0.5, 0.7) = 0.5.
        return Math.min(content.getWidth() * posterColumns / clip.getWidth(),
                content.getHeight() * posterRows / clip.getHeight());
    }

    /**
     * What a page being printed is: its graphics, format and place on the poster.
     */
    public static class Context {
        private final Graphics2D graphics;
        private final PageFormat format;
        private final int row;
        private final int column;
        private final int pageNumber;
        private final int posterRows;
        private final int posterColumns;

        Context(Graphics2D graphics, PageFormat format, int row, int column, int pageNumber, int posterRows, int posterColumns) {
            this.graphics = graphics;
            this.format = format;
            this.row = row;
            this.column = column;
            this.pageNumber = pageNumber;
            this.posterRows = posterRows;
            this.posterColumns = posterColumns;
        }

        public int getCurrentColumn() {
            return column;
        }

        public int getCurrentRow() {
            return row;
        }

        public int getCurrentPageNumber() {
            return pageNumber;
        }

        public Graphics2D getGraphics2D() {
            return graphics;
        }

        public PageFormat getPageFormat() {
            return format;
        }

        public int getPosterColumns() {
            return posterColumns;
        }

        public int getPosterRows() {
            return posterRows;
        }
    }

    /**
     * Drawn at the top of every page; its bounds (page coordinates) take their height from the
     * graph's area.
     */
    public interface Title {
        void paint(Graphics2D graphics);

        Rectangle getBounds();

        void setContext(Context context);
    }

    /**
     * Drawn at the bottom of every page, like a {@link Title} at the top.
     */
    public interface Footer {
        void paint(Graphics2D graphics);

        Rectangle getBounds();

        void setContext(Context context);
    }

    /**
     * A bar across the imageable width with a line of centred text.
     */
    abstract static class TextBar {
        /**
         * Pixels added above and below the line of text in the bar's height.
         */
        private static final int MARGIN = 2;
        /**
         * Identity transform, antialiased, fractional metrics; it lets getBounds measure the text
         * without any Graphics.
         */
        private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

        /**
         * True places the bar at the top of the imageable area, false at its bottom.
         */
        private final boolean top;
        private Context context;
        private String text = "";
        private Font font = new Font("Dialog", Font.PLAIN, 12);
        private Color textColor = Color.black;
        /**
         * When null, no bar is filled and only the text is drawn; it has package access so the
         * subclasses' colour accessors can reach it.
         */
        Color barColor;

        TextBar(boolean top, Color barColor) {
            this.top = top;
            this.barColor = barColor;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public Context getPrintContext() {
            return context;
        }

        /**
         * Sets the same field as setContext.
         */
        public void setPrintContext(Context context) {
            this.context = context;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Color getTextColor() {
            return textColor;
        }

        public void setTextColor(Color textColor) {
            this.textColor = textColor;
        }

        /**
         * Needs a context set first. Example: a line height of 14.2 gives 15 + 2 * 2 = 19 pixels.
         */
        public Rectangle getBounds() {
            PageFormat format = context.getPageFormat();
            int height = (int) Math.ceil(font.getLineMetrics(text, FONT_RENDER_CONTEXT).getHeight()) + 2 * MARGIN;
            // A bottom bar ends exactly at the bottom of the imageable area.
            double y = top ? format.getImageableY() : format.getImageableY() + format.getImageableHeight() - height;
            return new Rectangle((int) format.getImageableX(), (int) y, (int) format.getImageableWidth(), height);
        }

        public void paint(Graphics2D graphics) {
            Rectangle bounds = getBounds();
            if (barColor != null) {
                graphics.setColor(barColor);
                graphics.fill(bounds);
            }
            graphics.setFont(font);
            graphics.setColor(textColor);
            FontMetrics metrics = graphics.getFontMetrics();
            // The text is centred across the bar; the baseline is placed so the font's full height
            // sits midway between the bar's top and bottom.
            graphics.drawString(text, bounds.x + (bounds.width - metrics.stringWidth(text)) / 2,
                    bounds.y + (bounds.height - metrics.getHeight()) / 2 + metrics.getAscent());
        }
    }

    /**
     * A title bar with a text.
     */
    public static class DefaultTitle extends TextBar implements Title {
        public DefaultTitle() {
            // The title defaults to a light gray bar.
            super(true, Color.lightGray);
        }

        public Color getTitleBarColor() {
            return barColor;
        }

        public void setTitleBarColor(Color color) {
            barColor = color;
        }
    }

    /**
     * A footer bar with a text.
     */
    public static class DefaultFooter extends TextBar implements Footer {
        public DefaultFooter() {
            // The footer defaults to a white bar.
            super(false, Color.white);
        }

        public Color getFooterColor() {
            return barColor;
        }

        public void setFooterColor(Color color) {
            barColor = color;
        }
    }
}
