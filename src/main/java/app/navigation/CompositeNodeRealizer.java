package app.navigation;

import java.awt.Graphics2D;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node with several named looks (realizer states), one of them active: the active state is
 * painted in the node's box, then the node's own labels.
 */
public class CompositeNodeRealizer extends AbstractNodeRealizer {
    private final Map states = new LinkedHashMap();
    private String activeStateName;

    public CompositeNodeRealizer() {
    }

    public CompositeNodeRealizer(AbstractNodeRealizer source) {
        super(source);
        // Any other realizer gives a composite without states that keeps the source's base
        // settings.
        if (source instanceof CompositeNodeRealizer) {
            CompositeNodeRealizer composite = (CompositeNodeRealizer) source;
            for (Object entry : composite.states.entrySet()) {
                Map.Entry state = (Map.Entry) entry;
                // States are deep-copied, so moving or resizing the copy's states leaves the
                // source's alone.
                states.put(state.getKey(), ((AbstractNodeRealizer) state.getValue()).createCopy());
            }
            activeStateName = composite.activeStateName;
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new CompositeNodeRealizer(source);
    }

    /**
     * Adds (or replaces) the state of the name; the first state added becomes the active one.
     */
    public void addState(String name, AbstractNodeRealizer state) {
        // Replacing a state keeps its place in the order, since a LinkedHashMap keeps the first
        // insertion position.
        states.put(name, state);
        if (activeStateName == null) {
            activeStateName = name;
        }
    }

    /**
     * Returns the state names in the order they were added.
     */
    public Iterable getStateNames() {
        // A live view: states added later show up in it.
        return states.keySet();
    }

    public AbstractNodeRealizer getState(String name) {
        return (AbstractNodeRealizer) states.get(name);
    }

    public String getActiveStateName() {
        return activeStateName;
    }

    public void setActiveStateName(String name) {
        // Not checked; a name without a state makes paintDecorated paint the plain box.
        activeStateName = name;
    }

    /**
     * Paints the active state's body in the node's box; without states, the box.
     */
    public void paintDecorated(Graphics2D graphics) {
        AbstractNodeRealizer active = getState(activeStateName);
        if (active == null) {
            super.paintDecorated(graphics);
            return;
        }
        // The state takes the node's box on each paint, overwriting its own position and size.
        active.setLocation(getX(), getY());
        active.setSize(getWidth(), getHeight());
        active.paintDecorated(graphics);
    }
}
