/*
 * Declares four lookups that map a GraphView to a LayoutSupport.Layout. Three of them also take a
 * Layout argument, whose role is left to each implementation.
 */
package graphml.io;

import app.navigation.GraphView;

public abstract interface LayoutProvider
{
    public abstract LayoutSupport.Layout getLayout(GraphView graph);

    public abstract LayoutSupport.Layout getLayoutOrDefault(GraphView graph, LayoutSupport.Layout layout);

    public abstract LayoutSupport.Layout findLayout(GraphView graph, LayoutSupport.Layout layout);

    public abstract LayoutSupport.Layout resolveLayout(GraphView graph, LayoutSupport.Layout layout);
}
