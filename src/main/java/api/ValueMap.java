package api;

/**
 * A map that holds a value for each node.
 */
public interface ValueMap extends ObjectSource {
}
