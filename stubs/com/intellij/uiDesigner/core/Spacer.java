// Stand-in for the IDE platform's com.intellij.uiDesigner.core.Spacer: an empty grid cell filler of the form designer.
package com.intellij.uiDesigner.core;

import javax.swing.JComponent;

/**
 * Has no size of its own; it takes the spare room its GridConstraints let it grow into.
 */
public class Spacer extends JComponent {
}
