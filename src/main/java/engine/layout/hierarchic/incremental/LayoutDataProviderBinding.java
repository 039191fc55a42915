package engine.layout.hierarchic.incremental;

import app.layout.data.binding.LayoutDataProvider2;

/**
 * The name the incremental phases use for {@link LayoutDataProvider2}.
 */
public interface LayoutDataProviderBinding extends LayoutDataProvider2 {
}
