package app.util;

import api.CutCallback;
import api.DataProvider2;
import api.Edge2;
import api.Node2;

/**
 * Read-only data providers.
 */
public class ArcMaps {

	/**
	 * A provider that gives the same value for every data holder.
	 */
	public static DataProvider2 constant(final Object value) {
		// Only get is overridden; the typed getters still throw UnsupportedOperationException.
		return new BooleanDataProvider() {
			public Object get(Object dataHolder) {
				return value;
			}
		};
	}

	/**
	 * A provider that gives, for a node, the edge at the node's index in the array.
	 */
	public static DataProvider2 wrap(final Edge2[] edges) {
		return new BooleanDataProvider() {
			public Object get(Object dataHolder) {
				// The data holder must be a Node2 whose index is within the array.
				return edges[((Node2) dataHolder).index()];
			}
		};
	}

	/**
	 * The edge map seen as a data provider only.
	 */
	public static DataProvider2 asDataProvider(final CutCallback map) {
		// Every read is passed on to the map; the map's setters are not reachable through this
		// provider.
		return new DataProvider2() {
			public Object get(Object dataHolder) {
				return map.get(dataHolder);
			}

			public int getInt(Object dataHolder) {
				return map.getInt(dataHolder);
			}

			public double getDouble(Object dataHolder) {
				return map.getDouble(dataHolder);
			}

			public boolean getBool(Object dataHolder) {
				return map.getBool(dataHolder);
			}
		};
	}
}
