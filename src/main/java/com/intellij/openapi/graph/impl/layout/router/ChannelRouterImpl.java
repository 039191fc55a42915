/*
 * Exposes a ChannelRouterCore through the ChannelRouter facade. Callers define a channel, register
 * segments under keys (optionally grouped), call route, and then read coordinates and sub-channel
 * ranks per key. Every key and point argument is unwrapped before it reaches the core. The wrapper
 * keeps no state and enforces no call order, so any sequencing rules belong to the core.
 */
package com.intellij.openapi.graph.impl.layout.router;

import app.geom.DoublePoint;
import app.layout.config.ChannelRouterCore;

import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.router.ChannelRouter;

import java.util.Iterator;

public class ChannelRouterImpl extends GraphBase implements ChannelRouter {
    private final ChannelRouterCore channelRouter;

    public ChannelRouterImpl(final ChannelRouterCore channelRouter) {
        super(channelRouter);
        this.channelRouter = channelRouter;
    }


    /**
     * The bounds and the orientation byte are forwarded unchanged, with no range or ordering check
     * on this side.
     */
    public void setChannel(final double min, final double max, final byte orientation) {
        channelRouter.setChannel(min, max, orientation);
    }

    public void addSegment(final Object key, final YPoint start, final YPoint end) {
        // Keys go through unwrap with Object.class, the same conversion that containsKey, getCoord
        // and the rank getters apply. A key is therefore converted the same way when it is
        // registered and when it is queried.
        channelRouter.addSegment(GraphBase.unwrap(key, Object.class), (DoublePoint) GraphBase.unwrap(start, DoublePoint.class), (DoublePoint) GraphBase.unwrap(end, DoublePoint.class));
    }

    public void addGroupSegment(final Object key, final Object groupKey, final YPoint start, final YPoint end) {
        channelRouter.addGroupSegment(GraphBase.unwrap(key, Object.class), GraphBase.unwrap(groupKey, Object.class), (DoublePoint) GraphBase.unwrap(start, DoublePoint.class), (DoublePoint) GraphBase.unwrap(end, DoublePoint.class));
    }

    public Iterator segmentKeys() {
        // The iterator is returned exactly as the core produced it, without wrapping its elements,
        // unlike the keys that callers pass in.
        return channelRouter.segmentKeys();
    }

    public boolean containsKey(final Object key) {
        return channelRouter.containsKey(GraphBase.unwrap(key, Object.class));
    }

    public boolean containsGroupKey(final Object groupKey) {
        return channelRouter.containsGroupKey(GraphBase.unwrap(groupKey, Object.class));
    }

    public void route() {
        channelRouter.route();
    }

    public double getCoord(final Object key) {
        return channelRouter.getCoord(GraphBase.unwrap(key, Object.class));
    }

    public int getSubChannelCount() {
        return channelRouter.getSubChannelCount();
    }

    public int getSubChannelRank(final Object key) {
        return channelRouter.getSubChannelRank(GraphBase.unwrap(key, Object.class));
    }

    public int getGroupSubChannelRank(final Object groupKey) {
        return channelRouter.getGroupSubChannelRank(GraphBase.unwrap(groupKey, Object.class));
    }

    public boolean isEpsilonChannelIgnored() {
        return channelRouter.isEpsilonChannelIgnored();
    }

    public void setEpsilonChannelIgnored(final boolean ignored) {
        channelRouter.setEpsilonChannelIgnored(ignored);
    }

    public double getEpsilon() {
        return channelRouter.getEpsilon();
    }

    public void setEpsilon(final double epsilon) {
        channelRouter.setEpsilon(epsilon);
    }
}
