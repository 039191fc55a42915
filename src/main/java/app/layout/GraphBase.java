package app.layout;

import api.Graph2;

/**
 * A plain graph to build helper structures on (the partition graph of the circular layout extends
 * it).
 */
public class GraphBase extends Graph2 {
}
