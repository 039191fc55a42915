package app.module;

import java.awt.Rectangle;

import app.binding.BindingContext;
import app.layout.random.RandomLayouter2;

/**
 * Places the nodes at random inside a box of the size the options give; each run draws new
 * places.
 */
public class RandomLayout extends LayoutModule {

	private RandomLayouter2 layouter;

	public RandomLayout() {
		super("RANDOM", "Places the nodes at random");
	}

	protected BindingContext createOptions() {
		BindingContext options = new BindingContext(getName());
		options.useSection("GENERAL");
		options.addInt("WIDTH", 500, 1, 100000);
		options.addInt("HEIGHT", 500, 1, 100000);
		return options;
	}

	/**
	 * Sets up the layouter from the options.
	 */
	public void onInit() {
		BindingContext options = getOptions();
		layouter = new RandomLayouter2();
		// Both options are at least 1, so the box is never empty; it always starts at 0,0.
		layouter.setLayoutBounds(new Rectangle(0, 0, options.getInt("WIDTH"), options.getInt("HEIGHT")));
		// A time-based seed gives new places on every run; a fixed seed would repeat them.
		layouter.setSeed(System.nanoTime());
	}

	public void runBody() {
		// Needs the layouter made in onInit; after onFinish it is null.
		layouter.doLayout(getContext());
		repaintPane();
	}

	public void onFinish() {
		layouter = null;
	}
}
