/*
 * Contract for writing one object's data through a GraphMLWriter.
 */
package graphml.io;

import java.io.IOException;

public abstract interface Writer2
{
    public abstract void write(Object object, GraphMLWriter writer)
            throws IOException;
}
