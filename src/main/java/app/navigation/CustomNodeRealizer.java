package app.navigation;

/**
 * Base of node realizers of other modules whose class writes and reads its whole state
 * ({@link #writeState} and {@link #readState}, which subclasses extend); they are written with
 * their class name and need a public constructor without arguments.
 */
public abstract class CustomNodeRealizer extends AbstractNodeRealizer {
    public CustomNodeRealizer() {
    }

    /**
     * Subclasses' createCopy builds on this to copy the base state.
     */
    public CustomNodeRealizer(AbstractNodeRealizer source) {
        super(source);
    }
}
