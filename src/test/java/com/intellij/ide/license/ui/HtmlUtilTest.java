/*
 * Checks HtmlUtil's link markup, and checks that an HTML pane it creates hands an activated
 * hyperlink to BrowserUtil, read back as the last URL opened.
 */
package com.intellij.ide.license.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.ide.BrowserUtil;

import java.net.URL;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.jupiter.api.Test;

class HtmlUtilTest {
  @Test
  void makesLinksThatOpenInTheBrowser() throws Exception {
    assertEquals("<a style='color: rgb(0,0,178); text-decoration: none;' href='http://localhost/buy'>Buy</a>",
                 HtmlUtil.makeLink("http://localhost/buy", "Buy"));

    JTextPane pane = HtmlUtil.createHtmlPane(HtmlUtil.makeLink("http://localhost/buy"));
    URL url = new URL("http://localhost/buy");
    // Every listener the pane has registered receives the ACTIVATED event that a click on the link
    // would produce.
    for (HyperlinkListener listener : pane.getHyperlinkListeners()) {
      listener.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url));
    }
    assertEquals("http://localhost/buy", BrowserUtil.getLastUrl());
  }
}
