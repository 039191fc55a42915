/*
 * Adapts OrthogonalSegmentDistributionStage2 to the OrthogonalSegmentDistributionStage facade.
 * Layout calls unwrap the graph to LayoutGraph2, and the affected-edges key is unwrapped on set
 * and wrapped on get. Grid, distance and locking options are forwarded unchanged, so all state
 * lives in the core stage.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.layout.LayoutGraph2;
import app.layout.config.OrthogonalSegmentDistributionStage2;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.impl.layout.AbstractLayoutStageImpl;
import com.intellij.openapi.graph.layout.LayoutGraph;
import com.intellij.openapi.graph.layout.router.OrthogonalSegmentDistributionStage;

public class OrthogonalSegmentDistributionStageImpl extends AbstractLayoutStageImpl implements OrthogonalSegmentDistributionStage {
    private final OrthogonalSegmentDistributionStage2 stage;

    public OrthogonalSegmentDistributionStageImpl(final OrthogonalSegmentDistributionStage2 stage) {
        super(stage);
        this.stage = stage;
    }


    public boolean canLayout(final LayoutGraph layoutGraph) {
        return stage.canLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void doLayout(final LayoutGraph layoutGraph) {
        stage.doLayout((LayoutGraph2) GraphBase.unwrap(layoutGraph, LayoutGraph2.class));
    }

    public void setAffectedEdgesDPKey(final Object key) {
        // Stored in the core after unwrapping; getAffectedEdgesDPKey reads it back through wrap,
        // the opposite conversion.
        stage.setAffectedEdgesDPKey(GraphBase.unwrap(key, Object.class));
    }

    public Object getAffectedEdgesDPKey() {
        return GraphBase.wrap(stage.getAffectedEdgesDPKey(), Object.class);
    }

    public boolean isPreferredDistanceAdjustable() {
        return stage.isPreferredDistanceAdjustable();
    }

    public void setPreferredDistanceAdjustable(final boolean adjustable) {
        // Each adjustability flag and the value it governs are set by separate calls. This wrapper
        // never touches the stored distance or grid width when a flag changes.
        stage.setPreferredDistanceAdjustable(adjustable);
    }

    public boolean isGridWidthAdjustable() {
        return stage.isGridWidthAdjustable();
    }

    public void setGridWidthAdjustable(final boolean adjustable) {
        stage.setGridWidthAdjustable(adjustable);
    }

    public boolean isGridEnabled() {
        return stage.isGridEnabled();
    }

    public void setGridEnabled(final boolean enabled) {
        // The grid flag, width and offsets are independent calls, and the wrapper does not tie
        // them together.
        stage.setGridEnabled(enabled);
    }

    public double getGridWidth() {
        return stage.getGridWidth();
    }

    public void setGridWidth(final double gridWidth) {
        stage.setGridWidth(gridWidth);
    }

    public void setGridOffset(final double offsetX, final double offsetY) {
        // Both offsets are set in one call but read back separately through getGridOffsetX and
        // getGridOffsetY.
        stage.setGridOffset(offsetX, offsetY);
    }

    public double getGridOffsetX() {
        return stage.getGridOffsetX();
    }

    public double getGridOffsetY() {
        return stage.getGridOffsetY();
    }

    public boolean isLockFirstAndLastSegment() {
        return stage.isLockFirstAndLastSegment();
    }

    public void setLockFirstAndLastSegment(final boolean lock) {
        stage.setLockFirstAndLastSegment(lock);
    }

    public double getPreferredDistance() {
        return stage.getPreferredDistance();
    }

    public void setPreferredDistance(final double distance) {
        // The distance is not checked here and goes to the core as given.
        stage.setPreferredDistance(distance);
    }
}
