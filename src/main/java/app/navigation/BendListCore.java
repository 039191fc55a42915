package app.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of bends.
 */
public class BendListCore {
    private final List bends = new ArrayList();

    public BendListCore() {
    }

    public void addLast(Bend bend) {
        bends.add(bend);
    }

    /**
     * Returns a cursor over a snapshot of the bends, so removing bends while walking is safe.
     */
    public BendCursor bends() {
        // Bends added or removed later do not show in this cursor.
        return new ArrayBendCursor(bends.toArray());
    }

    /**
     * A bend cursor over a fixed array of bends.
     */
    static class ArrayBendCursor implements BendCursor {
        private final Object[] elements;
        /**
         * Starts at the first element. Moving past either end makes the cursor invalid instead of
         * wrapping around.
         */
        private int position;

        ArrayBendCursor(Object[] elements) {
            this.elements = elements;
        }

        public boolean hasNext2() {
            // Both ends are checked because retreat can take the position below 0.
            return position >= 0 && position < elements.length;
        }

        public void advance() {
            position++;
        }

        public void retreat() {
            position--;
        }

        public void rewindHead() {
            position = 0;
        }

        public void rewindTail() {
            // On an empty array this is -1, which is already invalid.
            position = elements.length - 1;
        }

        public int size2() {
            return elements.length;
        }

        public Object current() {
            // Only valid while hasNext2 holds; otherwise throws ArrayIndexOutOfBoundsException.
            return elements[position];
        }
    }
}
