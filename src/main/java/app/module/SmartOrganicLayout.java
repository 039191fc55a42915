package app.module;

import app.binding.BindingContext;
import app.layout.bends.CoreOrganicLayouter;

/**
 * Lays out the graph with the organic layouter: connected nodes near each other at the preferred
 * edge length, all others apart.
 */
public class SmartOrganicLayout extends LayoutModule {

	public SmartOrganicLayout() {
		super("SMART_ORGANIC", "Organic layout");
	}

	protected BindingContext createOptions() {
		BindingContext options = new BindingContext(getName());
		options.useSection("GENERAL");
		// Edge length from 1 to 1000, default 80.
		options.addInt("PREFERRED_EDGE_LENGTH", 80, 1, 1000);
		options.addBool("OBEY_NODE_SIZE", true);
		return options;
	}

	protected void runBody() {
		BindingContext options = getOptions();
		// A new layouter on each run, so no setting carries over between runs.
		CoreOrganicLayouter layouter = new CoreOrganicLayouter();
		layouter.setPreferredEdgeLength(options.getInt("PREFERRED_EDGE_LENGTH"));
		layouter.setObeyNodeSize(options.getBool("OBEY_NODE_SIZE"));
		layouter.doLayout(getContext());
		repaintPane();
	}
}
