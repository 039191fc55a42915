/*
 * Lays out the editors of an option set's sections in one GridBagLayout panel. FACTORY adds every
 * section, titled only when there are several, then calls finish and registers the editor with the
 * context; Section.getEditor uses the same addSection-then-finish order with a single untitled
 * section. The row counter carries across sections, so each heading and item takes the next grid
 * row, and every editor created for an item becomes a child.
 */
package app.binding;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An editor panel with one row for each item: its label and its editor. With several sections each
 * starts with a heading row.
 */
public class PanelEditor implements ParentNode {

	/**
	 * Builds a panel editor for a whole option set and registers it there.
	 */
	static final EditorFactoryBinding FACTORY = new EditorFactoryBinding() {
		public Node2 createEditor(BindingContext context) {
			PanelEditor editor = new PanelEditor(context.getGuiFactory(), context.getName());
			for (int i = 0; i < context.sectionCount(); i++) {
				// Headings are shown only when there is more than one section.
				editor.addSection(context.section(i), context.sectionCount() > 1);
			}
			// Must follow all addSection calls, since finish puts its filler at the current row.
			editor.finish(context.getPreferredEditorWidth());
			context.addEditor(editor);
			return editor;
		}
	};

	private final UiFactory factory;
	private final String contextName;
	private final JPanel panel = new JPanel(new GridBagLayout());
	private final List children = new ArrayList();
	/**
	 * Next free grid row, shared by headings, items and the final filler.
	 */
	private int row;

	PanelEditor(UiFactory factory, String contextName) {
		this.factory = factory;
		this.contextName = contextName;
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	void addSection(Section section, boolean titled) {
		GridBagConstraints gbc = new GridBagConstraints();
		// One constraints object is reused for every row, so each branch below sets gridx,
		// gridwidth, weightx and fill again.
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.anchor = GridBagConstraints.LINE_START;
		if (titled) {
			String title = null;
			if (factory != null) title = factory.getString(section.getName());
			JLabel heading = new JLabel(title != null ? title : section.getName());
			heading.setFont(heading.getFont().deriveFont(Font.BOLD));
			gbc.gridx = 0;
			gbc.gridy = row++;
			gbc.gridwidth = 2;
			panel.add(heading, gbc);
		}
		for (int i = 0; i < section.itemCount(); i++) {
			Path item = section.item(i);
			// The item registers the new editor, so its editor listeners hear of it before it is
			// placed.
			ValueNode editor = item.addEditor(item.createEditor());
			children.add(editor);
			gbc.gridy = row++;
			// A named item puts its label in column 0 and its editor in column 1.
			if (item.wantsVisibleName()) {
				gbc.gridx = 0;
				gbc.gridwidth = 1;
				gbc.weightx = 0;
				gbc.fill = GridBagConstraints.NONE;
				JLabel label = new JLabel(item.getLabel(factory, contextName));
				label.setLabelFor(editor.getComponent());
				if (item.getTipText() != null) label.setToolTipText(item.getTipText());
				panel.add(label, gbc);
				gbc.gridx = 1;
			} else {
				gbc.gridx = 0;
				// Without a label the editor starts in column 0 and spans both columns; a comment
				// item's span is capped at 2, so span 3 gives 2 and span 1 leaves column 1 empty.
				gbc.gridwidth = item instanceof CommentItem ? Math.min(2, ((CommentItem) item).getSpan()) : 2;
			}
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			panel.add(editor.getComponent(), gbc);
		}
	}

	JComponent finish(int width) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = row;
		gbc.weighty = 1;
		// The empty filler gets all extra height through weighty 1, keeping the rows at the top.
		panel.add(new JPanel(), gbc);
		// A width above zero fixes the preferred width but keeps the height the layout computed.
		if (width > 0) panel.setPreferredSize(new Dimension(width, panel.getPreferredSize().height));
		return panel;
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
}
