/*
 * Adds a row count to the string-based option item, read from a TextItem delegate that also serves
 * as the StringItem for the inherited methods.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.TextItem;

import com.intellij.openapi.graph.option.StringOptionItem;

public class StringOptionItemImpl extends StringBasedOptionItemImpl implements StringOptionItem
{
    private final TextItem delegate6;

    public StringOptionItemImpl( TextItem delegate6 )
    {
        super( delegate6 );
        this.delegate6 = delegate6;
    }
    public int getRows()
    {
        return delegate6.getRows();
    }
};
