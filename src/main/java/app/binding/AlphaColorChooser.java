/*
 * A JColorChooser variant whose selection model carries an alpha component, with an RGBA tab that
 * pairs a slider and a spinner for each of red, green, blue and alpha. Each edit in the tab is
 * written to the selection model as an exact colour. The model's change event then comes back
 * through updateChooser, which resyncs all eight controls, and an adjusting flag stops that round
 * trip from looping. Panel installation, setColor, updateUI and buildChooser branch on Path.mode
 * and Path.flag, and buildChooser also updates Graph2.counter and Graph2.toggled. showDialog shows
 * the chooser in a modal dialog and returns the colour captured when OK is pressed.
 */
package app.binding;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.colorchooser.DefaultColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicColorChooserUI;

import api.Graph2;

class AlphaColorChooser extends JColorChooser {

	// inner classes:

	static class RgbaChooserPanel extends AbstractColorChooserPanel
			implements ChangeListener {
		protected JSlider alphaSlider;

		protected JSlider redSlider;
		protected JSlider greenSlider;
		protected JSlider blueSlider;

		/**
		 * The chooser whose selection model this panel reads in buildChooser and writes in
		 * stateChanged; that model must be an AlphaColorSelectionModel, or the casts in
		 * stateChanged fail.
		 */
		private final AlphaColorChooser owner;
		protected JSpinner alphaSpinner;

		protected JSpinner redSpinner;
		protected JSpinner blueSpinner;
		protected JSpinner greenSpinner;
		
		/**
		 * Shared bounds for every slider and spinner, matching the 0..255 range each Color
		 * component accepts.
		 */
		private final int minValue;
		private final int maxValue;
		
		/**
		 * True while updateChooser pushes the model colour into the controls, so the change events
		 * those writes fire are not sent back to the model.
		 */
		private boolean adjusting;

		public RgbaChooserPanel(AlphaColorChooser c) {
			owner = c;
			minValue = 0;
			maxValue = 255;
			adjusting = false;
		}

		/**
		 * Runs when the panel is installed into the chooser, so the owner's selection model
		 * already holds the colour that seeds every control.
		 */
		protected void buildChooser() {
			GridBagConstraints gbc;
			int mode = Path.mode;
			boolean flag = Path.flag;
			
			String alphaString = "Alpha";
			String rString = UIManager.getString("ColorChooser.rgbRedText");
			String gString = UIManager.getString("ColorChooser.rgbGreenText"); 
			String bString = UIManager.getString("ColorChooser.rgbBlueText");
			Color color = owner.getSelectionModel().getSelectedColor();
			

			JLabel redLabel = new JLabel(rString);
			redSlider = new JSlider(JSlider.HORIZONTAL, minValue, maxValue,
					color.getRed());
			JLabel greenLabel = new JLabel(gString);
			greenSlider = new JSlider(JSlider.HORIZONTAL, minValue, maxValue,
					color.getGreen());
			JLabel blueLabel = new JLabel(bString);
			blueSlider = new JSlider(JSlider.HORIZONTAL, minValue, maxValue,
					color.getBlue());

			// R
			redSlider.setMajorTickSpacing(85);
			// With ticks from 0 to 255, major spacing 85 labels 0, 85, 170 and 255 (255 / 85 = 3
			// steps), and minor spacing 17 splits the track into 15 steps.
			redSlider.setMinorTickSpacing(17);
			redSlider.setPaintTicks(true);
			redSlider.setPaintLabels(true);
			redLabel.setLabelFor(redSlider);
			// Each spinner has the same range and starting value as its slider. Slider and spinner
			// both report to this panel, so either one can drive the colour.
			redSpinner = new JSpinner(new SpinnerNumberModel(color.getRed(),
					minValue, maxValue, 1));
			JPanel redSpinnerPanel = new JPanel();
			redSpinner.addChangeListener(this);
			redSpinnerPanel.add(redSpinner);
			redSlider.addChangeListener(this);
			redSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
			// G
			greenSlider.setMajorTickSpacing(85);
			greenSlider.setMinorTickSpacing(17);
			greenSlider.setPaintTicks(true);
			greenSlider.setPaintLabels(true);
			greenLabel.setLabelFor(greenSlider);
			greenSpinner = new JSpinner(new SpinnerNumberModel(color.getGreen(),
					minValue, maxValue, 1));
			JPanel greenSpinnerPanel = new JPanel();
			greenSpinner.addChangeListener(this);
			greenSpinnerPanel.add(greenSpinner);

			greenSlider.addChangeListener(this);
			greenSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);

			// B
			blueSlider.setMajorTickSpacing(85);
			blueSlider.setMinorTickSpacing(17);
			blueSlider.setPaintTicks(true);
			blueSlider.setPaintLabels(true);
			blueLabel.setLabelFor(blueSlider);
			blueSpinner = new JSpinner(new SpinnerNumberModel(color.getBlue(),
					minValue, maxValue, 1));
			JPanel blueSpinnerPanel = new JPanel();
			blueSpinner.addChangeListener(this);
			blueSpinnerPanel.add(blueSpinner);

			blueSlider.addChangeListener(this);
			blueSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
			JLabel alphaLabel = new JLabel(alphaString);
			alphaSlider = new JSlider(JSlider.HORIZONTAL, minValue, maxValue,
					color.getAlpha());
			alphaSlider.setMajorTickSpacing(85);
			alphaSlider.setMinorTickSpacing(17);
			alphaSlider.setPaintTicks(true);
			alphaSlider.setPaintLabels(true);
			alphaSpinner = new JSpinner(new SpinnerNumberModel(color.getAlpha(),
					minValue, maxValue, 1));

			alphaLabel.setLabelFor(alphaSlider);

			JPanel alphaSpinnerPanel = new JPanel();
			alphaSpinner.addChangeListener(this);
			alphaSpinnerPanel.add(alphaSpinner);

			alphaSlider.addChangeListener(this);
			alphaSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);

			setLayout(new BorderLayout());

			setLayout(new GridBagLayout());
			// One constraints object is reused for all four rows. Labels in column 0 anchor to
			// LINE_START, while the slider (column 1) and spinner panel (column 2) are centred.
			// Rows 0 to 3 hold red, green, blue and alpha.
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.LINE_START;

			add(redLabel, gbc);
			gbc.gridx = 1;
			gbc.anchor = GridBagConstraints.CENTER;

			add(redSlider, gbc);
			gbc.gridx = 2;
			add(redSpinnerPanel, gbc);

			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.anchor = GridBagConstraints.LINE_START;

			add(greenLabel, gbc);
			gbc.gridx = 1;
			gbc.anchor = GridBagConstraints.CENTER;

			add(greenSlider, gbc);
			gbc.gridx = 2;

			add(greenSpinnerPanel, gbc);

			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.anchor = GridBagConstraints.LINE_START;

			add(blueLabel, gbc);

			gbc.gridx = 1;
			gbc.anchor = GridBagConstraints.CENTER;

			add(blueSlider, gbc);
			gbc.gridx = 2;
			add(blueSpinnerPanel, gbc);

			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.anchor = GridBagConstraints.LINE_START;

			add(alphaLabel, gbc);
			gbc.gridx = 1;
			gbc.anchor = GridBagConstraints.CENTER;

			add(alphaSlider, gbc);
			gbc.gridx = 2;
			add(alphaSpinnerPanel, gbc);
			// update the shared state in Graph2 depending on the Path switches
			if (mode == 0) {
				// When mode is 0, the counter is only incremented, and only when flag is set.
				if (flag) {
					Graph2.counter++;
				}
			} else {
				// Any other mode overwrites the counter with 2 if flag is set and 1 otherwise, and
				// then flips toggled below.
				Graph2.counter = (flag ? 1 : 0) + 1;
			}
			if (mode != 0) {
				Graph2.toggled = !Graph2.toggled;
			}
		}

		
		/**
		 * Called when the selection model changes. The early return skips re-entrant calls made
		 * while the controls are already being synced.
		 */
		public void updateChooser() {
			if (adjusting) {
				return;
			}
			// Without this guard, setting the red slider to the new value would fire stateChanged
			// with the old green, blue and alpha values and write that partial colour back to the
			// model.
			adjusting = true;

			// synch the sliders to the selection colour
			Color color = getColorFromModel();
			updateFromColor(color);
			adjusting = false;
		}

		public String getDisplayName() {
			return "RGBA";
		}

		public Icon getSmallDisplayIcon() {
			return null;
		}

		public Icon getLargeDisplayIcon() {
			return null;
		}

		/**
		 * The UI default may be an Integer or a numeric String. A missing entry or an unparsable
		 * string yields -1.
		 */
		public int getMnemonic() {
			Object objm = UIManager.get("ColorChooser.rgbMnemonic");

			if (objm instanceof Integer) {
				return ((Integer) objm).intValue();
			}
			if (objm instanceof String) {
				try {
					int i = Integer.parseInt((String) objm);
					return i;
				} catch (NumberFormatException nfe) {
				}
			}
			return -1;
		}

		/**
		 * Same lookup rules as getMnemonic, for the mnemonic's index within the display name.
		 */
		public int getDisplayedMnemonicIndex() {
			Object obji = UIManager.get("ColorChooser.rgbDisplayedMnemonicIndex");

			if (obji instanceof Integer) {
				return ((Integer) obji).intValue();
			}
			if (obji instanceof String) {
				try {
					int i = Integer.parseInt((String) obji);
					return i;
				} catch (NumberFormatException nfe) {
				}
			}
			return -1;
		}

		/**
		 * Whichever control fired, all four values are read from controls of that same kind and
		 * written unchanged, alpha included, through setColorExact. For example, red 255, green 0,
		 * blue 0 and alpha 128 give a half-transparent red. The model's change event then resyncs
		 * the other kind of control through updateChooser.
		 */
		public void stateChanged(ChangeEvent e) {
			if ((e.getSource() instanceof JSlider)) {
				if (!this.adjusting) {
					int alpha = this.alphaSlider.getValue();
					int r = this.redSlider.getValue();
					int g = this.greenSlider.getValue();
					int b = this.blueSlider.getValue();

					AlphaColorSelectionModel model = (AlphaColorSelectionModel) owner
							.getSelectionModel();
					model.setColorExact(new Color(r, g, b, alpha));
				}
			} else if ((e.getSource() instanceof JSpinner)) {
				if (!this.adjusting) {
					int alpha = ((Integer) this.alphaSpinner.getValue())
							.intValue();
					int r = ((Integer) this.redSpinner.getValue()).intValue();
					int g = ((Integer) this.greenSpinner.getValue())
							.intValue();
					int b = ((Integer) this.blueSpinner.getValue())
							.intValue();

					AlphaColorSelectionModel model = (AlphaColorSelectionModel) owner
							.getSelectionModel();
					model.setColorExact(new Color(r, g, b, alpha));
				}
			}
		}

		/**
		 * Each control is written only when its value differs, so controls already showing the
		 * colour stay untouched.
		 */
		private void updateFromColor(Color c) {
			int r = c.getRed();
			int b = c.getBlue();
			int g = c.getGreen();
			int alpha = c.getAlpha();

			if (redSlider.getValue() != r) {
				redSlider.setValue(r);
			}
			if (greenSlider.getValue() != g) {
				greenSlider.setValue(g);
			}
			if (blueSlider.getValue() != b) {
				blueSlider.setValue(b);
			}
			if (alphaSlider.getValue() != alpha) {
				alphaSlider.setValue(alpha);
			}

			if (((Integer) redSpinner.getValue()).intValue() != r) {
				redSpinner.setValue(new Integer(r));
			}
			if (((Integer) greenSpinner.getValue()).intValue() != g) {
				greenSpinner.setValue(new Integer(g));
			}
			if (((Integer) blueSpinner.getValue()).intValue() != b) {
				blueSpinner.setValue(new Integer(b));
			}
			if (((Integer) alphaSpinner.getValue()).intValue() != alpha)
				alphaSpinner.setValue(new Integer(alpha));
		}
	}

	/**
	 * Selection model that keeps alpha apart from the RGB channels. The inherited setter keeps the
	 * current alpha, while setColorExact replaces all four channels.
	 */
	private static class AlphaColorSelectionModel extends
			DefaultColorSelectionModel {

		public AlphaColorSelectionModel() {
		}

		public AlphaColorSelectionModel(Color c) {
			super(c);
		}

		/**
		 * Only red, green and blue are taken from c. For example, a current colour of (10, 20, 30,
		 * alpha 128) set to (200, 0, 0, alpha 255) becomes (200, 0, 0, alpha 128).
		 */
		public void setSelectedColor(Color c) {
			int alpha = getSelectedColor().getAlpha();
			super.setSelectedColor(new Color(c.getRed(), c.getGreen(), c
					.getBlue(), alpha));
		}

		/**
		 * Replaces alpha while keeping the current red, green and blue.
		 */
		void setSelectedAlpha(int alpha) {
			Color c = getSelectedColor();
			super.setSelectedColor(new Color(c.getRed(), c.getGreen(), c
					.getBlue(), alpha));
		}

		void setColorExact(Color c) {
			super.setSelectedColor(c);
		}
	}

	/**
	 * OK-button listener that copies the chooser's colour when pressed. color stays null if the
	 * dialog closes any other way.
	 */
	private static class ColorCaptureListener implements ActionListener,
			Serializable {
		JColorChooser chooser;
		Color color;

		public ColorCaptureListener(JColorChooser chooser) {
			this.chooser = chooser;
		}

		public void actionPerformed(ActionEvent actionEvent) {
			color = chooser.getColor();
		}

		public Color getColor() {
			return color;
		}
	}

	// end inner classes

	public AlphaColorChooser() {
		super(new AlphaColorSelectionModel());
		installPanels();
	}

	/**
	 * Replaces the standard RGB panel with an RgbaChooserPanel when Path.mode is 0.
	 */
	private void installPanels() {
		int mode = Path.mode;
		boolean flag = Path.flag;
		RgbaChooserPanel panel = new RgbaChooserPanel(this);
		// Replace the default RGB panel with one that also edits alpha.
		AbstractColorChooserPanel[] panels = getChooserPanels();
		// With mode 0 and flag true, the method returns before any panel is removed or added. With
		// flag false, each panel's class name is compared, a match is removed, and i advances
		// until every entry has been checked.
		for (int i = 0; i < panels.length;) {
			boolean isBasic = flag;
			if (mode == 0) {
				if (isBasic) {
					return;
				}
				isBasic = "javax.swing.colorchooser.DefaultRGBChooserPanel"
						.equals(panels[i].getClass().getName());
			}
			if (mode == 0) {
				if (isBasic)
					removeChooserPanel(panels[i]);
				i++;
				isBasic = flag;
			}
			// With a mode other than 0, isBasic stays equal to Path.flag, and a true value ends
			// the loop without touching the panels.
			if (isBasic) {
				break;
			}
		}
		if (mode == 0) {
			addChooserPanel(panel);
		}
	}

	/**
	 * Creates a chooser that starts with the given colour.
	 * 
	 * @param initialColor
	 *            the colour selected at first
	 */
	public AlphaColorChooser(Color initialColor) {
		super(new AlphaColorSelectionModel(initialColor));
		installPanels();
	}

	/**
	 * With mode 0 and the alpha model in place, the colour's alpha is kept through setColorExact,
	 * and flag decides whether JColorChooser.setColor also runs. That call goes through
	 * setSelectedColor, which keeps the alpha just stored. With any other mode, only the inherited
	 * path runs, which keeps the previous alpha.
	 */
	public void setColor(Color color) {
		ColorSelectionModel model;
		model = getSelectionModel();
		boolean b3 = model instanceof AlphaColorSelectionModel;
		int mode = Path.mode;
		if (mode == 0) {
			if (b3) {
				;
			}else {
				super.setColor(color);
				return;
			}
			AlphaColorSelectionModel colorModel = (AlphaColorSelectionModel) model;
			colorModel.setColorExact(color);
			b3 = Path.flag;
		}
		if (!b3) {
			return;
		}
		super.setColor(color);
	}

	/**
	 * Runs from the JColorChooser constructor too, before installPanels.
	 */
	public void updateUI() {
		int mode = Path.mode;
		boolean isGtk = UIManager.getLookAndFeel().getClass().getName().equals(
				"com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
		
		if (mode == 0) {
			if (!isGtk) {
				super.updateUI();
				return;
			} 
		}
		{
			if(mode == 0) {
				// the GTK look and feel gets the basic chooser UI instead
				setUI(
						BasicColorChooserUI.createUI(
								this));
				// After the basic UI is installed, a set flag lets the look and feel's own UI
				// replace it below.
				isGtk = Path.flag;
			}
		}
		if (isGtk)
			super.updateUI();
	}

	/**
	 * A null initialColor starts the chooser at white. Returns null unless OK was pressed.
	 */
	public static Color showDialog(Component c, String title, Color initialColor)
			throws HeadlessException {
		final AlphaColorChooser pane = new AlphaColorChooser(
				(initialColor != null) ? initialColor : Color.white);
		ColorCaptureListener actionListener = new ColorCaptureListener(
				pane);
		Locale locale = UIManager.getDefaults().getDefaultLocale();
		// Applies the default locale of the UI defaults to the chooser pane.
		pane.setLocale(locale);

		// No cancel listener is passed, so cancelling leaves the captured colour null.
		JDialog dialog = createDialog(c, title, true, pane, actionListener,
				null);
		// Closing the window only hides it. The component listener below then disposes it, and the
		// blocking call to show returns.
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				e.getWindow().hide();
			}
		});
		dialog.addComponentListener(new ComponentAdapter() {
			public void componentHidden(ComponentEvent e) {
				((Window) e.getComponent()).dispose();
			}
		});
		dialog.show();

		// Reached after the modal dialog is hidden, by which point the OK listener has captured
		// the colour if OK was pressed.
		return actionListener.getColor();
	}

}
