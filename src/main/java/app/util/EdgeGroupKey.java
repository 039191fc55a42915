package app.util;

import api.Node2;

/**
 * A map key made of an edge group id and an end node; two keys are equal when both parts are.
 */
public class EdgeGroupKey {

	private final Object groupId;
	private final Node2 node;

	public EdgeGroupKey(Object groupId, Node2 node) {
		this.groupId = groupId;
		this.node = node;
	}

	public boolean equals(Object other) {
		if (!(other instanceof EdgeGroupKey)) {
			return false;
		}
		EdgeGroupKey key = (EdgeGroupKey) other;
		// The group id is compared with equals and the node by identity. A null groupId throws
		// NullPointerException.
		return groupId.equals(key.groupId) && node == key.node;
	}

	public int hashCode() {
		// Combines the same two parts that equals compares.
		return groupId.hashCode() * 31 + node.hashCode();
	}
}
