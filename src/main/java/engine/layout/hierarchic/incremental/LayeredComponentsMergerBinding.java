package engine.layout.hierarchic.incremental;

/**
 * Merges the layers of separately layered components; kept with a layerer and only passed on
 * here.
 */
public interface LayeredComponentsMergerBinding {
}
