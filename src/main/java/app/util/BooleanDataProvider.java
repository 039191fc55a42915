package app.util;

import api.DataProvider2;

/**
 * A data provider to subclass: each getter it does not override refuses the call.
 */
public abstract class BooleanDataProvider implements DataProvider2 {

	/**
	 * The typed getters do not fall back on get; each must be overridden on its own.
	 */
	public Object get(Object dataHolder) {
		throw new UnsupportedOperationException();
	}

	public int getInt(Object dataHolder) {
		throw new UnsupportedOperationException();
	}

	public double getDouble(Object dataHolder) {
		throw new UnsupportedOperationException();
	}

	public boolean getBool(Object dataHolder) {
		throw new UnsupportedOperationException();
	}
}
