/*
 * Forwards list and table cell rendering to a StrokeRenderer delegate, sending each cell value
 * through GraphBase.unwrap first.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.StrokeRenderer;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.StrokeCellRenderer;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JTable;

public class StrokeCellRendererImpl extends GraphBase implements StrokeCellRenderer
{
    private final StrokeRenderer delegate;

    public StrokeCellRendererImpl( StrokeRenderer delegate )
    {
        super( delegate );
        this.delegate = delegate;
    }
    public Component getListCellRendererComponent( JList list, Object obj, int i, boolean b, boolean b1 )
    {
        // Only the value is unwrapped; the list, index and both flags pass through untouched, and
        // the returned component is the delegate's.
        return delegate.getListCellRendererComponent( list, GraphBase.unwrap( obj, Object.class ), i, b, b1 );
    }
    public Component getTableCellRendererComponent( JTable jtable, Object obj, boolean b, boolean b1, int i, int j )
    {
        // Table variant of the same step: the value is unwrapped, while the table, flags, row and
        // column go to the delegate as given.
        return delegate.getTableCellRendererComponent( jtable, GraphBase.unwrap( obj, Object.class ), b, b1, i, j );
    }
};
