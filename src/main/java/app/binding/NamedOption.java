package app.binding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Editor texts from resource bundles; the bundle added first wins.
 */
public class NamedOption implements UiFactory {

	/**
	 * Searched in the order added, so an earlier bundle's text shadows a later bundle's text for
	 * the same key.
	 */
	private final List bundles = new ArrayList();

	public NamedOption() {
	}

	/**
	 * Adds the resource bundle of the given base name.
	 * 
	 * @throws MissingResourceException when there is no such bundle
	 */
	public void addBundle(String baseName) throws MissingResourceException {
		addBundle(ResourceBundle.getBundle(baseName));
	}

	public void addBundle(ResourceBundle bundle) {
		bundles.add(bundle);
	}

	public String getString(String key) {
		for (Iterator it = bundles.iterator(); it.hasNext();) {
			ResourceBundle bundle = (ResourceBundle) it.next();
			if (bundle.containsKey(key)) return bundle.getString(key);
		}
		// Null rather than an exception, so callers can fall back to a text of their own, as item
		// labels fall back to the item name.
		return null;
	}
}
