/*
 * Writes nested section and attribute XML elements to a character Writer. beginSection and
 * endSection must be called in matching pairs: they keep a depth counter and a stack of open
 * section names in step. Opening a section when none is open first writes an XML declaration. Each
 * attribute method writes one indented element followed by the platform line separator.
 * writeNumberAttribute and writeObjectAttribute choose an element type from the runtime class of
 * the value and then pass it on to the typed writers.
 */
package graphml.io;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphMLWriter2 extends GraphMLWriter
{
    /**
     * Number of sections currently open. beginSection increments it after writing the opening tag,
     * and endSection decrements it before writing the closing tag.
     */
    private int sectionDepth;
    /**
     * Stack of open section names, pushed in beginSection and popped in endSection. The capacity
     * of 20 is only an initial size, not a limit.
     */
    private List sectionNames = new ArrayList(20);
    /**
     * The same Writer that is passed to the superclass. Every element in this class is written
     * straight to it.
     */
    private Writer out;
    /**
     * Read once at construction and written after every element and declaration.
     */
    private String lineSeparator;

    public GraphMLWriter2(Writer out)
    {
        super(out);
        this.sectionDepth = 0;
        this.out = out;
        this.lineSeparator = System.getProperty("line.separator");
    }

    public void beginSection(String name) throws IOException
    {
        // The check runs each time the depth is zero, so a second top-level section opened after
        // the first is closed gets its own declaration.
        if (this.sectionDepth == 0) {
            writeXmlDeclaration();
        }
        writeIndent();
        this.out.write("<section name=\"");
        // Section names and attribute keys are written exactly as given. Only string attribute
        // values go through escape.
        this.out.write(name);
        this.sectionNames.add(name);
        this.out.write("\">");
        this.out.write(this.lineSeparator);
        ++this.sectionDepth;
    }

    private void writeXmlDeclaration() throws IOException
    {
        // The encoding comes from the file.encoding system property. If reading it throws
        // SecurityException, nothing is written, not even the line separator.
        try {
            this.out.write("<?xml version=\"1.0\" encoding=\"" +
                    System.getProperty("file.encoding") + "\"?>");
            this.out.write(this.lineSeparator);
        }
        catch (SecurityException ignored)
        {
        }
    }

    protected void writeStringAttribute(String key, String value) throws IOException {
        writeIndent();
        this.out.write("<attribute key=\"" + key + "\" type=\"String\">");
        this.out.write(escape(value));
        this.out.write("</attribute>");
        this.out.write(this.lineSeparator);
    }

    public void writeDoubleAttribute(String key, double value) throws IOException {
        writeIndent();
        this.out.write("<attribute key=\"" + key + "\" type=\"double\">");
        this.out.write(Double.toString(value));
        this.out.write("</attribute>");
        this.out.write(this.lineSeparator);
    }

    public void writeIntAttribute(String key, int value) throws IOException {
        writeIndent();
        this.out.write("<attribute key=\"" + key + "\" type=\"int\">");
        this.out.write(Integer.toString(value));
        this.out.write("</attribute>");
        this.out.write(this.lineSeparator);
    }

    public void writeNumberAttribute(String key, Number value) throws IOException
    {
        // Integer values, and Long values within the int range, are written with type "int".
        if ((value instanceof Integer) || ((value instanceof Long) && (value.longValue() == value.intValue()))) {
            // For example, Long 5 is written as int "5". Long 2147483648 narrows to a different
            // int value, so it falls through and is written as the double "2.147483648E9".
            writeIntAttribute(key, value.intValue());
        }
        else
            writeDoubleAttribute(key, value.doubleValue());
    }

    public void writeBooleanAttribute(String key, boolean value)
            throws IOException
    {
        writeIndent();
        this.out.write("<attribute key=\"" + key + "\" type=\"boolean\">");
        this.out.write(Boolean.toString(value));
        this.out.write("</attribute>");
        this.out.write(this.lineSeparator);
    }

    public void writeEscapedAttribute(String key, String value) throws IOException
    {
        writeStringAttribute(key, value);
    }

    public void writeObjectAttribute(String key, Object value) throws IOException
    {
        // A null value produces a bare attribute element with a key but no type. Double and
        // Integer are tested before Number, so Long values here always go out as double, unlike in
        // writeNumberAttribute.
        if (value != null) {
            if ((value instanceof Double))
                writeDoubleAttribute(key, ((Double)value).doubleValue());
            else if ((value instanceof Integer))
                writeIntAttribute(key, ((Integer)value).intValue());
            else if ((value instanceof Number))
                writeDoubleAttribute(key, ((Number)value).doubleValue());
            else if ((value instanceof Collection))
                writeCollectionAttribute(key, "item", (Collection)value);
            else {
                writeEscapedAttribute(key, value.toString());
            }

            return;
        }

        writeIndent();
        this.out.write("<attribute key=\"" + key + "\"/>");
        this.out.write(this.lineSeparator);
    }

    // Non-ASCII characters become hexadecimal character references; '&' and '<' become entities.
    protected String escape(String s)
    {
        // The first pass only scans the string. If no character needs replacing, the original
        // string is returned and no buffer is allocated.
        boolean escapingRequired = false;

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (c > 127 || c == '\n' || c == '&' || c == '<') {
                escapingRequired = true;
                break;
            }
        }
        if (!(escapingRequired)) {
            return s;
        }
        StringBuffer buf = new StringBuffer(s.length() + 5);
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // For example, 'é' (0xE9) becomes "&#xe9;".
            if (c > 127) {
                // Uses code points so that a surrogate pair becomes a single reference. For
                // example, U+1F600 becomes "&#x1f600;", and i skips the low surrogate.
                int cp = s.codePointAt(i);
                buf.append("&#x");
                buf.append(Integer.toHexString(cp));
                buf.append(';');
                i += Character.charCount(cp) - 1;
            } else {
                switch (c) {
                case '&':
                    buf.append("&amp;"); break;
                case '<':
                    buf.append("&lt;"); break;
                // A newline triggers the rebuild but reaches this branch and is copied unchanged,
                // as are '>' and quote characters.
                default:
                    buf.append(c); }
            }
        }
        return buf.toString();
    }

    public void endSection() throws IOException {
        // If endSection is called with no section open, the depth goes negative and the closing
        // tag is written before remove(-1) throws IndexOutOfBoundsException.
        this.sectionDepth -= 1;
        writeIndent();
        this.out.write("</section>");
        this.sectionNames.remove(this.sectionNames.size() - 1);
        this.out.write(this.lineSeparator);
    }

    /**
     * A value of 0 means the next beginSection will write an XML declaration first.
     */
    public int getSectionDepth() {
        return this.sectionDepth;
    }
}
