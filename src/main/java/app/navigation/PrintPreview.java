package app.navigation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Shows the pages of a {@link Printable} as they would be printed: a grid of rows times columns
 * pages from a first page on, magnified by a zoom, below a bar of control components.
 */
public class PrintPreview extends JPanel {
    /** Space in pixels between the pages and around them. */
    private static final int GAP = 10;

    private final Printable printable;
    private final JToolBar controls = new JToolBar();
    private final Pages pages = new Pages();
    private final JScrollPane scrollPane = new JScrollPane(pages);
    private PageFormat pageFormat;
    private int firstPage;
    private int rows = 1;
    private int columns = 1;
    private double zoom = 1.0;

    public PrintPreview(Printable printable, PageFormat pageFormat) {
        super(new BorderLayout());
        this.printable = printable;
        this.pageFormat = pageFormat;
        controls.setFloatable(false);
        add(controls, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
    }

    public PageFormat getPageFormat() {
        return pageFormat;
    }

    public void setPageFormat(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
        pagesChanged();
    }

    /**
     * Shows rows times columns pages, the first of them the page with index firstPage.
     */
    public void setPages(int firstPage, int rows, int columns) {
        this.firstPage = firstPage;
        this.rows = rows;
        this.columns = columns;
        pagesChanged();
    }

    /**
     * Sets the zoom at which all shown pages fit the panel.
     */
    public void zoomToFit() {
        Dimension space = getPageSpace();
        // getPageSpace has already taken the gaps off, so this is the zoom at which pages of
        // exactly that size fit. For example, 600 pixels of space over 2 columns of a
        // 612-unit-wide page gives 600 / 1224, about 0.49. The smaller of the two ratios wins so
        // that both directions fit.
        zoom = Math.min(space.width / (columns * pageFormat.getWidth()), space.height / (rows * pageFormat.getHeight()));
        pagesChanged();
    }

    /**
     * Sets the zoom at which the shown pages fill the width of the panel.
     */
    public void zoomToFitWidth() {
        zoom = getPageSpace().width / (columns * pageFormat.getWidth());
        pagesChanged();
    }

    /**
     * Adds a component to the bar above the pages.
     */
    public void addControlComponent(JComponent component) {
        controls.add(component);
        // The bar must be laid out again, or the new component may not show until the next layout.
        controls.revalidate();
    }

    /**
     * The room the pages have in the panel, without the gaps between them.
     */
    private Dimension getPageSpace() {
        Insets insets = getInsets();
        Insets scrollInsets = scrollPane.getInsets();
        // The width subtracts the panel and scroll pane insets and one GAP more than there are
        // columns, matching the gaps painted in Pages.
        int width = getWidth() - insets.left - insets.right - scrollInsets.left - scrollInsets.right - GAP * (columns + 1);
        int height = getHeight() - insets.top - insets.bottom - scrollInsets.top - scrollInsets.bottom
                - controls.getPreferredSize().height - GAP * (rows + 1);
        // The space is at least 1 pixel. Before the panel is laid out its size is 0, and this
        // keeps the zoom positive.
        return new Dimension(Math.max(1, width), Math.max(1, height));
    }

    private void pagesChanged() {
        // revalidate is needed because the preferred size of Pages depends on zoom, rows, columns
        // and format; without it the scroll pane would keep the old size.
        pages.revalidate();
        pages.repaint();
    }

    /**
     * The grid of pages.
     */
    private final class Pages extends JComponent {
        public Dimension getPreferredSize() {
            // This must match the grid paintComponent draws, so the scroll pane can reach the last
            // row and column. ceil keeps a fractional page from being cut off.
            return new Dimension((int) Math.ceil(columns * pageFormat.getWidth() * zoom) + GAP * (columns + 1),
                    (int) Math.ceil(rows * pageFormat.getHeight() * zoom) + GAP * (rows + 1));
        }

        protected void paintComponent(Graphics g) {
            g.setColor(Color.gray);
            g.fillRect(0, 0, getWidth(), getHeight());
            int width = (int) Math.round(pageFormat.getWidth() * zoom);
            int height = (int) Math.round(pageFormat.getHeight() * zoom);
            for (int i = 0; i < rows * columns; i++) {
                // Each cell gets its own graphics, translated and clipped to the page, so the
                // printable draws from (0,0) and cannot paint over its neighbours.
                Graphics2D page = (Graphics2D) g.create(GAP + (i % columns) * (width + GAP), GAP + (i / columns) * (height + GAP), width, height);
                try {
                    page.setColor(Color.white);
                    page.fillRect(0, 0, width, height);
                    // The white fill is done in pixels before scaling. After scaling, the
                    // printable draws in page units.
                    page.scale(zoom, zoom);
                    if (printable.print(page, pageFormat, firstPage + i) == Printable.NO_SUCH_PAGE) {
                        page.setColor(Color.gray);
                        // A missing page is painted over in the background colour, in page units
                        // because of the scale. The loop then stops, so later cells stay
                        // background.
                        page.fillRect(0, 0, (int) Math.ceil(pageFormat.getWidth()), (int) Math.ceil(pageFormat.getHeight()));
                        break;
                    }
                } catch (PrinterException e) {
                    // paintComponent cannot throw a checked exception, so the PrinterException is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                } finally {
                    // The cell graphics is released even on break or on an exception.
                    page.dispose();
                }
            }
        }
    }
}
