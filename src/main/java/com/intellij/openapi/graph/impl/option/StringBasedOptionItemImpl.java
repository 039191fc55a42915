/*
 * Exposes a string-backed option item by forwarding to a StringItem delegate, which is also passed
 * up to ObjectOptionItemImpl. Values and converters cross between graph API types and app.binding
 * types through GraphBase.wrap and unwrap, so callers see the delegate's ValueSerializer wrapped
 * as an ObjectStringConverter.
 */
package com.intellij.openapi.graph.impl.option;

import app.binding.StringItem;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.option.StringBasedOptionItem;
import com.intellij.openapi.graph.util.ObjectStringConverter;
import app.util.ValueSerializer;

public class StringBasedOptionItemImpl extends ObjectOptionItemImpl implements StringBasedOptionItem
{
    private final StringItem delegate;

    public StringBasedOptionItemImpl( StringItem delegate )
    {
        super( delegate );
        this.delegate = delegate;
    }
    @Override
    public String getType()
    {
        return delegate.getType();
    }
    @Override
    public void setValue( Object value )
    {
        // The incoming value is unwrapped before the delegate stores it; string values, by
        // contrast, are forwarded as plain strings.
        delegate.setValue( GraphBase.unwrap( value, Object.class ) );
    }
    @Override
    public String getStringValue()
    {
        return delegate.getStringValue();
    }
    @Override
    public void setStringValue( String value )
    {
        delegate.setStringValue( value );
    }
    public ObjectStringConverter getConverter( )
    {
        return (ObjectStringConverter) GraphBase.wrap( delegate.getConverter( ), ObjectStringConverter.class );
    }
    public void setConverter( ObjectStringConverter value )
    {
        // The cast throws ClassCastException if the given converter does not unwrap to a
        // ValueSerializer.
        delegate.setConverter( (ValueSerializer) GraphBase.unwrap( value, ValueSerializer.class ) );
    }
};
