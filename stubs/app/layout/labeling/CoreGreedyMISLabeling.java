// Stand-in for the greedy independent-set label placement algorithm (see README "Stand-ins"):
// the plain greedy choice of CoreMISLabelingAlgorithm, in label order.
package app.layout.labeling;

public class CoreGreedyMISLabeling extends CoreMISLabelingAlgorithm {
}
