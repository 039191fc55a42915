package app.navigation;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Edits the value of a node as text in a text field; Enter ends the edit.
 */
public class TextNodeCellEditor extends AbstractCellEditor implements NodeCellEditorDelegate {
    private final JTextField field = new JTextField();

    public TextNodeCellEditor() {
        // Enter fires the field's action, which ends the edit with the typed text.
        field.addActionListener(e -> stopCellEditing());
    }

    public JComponent getNodeCellEditorComponent(CanvasView view, AbstractNodeRealizer realizer, Object value, boolean selected) {
        // A null value shows as an empty field, any other value by its toString.
        field.setText(value == null ? "" : value.toString());
        return field;
    }

    public Object getCellEditorValue() {
        // This always returns a String, whatever type the value had.
        return field.getText();
    }
}
