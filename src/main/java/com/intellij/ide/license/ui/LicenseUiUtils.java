/*
 * Static helpers that tune Swing text components and labels for license entry. One filter strips
 * CR and LF, so a text area accepts only a single line. Another helper makes Tab and Shift+Tab
 * move focus instead of inserting tabs. Ctrl+Insert, Shift+Insert and Shift+Delete are bound to
 * copy, paste and cut, and a helper turns a JLabel into a clickable link that opens the browser.
 */
package com.intellij.ide.license.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import com.intellij.ide.BrowserUtil;

public class LicenseUiUtils {
  /**
   * Two spaces rather than an empty string, so a label showing it still takes up a line of text.
   */
  protected static final String BLANK_TEXT = "  ";

  public static void installNewlineFilter(JTextArea textArea1) {
    // The cast holds for the default PlainDocument of a JTextArea; a document that is not an
    // AbstractDocument would throw ClassCastException.
    AbstractDocument document = (AbstractDocument)textArea1.getDocument();
    document.setDocumentFilter(new NoNewlineFilter());
  }

  public static void configureTabKeys(JTextArea userNameArea) {
    // Replacing both traversal key sets makes plain Tab and Shift+Tab leave the area, instead of
    // inserting a tab character.
    userNameArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new HashSet(Arrays.asList(KeyStroke.getKeyStroke("pressed TAB"))));
    userNameArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                       new HashSet(Arrays.asList(KeyStroke.getKeyStroke("shift pressed TAB"))));
  }

  protected static void installClipboardKeys(JTextComponent keyArea) {
    InputMap mapC = keyArea.getInputMap();
    // getInputMap returns the focused-component map, so these bindings work only while the
    // component has focus; the action names are the standard editor-kit clipboard actions.
    mapC.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), "copy-to-clipboard");
    mapC.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_DOWN_MASK | InputEvent.SHIFT_MASK), "paste-from-clipboard");
    mapC.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK | InputEvent.SHIFT_MASK), "cut-to-clipboard");
  }

  /**
   * The displayed text and the opened URL are separate parameters. Each call adds another mouse
   * listener, so binding the same label twice opens the browser twice per click.
   */
  protected static void bindLinkLabel(JLabel label, String link, final String url) {
    label.setText(link);
    label.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent event) {
        // An IllegalThreadStateException from launching is swallowed, so the click handler never
        // throws on the event thread.
        try {
          BrowserUtil.launchBrowser(url);
        } catch (IllegalThreadStateException ex) {
          // ignored
        }
      }
    });
    label.setForeground(Color.blue.darker());
    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  private static class NoNewlineFilter extends DocumentFilter {

    @Override
    public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
      super.insertString(fb, offset, stripNewlines(string), attr);
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
        throws BadLocationException {
      super.replace(fb, offset, length, stripNewlines(text), attrs);
    }

    /**
     * Used for both insert and replace, so typed and pasted text both lose line breaks; pasting
     * "ab", CR, LF, "cd" inserts "abcd".
     */
    private static String stripNewlines(String s) {
      return s.replace("\r", "").replace("\n", "");
    }

  }

}
