/*
 * Two private classes each implement both ValueMap and CutCallback, so the node and edge factory
 * methods differ only in their declared return type. MapBacked stores boxed values under the
 * element itself as key. ArrayBacked reads and writes a primitive array through
 * java.lang.reflect.Array at the element's index(). Both hold the caller's map or array, so writes
 * go straight into it.
 */
package app.util;

import api.CutCallback;
import api.Edge2;
import api.Node2;
import api.ValueMap;

import java.lang.reflect.Array;
import java.util.Map;

/**
 * Node and edge maps over a given {@link Map} or over an array indexed by the element's index().
 */
public class DataFactory {

	public static ValueMap createNodeMap(Map map) {
		return new MapBacked(map);
	}

	public static CutCallback createEdgeMap(Map map) {
		return new MapBacked(map);
	}

	public static ValueMap createNodeMap(boolean[] values) {
		return new ArrayBacked(values);
	}

	public static ValueMap createNodeMap(int[] values) {
		return new ArrayBacked(values);
	}

	public static CutCallback createEdgeMap(boolean[] values) {
		return new ArrayBacked(values);
	}

	public static CutCallback fromIntArray(int[] values) {
		return new ArrayBacked(values);
	}

	private static final class MapBacked implements ValueMap, CutCallback {
		private final Map map;

		MapBacked(Map map) {
			this.map = map;
		}

		public Object get(Object key) {
			return map.get(key);
		}

		public int getInt(Object key) {
			Object value = map.get(key);
			// A missing key reads as 0. A stored value that is not a Number throws
			// ClassCastException.
			return value == null ? 0 : ((Number) value).intValue();
		}

		public double getDouble(Object key) {
			Object value = map.get(key);
			return value == null ? 0.0 : ((Number) value).doubleValue();
		}

		public boolean getBool(Object key) {
			Object value = map.get(key);
			// A missing key reads as false.
			return value != null && ((Boolean) value).booleanValue();
		}

		public void set(Object key, Object value) {
			map.put(key, value);
		}

		public void setInt(Object key, int value) {
			// The value is stored boxed, so getDouble on the same key still works through Number,
			// while get returns the Integer.
			map.put(key, Integer.valueOf(value));
		}

		public void setDouble(Object key, double value) {
			map.put(key, Double.valueOf(value));
		}

		public void setBool(Object key, boolean value) {
			map.put(key, Boolean.valueOf(value));
		}
	}

	/**
	 * Over a primitive array; a node or edge is looked up at its index().
	 */
	private static final class ArrayBacked implements ValueMap, CutCallback {
		private final Object array;

		ArrayBacked(Object array) {
			this.array = array;
		}

		private static int indexOf(Object key) {
			// Any key that is not a Node2 is cast to Edge2, so a key of some other type throws
			// ClassCastException.
			return key instanceof Node2 ? ((Node2) key).index() : ((Edge2) key).index();
		}

		public Object get(Object key) {
			// Array.get boxes the element, so a boolean[] yields a Boolean. An index past the end
			// throws ArrayIndexOutOfBoundsException.
			return Array.get(array, indexOf(key));
		}

		public int getInt(Object key) {
			// Array.getInt widens smaller types, but on a boolean[] it throws
			// IllegalArgumentException.
			return Array.getInt(array, indexOf(key));
		}

		public double getDouble(Object key) {
			return Array.getDouble(array, indexOf(key));
		}

		public boolean getBool(Object key) {
			return Array.getBoolean(array, indexOf(key));
		}

		public void set(Object key, Object value) {
			Array.set(array, indexOf(key), value);
		}

		public void setInt(Object key, int value) {
			Array.setInt(array, indexOf(key), value);
		}

		public void setDouble(Object key, double value) {
			Array.setDouble(array, indexOf(key), value);
		}

		public void setBool(Object key, boolean value) {
			Array.setBoolean(array, indexOf(key), value);
		}
	}
}
