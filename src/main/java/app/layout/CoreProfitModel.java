package app.layout;

/**
 * Rates a label candidate: of otherwise equal candidates a labeling algorithm takes the one with
 * the higher profit.
 */
public interface CoreProfitModel {

    /**
     * A higher profit is better. Profits are compared only among otherwise equal candidates.
     */
    double getProfit(CoreLabelCandidate candidate);
}
