/*
 * Callback invoked when an edge changes, with its previous endpoints.
 */
package app.diagram.view;

import api.Edge2;
import api.Node2;

public interface EdgeChangeListener {
	void edgeChanged(Edge2 edge, boolean topologyChaged, Node2 past_source, Node2 past_target );
}
