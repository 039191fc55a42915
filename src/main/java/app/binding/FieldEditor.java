/*
 * Builds one Swing component for an item according to its kind and keeps its own value, separate
 * from the item's, for what is being edited. Writes to the component go through display, which
 * sets the adjusting flag so the component's own events are not taken as edits. User edits pass
 * through edited and changed, which fire a "value" event and, with auto-commit, set the item when
 * it accepts the value. As a listener on the item it follows value, enabled and valueUndefined
 * changes, until BindingContext.detach removes it.
 */
package app.binding;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The editor of one item, built from the item's kind: a check box, a combo box, a colour button, a
 * label for comments, or a text field or area. It shows the item's value, tracks the value being
 * edited and reports it as "value" changes. With auto-commit each edit is set on the item at once;
 * with auto-adopt each change of the item is shown at once.
 */
public class FieldEditor implements ValueNode, PropertyChangeListener {

	private final Path item;
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	/**
	 * One of label, check, combo or text is set according to the item's kind; button is set for
	 * colour items and also, together with text, for file items.
	 */
	private JComponent component;
	private JTextComponent text;
	private JCheckBox check;
	private JComboBox combo;
	private JButton button;
	private JLabel label;
	/**
	 * The value being edited, which may differ from the item's value until it is committed.
	 */
	private Object value;
	private boolean enabled = true;
	/**
	 * True while display writes to the component, so the events this triggers are dropped by
	 * edited.
	 */
	private boolean adjusting;
	private boolean autoCommit;
	/**
	 * Auto-adopt starts on and auto-commit off, so by default the editor follows the item but does
	 * not write to it.
	 */
	private boolean autoAdopt = true;

	public FieldEditor(Path item) {
		this.item = item;
		// The value is read before build and display, so the component starts with it; an
		// undefined value is shown blank while still being kept.
		this.value = item.getValue();
		build();
		display(item.isValueUndefined() ? null : value);
		if (!item.isEnabled()) setEnabled(false);
		// The listener is added last, once the component exists to show incoming changes.
		item.addPropertyChangeListener(this);
	}

	private void build() {
		if (item instanceof CommentItem) {
			label = new JLabel(String.valueOf(item.getValue()));
			component = label;
		} else if (item instanceof BoolItem) {
			check = new JCheckBox();
			check.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					edited(Boolean.valueOf(check.isSelected()));
				}
			});
			component = check;
		} else if (item instanceof EnumItem) {
			combo = new JComboBox(((EnumItem) item).getValues());
			if (((EnumItem) item).getRenderer() != null) combo.setRenderer(((EnumItem) item).getRenderer());
			combo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// JComboBox also fires an action on setSelectedItem, which display issues with
					// adjusting set, so only user selections count.
					edited(combo.getSelectedItem());
				}
			});
			component = combo;
		} else if (item instanceof ColorItem) {
			component = buildColorEditor((ColorItem) item);
		} else {
			component = buildTextEditor();
		}
	}

	private JComponent buildTextEditor() {
		int rows = item instanceof TextItem ? ((TextItem) item).getRows() : 1;
		int columns = item instanceof TextItem ? ((TextItem) item).getColumns() : 0;
		JComponent result;
		if (rows > 1) {
			text = new JTextArea(rows, columns);
			result = new JScrollPane(text);
		} else {
			// The row check comes first, so a PasswordItem with more than one row gets a plain
			// text area.
			text = item instanceof PasswordItem ? new JPasswordField(columns) : new JTextField(columns);
			result = text;
		}
		text.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				// Each keystroke parses the whole text; setText in display fires both remove and
				// insert events, which adjusting suppresses.
				edited(item.parse(text.getText()));
			}

			public void removeUpdate(DocumentEvent e) {
				edited(item.parse(text.getText()));
			}

			// Attribute changes do not alter the text, so nothing is reported.
			public void changedUpdate(DocumentEvent e) {
			}
		});
		if (!(item instanceof FileItem)) return result;
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(result, BorderLayout.CENTER);
		button = new JButton("...");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// With empty text the chooser opens without a preselected file.
				if (text.getText().length() > 0) chooser.setSelectedFile(new File(text.getText()));
				if (chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION) {
					// setText fires document events, so the chosen path is parsed and reported
					// like typed text.
					text.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		panel.add(button, BorderLayout.EAST);
		return panel;
	}

	private JComponent buildColorEditor(final ColorItem colorItem) {
		button = new JButton();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// White is the starting colour when the editor holds no Color.
				Color initial = value instanceof Color ? (Color) value : Color.white;
				Color chosen = colorItem.isAlphaAllowed()
						? AlphaColorChooser.showDialog(component, item.getName(), initial)
						: JColorChooser.showDialog(component, item.getName(), initial);
				// The chooser gives null on cancel; the edit is then dropped.
				if (chosen == null) return;
				// display runs first to refresh the button, then edited runs outside the adjusting
				// flag so the change is reported.
				display(chosen);
				edited(chosen);
			}
		});
		if (!colorItem.isNullAllowed()) return button;
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(button, BorderLayout.CENTER);
		JButton clear = new JButton("x");
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				display(null);
				edited(null);
			}
		});
		panel.add(clear, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Shows the value in the component without reporting it as an edit.
	 */
	private void display(Object shown) {
		// The previous flag is restored rather than cleared, so a nested display keeps an outer
		// one suppressing edits.
		boolean old = adjusting;
		adjusting = true;
		try {
			if (label != null) {
				label.setText(shown == null ? "" : shown.toString());
			} else if (check != null) {
				// Null or any non-Boolean value shows as unchecked.
				check.setSelected(Boolean.TRUE.equals(shown));
			} else if (combo != null) {
				combo.setSelectedItem(shown);
			} else if (text != null) {
				text.setText(shown == null ? "" : item.format(shown));
			} else if (button != null) {
				final Color color = (Color) shown;
				ColorItem colorItem = (ColorItem) item;
				// Text is shown when asked for or when there is no icon, so the button never shows
				// neither; a null colour formats as an empty string.
				button.setText(colorItem.isTextShown() || !colorItem.isIconShown() ? item.format(color) : null);
				button.setIcon(!colorItem.isIconShown() ? null : new Icon() {
					public void paintIcon(Component c, Graphics g, int x, int y) {
						if (color == null) return;
						g.setColor(color);
						// The swatch is 24 by 12 and its border is drawn one pixel smaller, so it
						// stays inside the icon bounds.
						g.fillRect(x, y, 24, 12);
						g.setColor(Color.black);
						g.drawRect(x, y, 23, 11);
					}

					public int getIconWidth() {
						return 24;
					}

					public int getIconHeight() {
						return 12;
					}
				});
			}
		} finally {
			adjusting = old;
		}
	}

	private void edited(Object newValue) {
		if (adjusting) return;
		changed(newValue);
	}

	private void changed(Object newValue) {
		Object old = value;
		value = newValue;
		changeSupport.firePropertyChange("value", old, newValue);
		// The "value" event fires first; with auto-commit the value is converted and checked, and
		// an invalid one stays only in the editor.
		if (autoCommit && item.isValid(item.convert(newValue))) item.setValue(newValue);
	}

	public JComponent getComponent() {
		return component;
	}

	public Path getPath() {
		return item;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) {
		display(newValue);
		// Unlike edited, changed is called here directly, so an explicit setValue always fires and
		// can commit.
		changed(newValue);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setEnabled(component, enabled);
	}

	private static void setEnabled(Component c, boolean enabled) {
		c.setEnabled(enabled);
		// A combo box handles its own inner parts, so its children are not walked.
		if (c instanceof java.awt.Container && !(c instanceof JComboBox)) {
			Component[] children = ((java.awt.Container) c).getComponents();
			for (int i = 0; i < children.length; i++) setEnabled(children[i], enabled);
		}
	}

	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public void setAutoAdopt(boolean autoAdopt) {
		this.autoAdopt = autoAdopt;
	}

	/**
	 * Follows the item: its value (with auto-adopt), whether it is enabled and whether its value is
	 * undefined.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("value".equals(property)) {
			// The equality test stops an echo: an auto-commit makes the item fire back the same
			// value, which is then ignored.
			if (autoAdopt && !Equality.equal(value, evt.getNewValue())) setValue(evt.getNewValue());
		} else if ("enabled".equals(property)) {
			setEnabled(item.isEnabled());
		} else if ("valueUndefined".equals(property)) {
			// Blanks the display while the item's value is undefined and shows the kept value
			// again afterwards.
			display(item.isValueUndefined() ? null : value);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}
}
