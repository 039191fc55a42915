package app.navigation;

/**
 * A node drawn as a filled rectangle with a border and its labels.
 */
public class DefaultNodeRealizer extends AbstractNodeRealizer {

    public DefaultNodeRealizer() {
    }

    public DefaultNodeRealizer(AbstractNodeRealizer source) {
        super(source);
    }

    /**
     * Copies keep the default type; any node realizer can be the source.
     */
    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new DefaultNodeRealizer(source);
    }
}
