package engine.layout.hierarchic.incremental;

import app.layout.data.binding.ItemFactory2;

/**
 * The name the incremental phases use for {@link ItemFactory2}.
 */
public interface ItemFactoryBinding extends ItemFactory2 {
}
