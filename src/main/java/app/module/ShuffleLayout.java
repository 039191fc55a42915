/*
 * Builds a fresh CoreShuffleLayouter on every run and sets its minimal node distance and overlap
 * criterion from the options. It then runs the layouter on the context graph and repaints the
 * pane.
 */
package app.module;

import app.binding.BindingContext;
import app.layout.bends.CoreShuffleLayouter;

/**
 * Moves overlapping nodes apart until they keep the minimal distance the options give.
 */
public class ShuffleLayout extends LayoutModule {

	private static final String[] CRITERIA = {"Smaller overlap", "Horizontal", "Vertical"};
	/**
	 * The chosen DIRECTION index picks from this array, so it must keep the order of CRITERIA;
	 * index 1, Horizontal, maps to CoreShuffleLayouter.HORIZONTAL.
	 */
	private static final byte[] CRITERION_VALUES = {
			CoreShuffleLayouter.SMALLER_OVERLAP, CoreShuffleLayouter.HORIZONTAL, CoreShuffleLayouter.VERTICAL};

	public ShuffleLayout() {
		super("SHUFFLE", "Removes node overlaps");
	}

	public BindingContext createOptions() {
		BindingContext options = new BindingContext(getName());
		options.useSection("GENERAL");
		options.addDouble("MINIMAL_NODE_DISTANCE", 10, 0, 1000);
		options.addEnum("DIRECTION", CRITERIA, 0);
		return options;
	}

	protected void runBody() {
		BindingContext options = getOptions();
		CoreShuffleLayouter layouter = new CoreShuffleLayouter();
		layouter.setMinimalNodeDistance(options.getDouble("MINIMAL_NODE_DISTANCE"));
		layouter.setHorizontalOverlapCriterium(CRITERION_VALUES[options.getEnum("DIRECTION")]);
		layouter.doLayout(getContext());
		repaintPane();
	}
}
