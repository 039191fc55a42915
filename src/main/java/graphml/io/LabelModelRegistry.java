package graphml.io;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The node label model names of the section formats mapped back to their byte constants, the
 * reverse of {@link NodeLabelWriter#labelModels}.
 */
public class LabelModelRegistry {

	/**
	 * If two constants share a name, only the one put last in iteration order survives.
	 */
	public static final Map modelNames = new HashMap();
	static {
		for (Iterator it = NodeLabelWriter.labelModels.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			modelNames.put(entry.getValue(), entry.getKey());
		}
	}
}
