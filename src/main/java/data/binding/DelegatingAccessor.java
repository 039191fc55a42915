/*
 * Turns a reader and a writer into a DataProvider2 whose get returns an element view. Reads and
 * writes on that view go to the reader's getInt and the writer's write, for the element last
 * passed to get.
 */
package data.binding;

import api.CutCallback;
import api.DataProvider2;
import api.ObjectSource;
import api.ValueMap;
import api.ValueWriter;

public class DelegatingAccessor implements DataProvider2 {

    private DataProvider2 reader;
    private ValueWriter writer;
    private ElementAccessor accessor = new ElementAccessor();
    public static boolean enabled;

    public DelegatingAccessor(ObjectSource os) {
        // The one source acts as both writer and reader, so both calls reach the same object.
        this(os, os);
    }

    public DelegatingAccessor(ValueMap vm) {
        this(vm, vm);
    }

    public DelegatingAccessor(CutCallback cc) {
        this(cc, cc);
    }

    /**
     * Either argument may be null; the view then reports no reader, or throws on the matching
     * call.
     */
    public DelegatingAccessor(ValueWriter vw, DataProvider2 reader) {
        this.reader = reader;
        this.writer = vw;
    }

    // Returns the same shared accessor instance, pointed at the given element.
    public Object get(Object o) {
        accessor.value = o;
        return accessor;
    }

    public boolean getBool(Object o) {
        return false;
    }

    public double getDouble(Object o) {
        return 0.0;
    }

    public int getInt(Object o) {
        return 0;
    }

    final class ElementAccessor implements ElementView {

        Object value;

        @Override
        public int readInt() {
            // A null element, as after get(null), fails the same way as a missing reader.
            if (value != null && outer().reader != null) {
                return reader.getInt(value);
            } else {
                throw new IllegalStateException();
            }
        }

        @Override
        public boolean hasReader() {
            // Uses the same check as readInt, so a true result means readInt will not throw.
            if (value != null && outer().reader != null) {
                return true;
            }
            return false;
        }

        @Override
        public void writeInt(int i) {
            // Without a writer or an element the call throws rather than doing nothing.
            if (value != null && outer().writer != null) {
                writer.write(value, i);
            } else {
                throw new IllegalStateException();
            }
        }

        private DelegatingAccessor outer() {
            return DelegatingAccessor.this;
        }
    }
}
