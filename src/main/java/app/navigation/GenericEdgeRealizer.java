package app.navigation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An edge whose look is named by a configuration of a static registry; it carries a style object
 * and a map of user data, and is drawn through its bends as a polyline.
 */
public class GenericEdgeRealizer extends EdgeRealizer2 {
    /**
     * One registry is shared by every generic edge; it starts with only the DEFAULT configuration.
     */
    private static final EdgeRealizerRegistry registry = new EdgeRealizerRegistry();

    private String configuration = EdgeRealizerRegistry.DEFAULT;
    private Object style;
    private final Map userDataMap = new HashMap();

    public GenericEdgeRealizer() {
    }

    public GenericEdgeRealizer(EdgeRealizer2 source) {
        super(source);
        // A non-generic source leaves the DEFAULT configuration, no style and empty user data. The
        // user data map is copied, but its values are shared.
        if (source instanceof GenericEdgeRealizer) {
            GenericEdgeRealizer generic = (GenericEdgeRealizer) source;
            configuration = generic.configuration;
            style = generic.style;
            userDataMap.putAll(generic.userDataMap);
        }
    }

    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        return new GenericEdgeRealizer(source);
    }

    public static EdgeRealizerRegistry getRegistry() {
        return registry;
    }

    public String getConfiguration() {
        return configuration;
    }

    /**
     * Switches to a registered configuration.
     *
     * @throws IllegalArgumentException if no configuration of that name is registered
     */
    public void setConfiguration(String name) {
        // An unknown name throws and leaves the current configuration unchanged.
        if (!registry.configurations.containsKey(name)) {
            throw new IllegalArgumentException("Given configuration for GenericEdgeRealizer does not exist: \"" + name + "\"");
        }
        configuration = name;
    }

    public Object getStyle() {
        return style;
    }

    /**
     * Sets the value getStyle returns.
     */
    public void setUserObject(Object style) {
        this.style = style;
    }

    public Map getUserDataMap() {
        // Read-only view; changes go through setUserData.
        return Collections.unmodifiableMap(userDataMap);
    }

    public void setUserData(String key, Object value) {
        userDataMap.put(key, value);
    }

    /**
     * The named configurations of generic edges, each a map of handlers.
     */
    public static final class EdgeRealizerRegistry {
        static final String DEFAULT = "DEFAULT";

        private final Map configurations = new HashMap();

        /**
         * Private, so the static registry is the only instance.
         */
        private EdgeRealizerRegistry() {
            configurations.put(DEFAULT, new HashMap());
        }

        public Map createDataMap() {
            return new HashMap();
        }

        public void addConfiguration(String name, Map handlers) {
            // An existing name, DEFAULT included, has its handlers replaced.
            configurations.put(name, handlers);
        }

        public Set getConfigurationNames() {
            return Collections.unmodifiableSet(configurations.keySet());
        }
    }
}
