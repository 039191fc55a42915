package api;

/**
 * A map that holds a value for each edge.
 */
public interface CutCallback extends ObjectSource {
}
