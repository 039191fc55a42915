package engine.layout.hierarchic.incremental;

import app.layout.data.binding.DrawingDistanceCalculator2;

/**
 * The name the incremental phases use for {@link DrawingDistanceCalculator2}.
 */
public interface DrawingDistanceCalculatorBinding extends DrawingDistanceCalculator2 {
}
