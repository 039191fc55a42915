/*
 * Builds HTML snippets for read-only Swing text panes. makeLink wraps a URL in an anchor with
 * inline styling: a darkened blue and no underline. createHtmlPane wraps the given HTML in a div
 * that carries the UI message font as CSS, then installs a listener that opens activated links in
 * the browser and swaps the cursor on hover. The font style and the link colour are computed
 * afresh on each call.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.BrowserUtil;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HtmlUtil {
  /**
   * Uses the URL itself as the visible label, so makeLink("x") yields an anchor whose href and
   * text are both x.
   */
  public static String makeLink(String url) {
    return makeLink(url, url);
  }

  public static String makeLink(String url, String label) {
    // Color.darker scales each channel by 0.7 and truncates, so blue (0,0,255) becomes (0,0,178)
    // and toRgb renders it as rgb(0,0,178).
    String href = "color: " + toRgb(Color.blue.darker()) + "; text-decoration: none;";
    label = "<a style='" + href + "' href='" + url + "'>" + label + "</a>";
    return label;
  }

  private static String toRgb(Color color) {
    return "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
  }

  public static JTextPane createHtmlPane(String html) {
    JTextPane pane = new JTextPane();
    pane.setContentType("text/html");
    pane.setEditable(false);
    // A null background makes the pane report its parent's background, so it blends with the
    // surrounding container.
    pane.setBackground(null);
    // The div sets the font for the whole document, so the HTML text follows the UI message font.
    html = "<div style='" + getFontStyle() + "'>" + html + "</div>";
    pane.setText(html);
    // The handler keeps a reference to this pane so it can change that pane's cursor on hover.
    pane.addHyperlinkListener(new HyperlinkHandler(pane));
    return pane;
  }

  /**
   * Falls back from the option-pane message font to the label font, then to a fixed 10pt plain
   * font. A bold 12pt font F yields "font-family: F; font-size: 12pt; font-weight: 700;".
   */
  private static String getFontStyle() {
    Font message = UIUtil.getOptionPaneMessageFont();
    if (message == null) {
      message = UIUtil.getLabelFont();
      if (message == null) {
        message = new Font("Arial", Font.PLAIN, 10);
      }
    }
    StringBuffer sb = new StringBuffer();
    sb.append("font-family: ").append(message.getFamily()).append("; font-size: ").append(message.getSize()).append("pt");
    if (message.isBold()) {
      sb.append("; font-weight: 700");
    }
    if (message.isItalic()) {
      sb.append("; font-style: italic");
    }
    sb.append(";");
    return sb.toString();
  }

  private static class HyperlinkHandler implements HyperlinkListener {
    private final JTextPane pane;

    public HyperlinkHandler(JTextPane pane) {
      this.pane = pane;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
      final HyperlinkEvent.EventType eventType = e.getEventType();
      if (eventType == HyperlinkEvent.EventType.ACTIVATED) {
        // Activation opens the link's URL in the browser, while ENTERED and EXITED switch between
        // the hand cursor and the default cursor.
        BrowserUtil.launchBrowser(e.getURL().toString());
      }
      else if (eventType == HyperlinkEvent.EventType.ENTERED) {
        pane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }
      else if (eventType == HyperlinkEvent.EventType.EXITED) {
        pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }
}
