package engine.layout.hierarchic.incremental;

import app.layout.data.binding.Layers2;

/**
 * The name the incremental phases use for {@link Layers2}.
 */
public interface LayersBinding extends Layers2 {
}
