/*
 * Checks that the channel router wrapper gives three overlapping vertical segments at one x their
 * own sub-channels. Three sub-channels must be reported, and each segment must get a distinct
 * coordinate strictly inside the 0 to 30 channel.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.geom.DoublePoint;
import app.layout.config.ChannelRouterCore;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChannelRouterImplTest {

    @Test
    void givesThreeOverlappingSegmentsThreeSubChannels() {
        ChannelRouterImpl router = new ChannelRouterImpl(new ChannelRouterCore());
        router.setChannel(0, 30, ChannelRouterCore.VERTICAL);
        // Segment a spans y 0 to 100, b spans 50 to 150 and c spans 80 to 120, so all three share
        // y 80 to 100.
        router.addSegment("a", point(10, 0), point(10, 100));
        router.addSegment("b", point(10, 50), point(10, 150));
        router.addSegment("c", point(10, 80), point(10, 120));
        router.route();
        assertEquals(3, router.getSubChannelCount());
        // A set drops equal values, so a size of 3 shows that the three coordinates differ.
        Set coordinates = Set.of(router.getCoord("a"), router.getCoord("b"), router.getCoord("c"));
        assertEquals(3, coordinates.size());
        for (Object coordinate : coordinates) {
            assertTrue((Double) coordinate > 0 && (Double) coordinate < 30);
        }
    }

    /**
     * Wraps a plain point in the YPoint interface that addSegment takes.
     */
    private static YPoint point(double x, double y) {
        return (YPoint) GraphBase.wrap(new DoublePoint(x, y), YPoint.class);
    }
}
