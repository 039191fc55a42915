package app.module;

import app.binding.BindingContext;
import app.layout.tree.Layouter2;
import app.layout.tree.SpacingValue;

/**
 * Lays out a tree with the tree layouter, arranged by one of the tree layout strategies; the
 * spacing option is the layouter's spacing where the strategy sets none of its own.
 */
public class TreeLayout extends LayoutModule {

	private static final String[] STRATEGY_NAMES = {
			"Root only", "Spaced", "Pairs", "Alternating", "Balanced pairs", "Binary split", "Binary tree split"};
	/**
	 * Must keep the order and length of STRATEGY_NAMES: the chosen option index picks from both.
	 */
	private static final TreeLayoutStrategy[] STRATEGIES = {
			TreeLayoutStrategy.rootOnly, TreeLayoutStrategy.spacedLayout, TreeLayoutStrategy.pairLayout,
			TreeLayoutStrategy.alternatingLayout, TreeLayoutStrategy.balancedPairs, TreeLayoutStrategy.binarySplit,
			TreeLayoutStrategy.binaryTreeSplit};

	public TreeLayout() {
		super("TREE", "Lays out a tree");
	}

	public BindingContext createOptions() {
		BindingContext options = new BindingContext(getName());
		options.useSection("GENERAL");
		options.addEnum("STRATEGY", STRATEGY_NAMES, 0);
		// Spacing from 0 to 1000, default 20; 0 is allowed.
		options.addInt("SPACING", 20, 0, 1000);
		return options;
	}

	public void runBody() {
		BindingContext options = getOptions();
		// A new layouter on each run, with only the spacing set here.
		Layouter2 layouter = new Layouter2();
		SpacingValue spacing = new SpacingValue();
		spacing.setSpacing(options.getInt("SPACING"));
		layouter.setSpacingValue(spacing);
		// The strategy runs the layouter on the context graph.
		STRATEGIES[options.getEnum("STRATEGY")].layoutGraph(layouter, getContext());
		repaintPane();
	}
}
