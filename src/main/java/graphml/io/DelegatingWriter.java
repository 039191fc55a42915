/*
 * Writes a fixed creator name and the application version as string attributes, then lets an
 * optional Writer2 add its output inside a "graph" section; with no delegate, only the two
 * attributes are written.
 */
package graphml.io;

import app.util.VersionInfo;

import java.io.IOException;

public class DelegatingWriter
        implements Writer2
{
    private Writer2 delegate;

    public DelegatingWriter()
    {
        this(null);
    }

    public DelegatingWriter(Writer2 delegate) {
        this.delegate = delegate;
    }

    public void write(Object object, GraphMLWriter writer)
            throws IOException
    {
        writer.writeEscapedAttribute("Creator", "yFiles");
        writer.writeEscapedAttribute("Version", VersionInfo.getVersion());

        // Without a delegate, no empty "graph" section is opened, so the output stops after the
        // two attributes.
        if (this.delegate == null) {
            return;
        }

        writer.beginSection("graph");
        this.delegate.write(object, writer);
        writer.endSection();
    }

    public Writer2 getDelegate() {
        return this.delegate;
    }

    public void setDelegate(Writer2 delegate) {
        this.delegate = delegate;
    }
}
