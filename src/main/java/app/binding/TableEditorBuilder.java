package app.binding;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

/**
 * Builds property sheet editors: a two-column table (item label, value) with a heading row for each
 * section and an info line that shows the tip text of the selected item. With auto-commit an edit
 * is set on its item at once, otherwise only when the option set's values are committed; with
 * auto-adopt a change of an item is shown at once. The attributes given to createEditor may hold a
 * {@link ThemeStyle} under {@link #THEME} and an {@link InfoPositionStyle} under
 * {@link #INFO_POSITION}.
 */
public class TableEditorBuilder implements EditorFactoryBinding {

	/**
	 * Attribute key for a ThemeStyle. A value of any other type is ignored.
	 */
	public static final String THEME = "TableEditorBuilder.theme";
	/**
	 * Attribute key for an InfoPositionStyle. A value of any other type is ignored, and the info
	 * line goes below.
	 */
	public static final String INFO_POSITION = "TableEditorBuilder.infoPosition";

	private ItemFactoryBuilder itemFactory;
	private UiFactory guiFactory;
	private boolean autoCommit;
	private boolean autoAdopt = true;

	public ItemFactoryBuilder getItemFactory() {
		return itemFactory;
	}

	/**
	 * Sets the factory for the editors of single items; with none, each item builds its own.
	 */
	public void setItemFactory(ItemFactoryBuilder itemFactory) {
		this.itemFactory = itemFactory;
	}

	public UiFactory getGuiFactory() {
		return guiFactory;
	}

	/**
	 * Sets the factory for the labels; with none, the option set's own factory is used.
	 */
	public void setGuiFactory(UiFactory guiFactory) {
		this.guiFactory = guiFactory;
	}

	public boolean isAutoCommit() {
		return autoCommit;
	}

	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public boolean isAutoAdopt() {
		return autoAdopt;
	}

	public void setAutoAdopt(boolean autoAdopt) {
		this.autoAdopt = autoAdopt;
	}

	public Node2 createEditor(BindingContext context) {
		return createEditor(context, null);
	}

	/**
	 * Builds a sheet for the option set and registers it there.
	 */
	public Node2 createEditor(BindingContext context, Map attributes) {
		Sheet sheet = new Sheet();
		sheet.build(context, attributes);
		// The option set gets the sheet registered as one of its editors.
		context.addEditor(sheet);
		return sheet;
	}

	public void resetEditor(BindingContext context, Node2 editor) {
		resetEditor(context, null, editor);
	}

	/**
	 * Rebuilds a sheet of this builder from the option set's current items and values.
	 */
	public void resetEditor(BindingContext context, Map attributes, Node2 editor) {
		// Only sheets built by this builder can be reset. Any other Node2 fails this cast with a
		// ClassCastException.
		Sheet sheet = (Sheet) editor;
		// The sheet is unregistered while it is rebuilt and is registered again afterwards.
		context.removeEditor(sheet);
		sheet.build(context, attributes);
		context.addEditor(sheet);
	}

	/**
	 * The colours of a sheet; a null colour keeps the look and feel's.
	 */
	public static class ThemeStyle {
		private Color tableGridColor;
		private Color tableViewportBackground;
		private Color tableBackground;
		private Color tableForeground;
		private Color tableSelectionBackground;
		private Color tableSelectionForeground;
		private Color infoBackground;
		private Color infoForeground;
		private Color infoSelectionBackground;
		private Color infoSelectionForeground;

		public Color getTableGridColor() {
			return tableGridColor;
		}

		public void setTableGridColor(Color color) {
			tableGridColor = color;
		}

		public Color getTableViewportBackground() {
			return tableViewportBackground;
		}

		public void setTableViewportBackground(Color color) {
			tableViewportBackground = color;
		}

		public Color getTableBackground() {
			return tableBackground;
		}

		public void setTableBackground(Color color) {
			tableBackground = color;
		}

		public Color getTableForeground() {
			return tableForeground;
		}

		public void setTableForeground(Color color) {
			tableForeground = color;
		}

		public Color getTableSelectionBackground() {
			return tableSelectionBackground;
		}

		public void setTableSelectionBackground(Color color) {
			tableSelectionBackground = color;
		}

		public Color getTableSelectionForeground() {
			return tableSelectionForeground;
		}

		public void setTableSelectionForeground(Color color) {
			tableSelectionForeground = color;
		}

		/** The info line's background while no item is selected. */
		public Color getInfoBackground() {
			return infoBackground;
		}

		public void setInfoBackground(Color color) {
			infoBackground = color;
		}

		public Color getInfoForeground() {
			return infoForeground;
		}

		public void setInfoForeground(Color color) {
			infoForeground = color;
		}

		/** The info line's background while it shows the selected item. */
		public Color getInfoSelectionBackground() {
			return infoSelectionBackground;
		}

		public void setInfoSelectionBackground(Color color) {
			infoSelectionBackground = color;
		}

		public Color getInfoSelectionForeground() {
			return infoSelectionForeground;
		}

		public void setInfoSelectionForeground(Color color) {
			infoSelectionForeground = color;
		}
	}

	/**
	 * Something that holds the item editor currently at work, such as the sheet's cell editor.
	 */
	public static interface ItemOwner {
		public ValueNode getEditor();

		public void setEditor(ValueNode editor);
	}

	/**
	 * Where the info line goes: above the table, below it (the default), or nowhere.
	 */
	public static final class InfoPositionStyle {
		public static final InfoPositionStyle ABOVE = new InfoPositionStyle(BorderLayout.NORTH);
		public static final InfoPositionStyle BELOW = new InfoPositionStyle(BorderLayout.SOUTH);
		public static final InfoPositionStyle NONE = new InfoPositionStyle(null);

		/**
		 * A BorderLayout constraint. Null keeps the info line out of the panel.
		 */
		private final String place;

		private InfoPositionStyle(String place) {
			this.place = place;
		}
	}

	/**
	 * A null colour leaves the component's current colour as it is.
	 */
	private static void apply(JComponent c, Color background, Color foreground) {
		if (background != null) c.setBackground(background);
		if (foreground != null) c.setForeground(foreground);
	}

	/**
	 * A property sheet: its rows are sections (headings) and item editors.
	 */
	class Sheet implements ParentNode, PropertyChangeListener {
		/**
		 * The panel, table, info line and cell editor are created once and reused by every build,
		 * so a reset sheet keeps the same component.
		 */
		private final JPanel panel = new JPanel(new BorderLayout());
		/**
		 * Rows holds section headings and item editors in display order, one per table row.
		 * Children holds only the item editors.
		 */
		private final List rows = new ArrayList();
		private final List children = new ArrayList();
		private UiFactory labels;
		private String contextName;
		private ThemeStyle theme;
		private final JTable table = new JTable();
		private final JLabel info = new JLabel(" ");
		private final CellEditor cellEditor = new CellEditor();

		void build(BindingContext context, Map attributes) {
			rows.clear();
			children.clear();
			// The builder's label factory takes precedence over the option set's own.
			labels = guiFactory != null ? guiFactory : context.getGuiFactory();
			contextName = context.getName();
			for (int i = 0; i < context.sectionCount(); i++) {
				Section section = context.section(i);
				rows.add(section);
				for (int j = 0; j < section.itemCount(); j++) {
					Path item = section.item(j);
					ValueNode editor = itemFactory != null ? itemFactory.createEditor(item) : item.createEditor();
					// Only FieldEditors take the builder's commit and adopt settings. Other
					// editors keep their own.
					if (editor instanceof FieldEditor) {
						((FieldEditor) editor).setAutoCommit(autoCommit);
						((FieldEditor) editor).setAutoAdopt(autoAdopt);
					}
					item.addEditor(editor);
					// Any value change of an item editor redraws the table.
					editor.addPropertyChangeListener("value", this);
					rows.add(editor);
					children.add(editor);
				}
			}
			theme = attributes != null && attributes.get(THEME) instanceof ThemeStyle ? (ThemeStyle) attributes.get(THEME) : null;
			InfoPositionStyle position = attributes != null && attributes.get(INFO_POSITION) instanceof InfoPositionStyle
					? (InfoPositionStyle) attributes.get(INFO_POSITION) : InfoPositionStyle.BELOW;
			// Each build creates a new model, so the table picks up the new row count.
			table.setModel(new Model());
			table.setDefaultRenderer(Object.class, new Renderer());
			table.setDefaultEditor(Object.class, cellEditor);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Rows are at least 22 pixels high. A taller default row height is kept.
			table.setRowHeight(Math.max(table.getRowHeight(), 22));
			table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					showInfo();
				}
			});
			JScrollPane scrollPane = new JScrollPane(table);
			if (theme != null) {
				if (theme.getTableGridColor() != null) table.setGridColor(theme.getTableGridColor());
				apply(table, theme.getTableBackground(), theme.getTableForeground());
				if (theme.getTableSelectionBackground() != null) table.setSelectionBackground(theme.getTableSelectionBackground());
				if (theme.getTableSelectionForeground() != null) table.setSelectionForeground(theme.getTableSelectionForeground());
				if (theme.getTableViewportBackground() != null) scrollPane.getViewport().setBackground(theme.getTableViewportBackground());
			}
			// The previous scroll pane and info line are removed before the new ones are added.
			panel.removeAll();
			panel.add(scrollPane, BorderLayout.CENTER);
			info.setOpaque(true);
			// With NONE the info line stays out of the panel, but showInfo still updates its text.
			if (position.place != null) panel.add(info, position.place);
			showInfo();
		}

		private String label(int row) {
			Object entry = rows.get(row);
			if (entry instanceof Section) {
				// The section name doubles as the text key. The raw name is used when there is no
				// factory or no text for it.
				String text = labels != null ? labels.getString(((Section) entry).getName()) : null;
				return text != null ? text : ((Section) entry).getName();
			}
			Path item = ((ValueNode) entry).getPath();
			// An item that wants no visible name shows its string value in the label column
			// instead.
			return item.wantsVisibleName() ? item.getLabel(labels, contextName) : item.getStringValue();
		}

		private void showInfo() {
			int row = table.getSelectedRow();
			// With no selection (row -1) or a heading selected, the info line goes blank. A single
			// space rather than empty text keeps the label's line height.
			if (row < 0 || !(rows.get(row) instanceof ValueNode)) {
				info.setText(" ");
				if (theme != null) apply(info, theme.getInfoBackground(), theme.getInfoForeground());
				return;
			}
			Path item = ((ValueNode) rows.get(row)).getPath();
			// The tip text comes first. Without one, the row's label is shown.
			info.setText(item.getTipText() != null ? item.getTipText() : label(row));
			if (theme != null) apply(info, theme.getInfoSelectionBackground(), theme.getInfoSelectionForeground());
		}

		/**
		 * An item editor's value changed: show it.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			// The whole table is repainted, not just the changed row.
			table.repaint();
		}

		public JComponent getComponent() {
			return panel;
		}

		public int getChildCount() {
			return children.size();
		}

		public Node2 getChild(int index) {
			return (Node2) children.get(index);
		}

		public Iterator childIterator() {
			return children.iterator();
		}

		/**
		 * Column 0 holds the labels, column 1 the values the item editors show.
		 */
		class Model extends AbstractTableModel {
			public int getRowCount() {
				return rows.size();
			}

			public int getColumnCount() {
				return 2;
			}

			public String getColumnName(int column) {
				// The column headings are fixed and do not go through the label factory.
				return column == 0 ? "Name" : "Value";
			}

			public Object getValueAt(int row, int column) {
				if (column == 0) return label(row);
				Object entry = rows.get(row);
				// The value cell is empty for headings and for items without a visible name, whose
				// value already stands in column 0.
				return entry instanceof ValueNode && ((ValueNode) entry).getPath().wantsVisibleName()
						? ((ValueNode) entry).getValue() : null;
			}

			public boolean isCellEditable(int row, int column) {
				// Only value cells of enabled items are editable, and never those of CommentItems.
				return column == 1 && rows.get(row) instanceof ValueNode
						&& ((ValueNode) rows.get(row)).isEnabled() && !(((ValueNode) rows.get(row)).getPath() instanceof CommentItem);
			}

			/**
			 * The item editor already holds the edited value; only the row is redrawn.
			 */
			public void setValueAt(Object value, int row, int column) {
				// The value argument is not used.
				fireTableCellUpdated(row, column);
			}
		}

		/**
		 * Headings in bold; values as their item's string form (enum values as themselves),
		 * colours also as the cell background.
		 */
		class Renderer extends DefaultTableCellRenderer {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				Object entry = rows.get(row);
				String text = value == null ? "" : value.toString();
				// EnumItem values are shown through toString. All other items format the value
				// through their Path.
				if (column == 1 && entry instanceof ValueNode && !(((ValueNode) entry).getPath() instanceof EnumItem)) {
					text = ((ValueNode) entry).getPath().format(value);
				}
				super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
				setFont(table.getFont().deriveFont(entry instanceof Section ? Font.BOLD : Font.PLAIN));
				setEnabled(!(entry instanceof ValueNode) || ((ValueNode) entry).isEnabled());
				// The background is set again on every call because the renderer is shared. Colour
				// values fill unselected value cells.
				if (!isSelected) {
					setBackground(column == 1 && value instanceof Color ? (Color) value : table.getBackground());
				}
				return this;
			}
		}

		/**
		 * Edits a value cell with the component of the row's item editor.
		 */
		class CellEditor extends AbstractCellEditor implements TableCellEditor, ItemOwner {
			private ValueNode editor;

			public ValueNode getEditor() {
				return editor;
			}

			public void setEditor(ValueNode editor) {
				this.editor = editor;
			}

			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
					int column) {
				// The row must hold a ValueNode, which the model's isCellEditable ensures. The
				// item editor's own component becomes the cell editor.
				setEditor((ValueNode) rows.get(row));
				return editor.getComponent();
			}

			public Object getCellEditorValue() {
				// Before any cell has been edited, the value is null.
				return editor != null ? editor.getValue() : null;
			}

			public boolean isCellEditable(EventObject e) {
				// Any event, a single click included, starts an edit.
				return true;
			}
		}
	}
}
