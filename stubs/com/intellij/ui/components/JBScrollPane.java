// Stand-in for the IDE platform's com.intellij.ui.components.JBScrollPane: the IDE's scroll pane, here a plain JScrollPane.
package com.intellij.ui.components;

import javax.swing.JScrollPane;

public class JBScrollPane extends JScrollPane {
}
