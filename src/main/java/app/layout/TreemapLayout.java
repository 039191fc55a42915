/*
 * Reflows a wide drawing from the core layouter into a stack of strips. The x-intervals of the
 * nodes are swept to find where the drawing may be cut, and edge endpoints and bends become
 * further sweep events. buildStrips walks the sorted events and starts a new strip whenever the
 * current one exceeds the strip length, while the Event subclasses record which nodes and open
 * edge segments belong to each strip; layoutStrips bisects that length toward the target aspect
 * ratio unless column mode fixes it. doLayout then runs a fixed chain of steps, each reading the
 * fields that earlier steps filled in on Strip and EdgeEvent, to size and place the strips,
 * reroute edges around strip borders and move the nodes.
 */
package app.layout;

import api.Edge2;
import api.Node2;
import api.LinkedNodeList;
import api.Node3;
import api.NodeCursor2;
import api.EdgeCursor2;
import app.geom.DoublePoint;
import app.geom.Rectangles;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Layout stage that runs the core layouter, then cuts the resulting drawing
 * into strips along the x axis, stacks the strips and reroutes the edges
 * that cross strip borders.
 */

public class TreemapLayout extends AbstractLayouter2 {

    /**
     * Spacing between stacked strips, also added beside the lanes of edges that are routed past a
     * strip.
     */
    private double gap = 10;
    /**
     * When set, odd strips are drawn turned by half a turn (flipped in x and in y), so the stack
     * reads back and forth.
     */
    private boolean alternate = true;
    private boolean columnMode = false;
    /**
     * Target width divided by height; doLayout only cuts the drawing when this is below the
     * drawing's own width/height ratio, unless column mode is on.
     */
    private double aspectRatio = 1;
    private double targetSize = 500;
    private boolean mirrored = false;
    /**
     * Spacing between neighbouring edge lanes where several edges pass the same strip cut.
     */
    double unitWidth = 5.0;

     /**
      * Returns the spacing between parallel edges routed around a strip.
      */
     public double getUnitWidth()
        {
            return unitWidth;
        }
        public void setUnitWidth(double unitWidth)
        {
            this.unitWidth = unitWidth;
        }

    /**
     * Returns whether the axes are swapped before the strips are built.
     */
    public boolean isMirrored()
    {
        return mirrored;
    }

    public void setMirrored(boolean mirrored)
    {
        this.mirrored = mirrored;
    }

    /**
     * Returns the spacing between strips.
     */
    public double getGap() {
        return gap;
    }

    /**
     * Sets the spacing between strips.
     */
    public void setGap(double gap) {
        this.gap = gap;
    }

    /**
     * Returns the flag whether parallel strips
     * should be layed out in different directions.
     */
    public boolean isAlternate() {
    	return alternate;
    }

    /**
     * Returns the flag whether the strip length is taken from the
     * target size instead of being searched for the target aspect ratio.
     */
    public boolean isColumnMode() {
        return columnMode;
    }
    /**
     * Sets the flag whether the strip length is taken from the
     * target size instead of being searched for the target aspect ratio.
     */
    public void setColumnMode(boolean columnMode) {
        this.columnMode = columnMode;
    }

    /**
     * Returns the target aspect ratio.
     */
    public double getAspectRatio() {
        return aspectRatio;
    }
    /**
     * Sets the target aspect ratio.
     */
    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Returns the strip length used in column mode.
     */
    public double getTargetSize() {
        return targetSize;
    }
    /**
     * Sets the strip length used in column mode.
     */
    public void setTargetSize(double targetSize) {
        this.targetSize = targetSize;
    }

    /**
     * Sets the flag whether parallel strips should be layed out
     * in different directions.
     */
    public void setAlternate(boolean b) {
    	this.alternate = b;
    }

	@Override
	public boolean canLayout(LayoutGraph2 graph) { 
        // Without a core layouter there is nothing to check, so any graph is accepted.
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
	}

    /**
     * Runs the core layouter first, so the strips are cut from its result; a graph without nodes,
     * or a drawing already narrower than the target ratio, keeps the core layout.
     */
    @Override
	public void doLayout(LayoutGraph2 graph) {

        //perform inner layout

        if (getCoreLayouter() != null)
            getCoreLayouter().doLayout(graph);

        if (graph == null) return;

        if (graph.nodeCount() > 0) {
    		//perform outer layout

        	double aspectRatio = this.aspectRatio;

        	GraphTransformer vertLeft = null, vertRight = null;

            if (mirrored)
            {  // use mirroring to swap the axes

                // The two transformers are applied in this order and reverted in the opposite
                // order at the end, so the caller gets the axes back as they came.
                vertLeft = new GraphTransformer((byte) 2);
                vertRight = new GraphTransformer((byte) 1);

                vertLeft.apply(graph);
                vertRight.apply(graph);

                // With the axes swapped, width and height trade places, so the target ratio is
                // inverted to keep its meaning.
                aspectRatio = 1.0 / aspectRatio;


            }
            Rectangle rect = graph.getBoundingBox();
            // The cast keeps the division in floating point; a 2000 by 500 drawing gives 4, so a
            // target of 1 leads to the strip layout.
            double boundingAspectRatio = rect.width / (double)rect.height;

            // Cutting happens when the drawing is wider than the target, or in column mode where
            // targetSize fixes the strip length.
            if (columnMode || aspectRatio < boundingAspectRatio) {
            	//create events
        		EdgeEvent[][] blocks = new EdgeEvent[graph.edgeCount()][];

        		// Two NodeEvents per node, at its left and right x; blocks stays empty until
        		// addBlockEvents fills it per edge index.
        		LinkedNodeList events = createEvents(graph, blocks);
        		events.sortNatural();

        		//create blocks
        		List blocksX = new ArrayList();
        		// deep counts the nodes whose x-interval contains the sweep position; each rise
        		// from 0 and fall back to 0 bracket a run of overlapping nodes with BlockEvents.
        		// Nodes over [0,10], [5,20] and [30,40] give the runs [0,20] and [30,40].
        		int deep = 0;
        		double loc = ((NodeEvent)events.peekFirst()).position;
        		BlockEvent blockEvent = null;
        		for (Node3 e = events.headNode(); e != null; e = e.next()) {
        			NodeEvent ne = (NodeEvent)e.getValue();
        			if (ne.kind == NodeEvent.NODE_START) {
        				if (deep++ == 0) {
        					events.insertBefore(blockEvent = new BlockEvent(ne.position, true), e);
        					loc = ne.position;
        				}
        			}
        			else {
        				if (--deep == 0) {
        					blockEvent.extent = ne.position;
        					blockEvent = null;
        					e = events.insertAfter(new BlockEvent(ne.position, false), e);
        					// Each closed run is recorded as its first and last x; only the number
        					// of runs is read afterwards.
        					blocksX.add(new double[] { loc, ne.position });
        				}
        			}
        		}

                // With a single run there is no node-free x position between runs to cut at, so
                // the drawing stays as it is.
                if (blocksX.size() > 1) {
                    // Edge events are added only now and the list sorted again, so the run
                    // detection above sees node events alone.
                    addBlockEvents(graph, blocks, events);
                    events.sortNatural();

                    //create strips
                    Strip[] strips = new Strip[graph.nodeIndexBound()];
                    Strip[] rows = columnMode ? buildStrips(events, blocks, strips, targetSize) : layoutStrips(events, blocks, strips, aspectRatio);
                    // These steps depend on their order: endpoint strips are needed by splitEdges,
                    // crossing distances by computeStripRanges, and the widened bounds by
                    // positionStrips before edges and nodes are moved by the offsets.
                    assignStrips(graph, strips, blocks);
                    splitEdges(graph, blocks, rows);
                    computeEdgeDistances(graph, blocks);
                    computeStripRanges(rows);
                    positionStrips(rows);
                    routeEdges(graph, blocks, rows, strips);
                    offsetNodes(rows, graph);
                    new LevelBuilder().doLayout(graph);
                }
            }


            if (mirrored) {    //switch back axes
                        vertRight.revert(graph);
                        vertLeft.revert(graph);
                    }
        }

    }

    /**
     * Bisects the strip length between 50 and the full event span plus 1000. The search treats the
     * ratio as growing with the strip length: longer strips give fewer, wider rows.
     */
    private Strip[] layoutStrips(LinkedNodeList nodes, EdgeEvent[][] blocks, Strip[] strips, final double aspectRatio) {
    	//binary search over the strip length
    	double s = 50.0;
    	Strip[] f1 = buildStrips(nodes, blocks, strips, s);
    	Rectangle2D.Double b = computeBounds(f1);
    	final double r1 = b.width / b.height;
    	// Even the shortest strips are still too wide for the target, so they are the closest
    	// reachable result.
    	if (aspectRatio < r1) {
    		return f1;
    	}
    	double e = ((Event)(nodes.tailNode().getValue())).position - ((Event)(nodes.headNode().getValue())).position + 1000.0;

        Strip[] f2 = buildStrips(nodes, blocks, strips, e);
        b = computeBounds(f2);
        final double r2 = b.width / b.height;
        // The longest strips are still too narrow, so no length in between can do better.
        if (aspectRatio > r2) {
            return f2;
        }

        double best = e;
        double bestRatio = r2;
		// The miss is |ratio/target - 1|; a target of 1 with r1 0.8 and r2 3 gives 0.2 against 2,
		// so length 50 starts as the best.
		if (Math.abs(r1 / aspectRatio - 1) < Math.abs(bestRatio / aspectRatio - 1)) {
			best = s;
			bestRatio = r1;
		}

        // At most 20 halvings, ending early once the interval is under 10 units; the best length
        // seen is kept apart from the interval because the last midpoint need not be the closest.
        for (int i = 0; i < 20; i++) {
    		double d = e * 0.5 + s * 0.5;

    	    Strip[] f3 = buildStrips(nodes, blocks, strips, d);
            b = computeBounds(f3);
            final double r3 = b.width / b.height;

            final double g0 = Math.abs(r3 / aspectRatio - 1);
            final double h0 = Math.abs(bestRatio / aspectRatio - 1);
            if (g0 < h0) {
                best = d;
                bestRatio = r3;
            }
            if (r3 > aspectRatio) {
                e = d;
            }
	        else {
	            s = d;
	        }

            if (e - s < 10) break;
        }

	    // Built once more because each buildStrips call overwrites the strip fields of the events
	    // and the node-to-strip array; this last call leaves them matching the returned strips.
	    return buildStrips(nodes, blocks, strips, best);
    }

    /**
     * Measures one candidate stack: positions the strips, unions their shifted bounds widened by
     * the lanes of edges they pass on, then clears the offsets so the strips are left
     * unpositioned.
     */
    private Rectangle2D.Double computeBounds(Strip[] strips) {
    	positionStrips(strips);

        final java.awt.geom.Rectangle2D.Double b = new java.awt.geom.Rectangle2D.Double(0, 0, -1, -1);
        for (int i = 0; i < strips.length; ++i) {
            final Strip si = strips[i];
            final Rectangle2D.Double bounds = (java.awt.geom.Rectangle2D.Double)si.bounds.clone();
            bounds.x += si.dx;
            bounds.y += si.dy;
            // Pending edges need one lane each plus the gap beside the strip; 4 pending with
            // unitWidth 5 and gap 10 widen it by 30.
            if (si.pending != null && si.pending.size() >0) //room for the edges passing on to the next strip
    			{
                    if (alternate)
                    {
              	      if ((i &1) == 1)   //odd strips grow to the left, even ones to the right
                        {
                        bounds.x -= (unitWidth * si.pending.size())  + gap;
                        bounds.width += (unitWidth * si.pending.size()) + gap;
                        }
                        else
                            bounds.width += (unitWidth * si.pending.size())+gap;
                    }
                    else
                        bounds.width += (unitWidth * si.pending.size()) + gap;
    			}
            // Without alternation the lanes of edges arriving from the previous strip widen this
            // strip too, on the right for odd indices and on the left for even ones.
            if (i > 0 &&!alternate) {
    				//this strip has to accomodate the edges passed on by the previous strip
    				final Strip p = strips[i - 1];
    				if (p.pending != null) {
    					int pe = p.pending.size();
    					if (pe > 0)
    					{
    	              	      if ((i &1) == 1)
    	                            bounds.width += (unitWidth * p.pending.size())+gap;
    	                      else
    	                        {
    	                        bounds.x -= (unitWidth * p.pending.size())  + gap;
    	                        bounds.width += (unitWidth * p.pending.size()) + gap;
    	                        }
    					}

    				}
            	Rectangles.union(b, bounds, b);

            }
            else
            	Rectangles.union(b, bounds, b);
            }
        for (int i = 0; i < strips.length; ++i) {
            final Strip s = strips[i];
            s.dy = s.dx = 0;
        }
        return b;
    }

    private LinkedNodeList createEvents(LayoutGraph2 g, EdgeEvent[][] blocks) {
		LinkedNodeList events = new LinkedNodeList();
		for (NodeCursor2 nc = g.nodes(); nc.ok() ;nc.next()) {
			Node2 v = nc.node();
			NodeRect rv = g.getNodeLayout(v);
			// Only the left and right x of the node layout matter to the sweep; y plays no part.
			events.add(new NodeEvent(v, rv.getX(), NodeEvent.NODE_START));
			events.add(new NodeEvent(v, rv.getX() +rv.getWidth(), NodeEvent.NODE_END));
		}
		return events;
	}

	/**
	 * For each edge builds the array stored at blocks[edge index]: the source point first, the
	 * k-th bend at k+1, the target point last. Index k on an event names segment k, which runs
	 * from slot k to slot k+1; the source and the first bend both carry 0, so
	 * EdgeEvent.processEvent can pair the two ends of a segment.
	 */
	private void addBlockEvents(LayoutGraph2 g, EdgeEvent[][] blocks, LinkedNodeList events) {
		for (EdgeCursor2 c = g.edges(); c.ok(); c.next()) {
			Edge2 e = c.edge();

			// Two slots beyond the bends for source and target; an edge without bends gets two
			// events, both with index 0.
			int count = g.getEdgeLayout(e).pointCount() + 2;
			EdgeEvent[] es = new EdgeEvent[count];
			blocks[e.index()]=  es;
			events.add(es[0] = new EdgeEvent(e, g.getSourcePointAbs(e), 0, EdgeEvent.BLOCK_START));

			int i = 0;
			for (Node3 ie = g.getPoints(e).headNode() ; ie != null; ie = ie.next(), i++) {
				DoublePoint p = (DoublePoint)ie.getValue();
				events.add(es[i + 1] = new EdgeEvent(e, p, i, EdgeEvent.BLOCK_BEND));
			}

			events.add(es[i + 1] = new EdgeEvent(e,g.getTargetPointAbs(e), i, EdgeEvent.BLOCK_END));
		}

	}


	/**
	 * Moves the nodes of every strip by the strip offset. In alternate mode
	 * the odd strips are mirrored, together with the ports of their edges.
	 */
	private void offsetNodes(Strip[] strips, LayoutGraph2 g) {
		// Strip 0 is skipped; its offsets stay zero, so its nodes keep their core positions.
		for (int i = 1; i < strips.length; ++i) {
			Strip strip = strips[i];

			if (((i & 1) == 0) ||(!alternate))			//even - left positioned
			{
				final double dx = strip.dx;
				final double dy = strip.dy;

			    Node3 k = strip.nodes.headNode();
			    while (k != null) {
			    	NodeRect rv = g.getNodeLayout((Node2)k.getValue());
			    	rv.setLocation(rv.getX() + dx, rv.getY() + dy);
			    	k = k.next();
			    }

			}
			else // alternate placement --> mirrored
			{
			   Strip s = strips[i];

                Node3 k = strip.nodes.headNode();
                while (k != null) {
                    Node2 ee = (Node2)k.getValue();
                    NodeRect rv = g.getNodeLayout(ee);
                    // Point reflection inside the strip bounds, then offset: a node at x 10 with
                    // width 20 in bounds from 0 to 100 lands at x 70 plus dx, and the same is done
                    // in y.
                    rv.setLocation(s.bounds. x + s.dx +(s.bounds.getMaxX() - (rv.getX() + rv.getWidth())), s.dy +s.bounds.y + (s.bounds. y + s.bounds. height) - (rv.getY() + rv.getHeight()));

                    // mirror the ports of incoming edges
                    for (Edge2 e = ee.firstInEdge(); e != null; e = e.nextInEdge()) {
                        DoublePoint p = g.getTargetPoint(e);
                        // The non-absolute port offsets are negated to follow the half turn of the
                        // node.
                        g.setTargetPoint(e, new DoublePoint(-p.x, -p.y));
                    }
                    // and of outgoing edges
                    for (Edge2 e = ee.firstOutEdge(); e != null; e = e.nextOutEdge()) {
                        DoublePoint p = g.getSourcePoint(e);
                        g.setSourcePoint(e, new DoublePoint(-p.x, -p.y));
                    }
                    k = k.next();
                }
            }
		}
	}

	/**
	 * Replaces each edge's bend list: for every bend it first adds the detour leading from the
	 * previous point's strip into this one, then the bend moved by its strip offset, or reflected
	 * for odd strips when alternating. es[i] is read alongside the bend before it in the array
	 * order, because splitEdges inserts into both in step.
	 */
	private void routeEdges(LayoutGraph2 g, EdgeEvent[][] blocks, Strip[] strips, Strip[] strips2) {
		for (EdgeCursor2 ec = g.edges(); ec.ok(); ec.next()) {
			Edge2 e = ec.edge();
			int i = 1;
			LinkedNodeList bends = g.getPoints(e);
			LinkedNodeList result = new LinkedNodeList();
			EdgeEvent[] es = blocks[e.index()];
			Strip rStrip = es[0].strip;
			DoublePoint p0 = g.getSourcePointAbs(e);

			for (Node3 be = bends.headNode(); be != null; be = be.next(), ++i) {
				DoublePoint p1 = (DoublePoint)be.getValue();
				EdgeEvent ev = es[i];
				Strip pStrip = ev.strip;
				addConnectorPoints(pStrip, rStrip, strips, p0, p1, result, ev.order);
				p0 = p1;
				rStrip = pStrip;
				if (alternate && ((pStrip.index &1) == 1))
				     {
				        double yt = pStrip.dy + pStrip.bounds.y+ (pStrip.bounds.y + pStrip.bounds.height -p1.y);
				        result.add(new DoublePoint(pStrip.bounds.x + pStrip.dx +(pStrip.bounds.getMaxX() - p1.x), yt));
				     }
				     else
				        result.add(new DoublePoint(p1.x + pStrip.dx, p1.y + pStrip.dy));
			}

			DoublePoint p1 = g.getTargetPointAbs(e);
			EdgeEvent ev = es[es.length - 1];
			Strip pStrip = ev.strip;
			// The target point itself is not added; only the detour into the target's strip is
			// appended.
			if (es[es.length - 1].strip != rStrip)
				addConnectorPoints(pStrip, rStrip, strips, p0, p1, result, ev.order);
			g.setPoints(e, result);
		}

	}

	/**
	 * Break edge segments which traverse more than two strips into smaller sub-segments,
	 * so that each segment only crosses into the neighbouring strip.
	 */
	private void splitEdges(LayoutGraph2 g, EdgeEvent[][] blocks, Strip[] strips) {
		for (EdgeCursor2 c = g.edges(); c.ok(); c.next()) {
			Edge2 e = c.edge();
			EdgeEvent[] es = blocks[e.index()];
			EdgeEvent ev0 = es[0];
			for (int i = 1; i < es.length; ) {
				EdgeEvent ev1 = es[i];
				int d = ev1.strip.index - ev0.strip.index;
				// A segment from strip 2 to strip 5 gives d 3; two split bends are inserted, at
				// the cut closing strip 2 and the one closing strip 3, leaving three neighbour
				// steps.
				while (d > 1 || d < -1) {
					if (d > 0) {
						List list = new ArrayList(Arrays.asList(es));
						Strip next = strips[ev0.strip.index + 1];
						DoublePoint p0 = ev0.point;
						Strip f = ev0.strip;
						double y = interpolateY(ev1.point, p0, f);
						// start holds the x of the cut that closes a strip, so the split point
						// sits on the cut between f and next.
						DoublePoint p = new DoublePoint(f.start, y);
						EdgeEvent split = ev0 = new EdgeEvent(e, p, i, EdgeEvent.BLOCK_BEND);
						split.strip = next;
						list.add(i, split);
						LinkedNodeList points = g.getPoints(e);
						// The bend list lacks the source point, so array slot i matches bend i -
						// 1.
						points.add(i - 1, p);
						g.setPoints(e, points);
						// Later events are renumbered to their array position.
						for (int j = i + 1; j < list.size(); j++)
							((EdgeEvent)list.get(j)).index = j;
						// The array is rebuilt and stored back so the loop and later steps see the
						// inserted event.
						es = (EdgeEvent[])list.toArray(new EdgeEvent[list.size()]);
						blocks[e.index()] = es;
						i++;
						d--;
					}
					else {
						List list = new ArrayList(Arrays.asList(es));
						Strip previous = strips[ev0.strip.index - 1];
						DoublePoint p0 = ev0.point;
						// Going left, the crossing is the cut that closes the previous strip, and
						// the split point is counted in that strip.
						double y = interpolateY(ev1.point, p0, previous);
						DoublePoint p = new DoublePoint(previous.start, y);
						EdgeEvent split = ev0 = new EdgeEvent(e, p, i, EdgeEvent.BLOCK_BEND);
						split.strip = previous;
						list.add(i, split);
						LinkedNodeList points = g.getPoints(e);
						points.add(i - 1, p);
						g.setPoints(e, points);
						for (int j = i + 1; j < list.size(); j++)
							((EdgeEvent)list.get(j)).index = j;
						es = (EdgeEvent[])list.toArray(new EdgeEvent[list.size()]);
						blocks[e.index()] = es;
						i++;
						d++;
					}
				}
				ev0 = es[i];
				i++;
			}
		}
	}

	/**
	 * For every segment whose ends lie in different strips, records the y where it meets the cut
	 * and files its later event with the strip whose closing cut it crosses, the left one of the
	 * two, so computeStripRanges can order the lanes at each cut. Segments within one strip are
	 * left alone.
	 */
	private void computeEdgeDistances(LayoutGraph2 g, EdgeEvent[][] blocks) {
		for (EdgeCursor2 c = g.edges(); c.ok(); ) {
			Edge2 e = c.edge();
			EdgeEvent[] es = blocks[e.index()];
			EdgeEvent ev0 = es[0];
			for (int i = 1; i < es.length; ++i) {
				EdgeEvent ev1 = es[i];
				int d = ev1.strip.index - ev0.strip.index;
				if (d != 0) {
					DoublePoint p0 = ev0.point;
					DoublePoint p1 = ev1.point;
					if (d > 0) {
						Strip f = ev0.strip;
						{
							ev1.distance = (interpolateY(p1, p0, f));
							f.events.add(ev1);
						}
					}
					else {
						Strip f = ev1.strip;
						{
							ev1.distance = interpolateY(p1, p0, f);
							f.events.add(ev1);
						}
					}
				}
				ev0 = ev1;
			}

			c.next();
		}

	}

	/**
	 * Puts the first and last event of every edge into the strip of its end node, replacing the
	 * strip the sweep gave them, so routing starts and ends where the node is drawn.
	 */
	private void assignStrips(LayoutGraph2 g, Strip[] strips, EdgeEvent[][] blocks) {
		for (NodeCursor2 t = g.nodes();t.ok();t.next()) {
			final Node2 n = t.node();
			// This is the strip of the node's second sweep event, the one in which the node was
			// added to a strip.
			Strip strip = strips[n.index()];

			// incoming edges end in the strip of this node
	        for (Edge2 e = n.firstInEdge(); e != null; e = e.nextInEdge()) {
				EdgeEvent[] es = blocks[e.index()];
				es[es.length - 1].strip = strip;
			}
			// outgoing edges start in it
	        for (Edge2 e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
				blocks[e.index()][0].strip = strip;
			}
		}


	}


    /*
     * Sweeps over the events and starts a new strip whenever the current
     * one gets longer than the given strip length.
     */
	private Strip[] buildStrips(LinkedNodeList events, EdgeEvent[][] blocks, Strip[] strips, double stripLength) {
		// Every call creates new Strip objects but writes strip fields into the shared events and
		// the strips array, so the last call decides their state.
		java.util.ArrayList result = new java.util.ArrayList();
		LinkedNodeList activeCandidates = new LinkedNodeList();
		LinkedNodeList active = new LinkedNodeList();

		// lastX is the last position processed or cut at; a cut is only considered when the sweep
		// moves on to a larger x.
		double lastX = -Double.MAX_VALUE;
		double currentX = ((Event)events.peekFirst()).position;
		// This local gap is the room already used in the current strip by lanes carried over from
		// the previous one; the setting is read as this.gap.
		double gap = 0.0;
		Strip currentStrip = new Strip(Double.MAX_VALUE);
		result.add(currentStrip);
		double maxX = currentX;
		for (Node3 e = events.headNode(); e != null; e = e.next()) {
			Event event = (Event)e.getValue();
			if (lastX < event.position) {

				// A cut is allowed only past maxX, the farthest extent seen so far, so nothing
				// reaching across the position is split.
				if (event.position > maxX) {

					// Room for the lanes of the open segments: 3 open with unitWidth 5 and gap 10
					// take 3*5 - 5 + 10 = 20.
					double activeGap = active.size() > 0 ? active.size() * unitWidth - unitWidth + this.gap : 0.0;
					double d = Math.max(stripLength - gap - activeGap, 100);  //smallest width 100
					while (true) {
						// The event lies beyond the usable length, so the strip is closed at
						// currentX + d and its open segments become pending. The loop repeats, so
						// with currentX 0, d 480 and no earlier event past 480, an event at 1000
						// closes strips at 480 and, with 40 reserved, at 940.
						if (event.position >= currentX + d) {
							LinkedNodeList pending = active;
							active = new LinkedNodeList(active);
							lastX = Math.max(lastX, currentX + d);
							gap = activeGap;
							currentX = lastX;
							d = Math.max(Math.max(stripLength - gap - activeGap, 100), currentX - event.getExtent() + 1);

							currentStrip.pending = pending;
							currentStrip.start = lastX;
							currentStrip = newStrip(currentStrip, result, active, lastX);
							continue;
						}
						// An event starting inside the strip but reaching past its end, such as a
						// wide node, gets the cut at its own position if the current strip already
						// holds something (non-negative height).
						if (event.position > currentX) {	//something happened after currentX
							if (event.getExtent() > currentX + d) {
								LinkedNodeList pending = active;
								active = new LinkedNodeList(active);
								gap = activeGap;
								currentX = event.position;
								if (currentStrip.bounds.height >= 0) {
									d = Math.max(Math.max(stripLength - gap - activeGap, 100), currentX - event.getExtent() + 1);
									currentStrip.pending = pending;
									currentStrip.start = currentX;
									currentStrip = newStrip(currentStrip, result, active, currentX);
								}
							}
						}
						break;
					}
				}
			}
			maxX = Math.max(maxX, event.getExtent());
			lastX = event.position;

			// The event is processed after any cut, so an event at the cut position lands in the
			// new strip.
			event.processEvent(activeCandidates, active, currentStrip, blocks, strips);
		}

		// The last strip is closed at the final event position.
		currentStrip.start = lastX;
		return (Strip[])result.toArray(new Strip[result.size()]);
	}

	/**
	 * Appends the strip following stripCandidate, whose start is already the cut x. For each open
	 * segment it finds the y where the segment meets the cut, then widens the old strip by a
	 * one-unit column at the cut over that y range and gives the new strip the same column at
	 * aligned, so both enclose the lanes.
	 */
	private Strip newStrip(Strip stripCandidate, java.util.ArrayList strips, LinkedNodeList active, double aligned) {
		Strip currentStrip = new Strip(Double.MAX_VALUE);
		currentStrip.index = strips.size();

		strips.add(currentStrip);
		if (active.size() > 0) {
			double minY = Double.MAX_VALUE;
			double maxY = -Double.MAX_VALUE;
			for (Node3 k1 = active.headNode(); k1 != null; k1 = k1.next()) {
				EdgeEvent ev = (EdgeEvent)k1.getValue();
				Edge2 e = ev.edge;
				LinkedNodeList bends = ((LayoutGraph2)e.getGraph()).getPath(e);
				DoublePoint p = ev.point;
				DoublePoint n = ev.kind == EdgeEvent.BLOCK_START ? (DoublePoint)bends.get(ev.index + 1) : (DoublePoint)bends.get(ev.index);
				double y = interpolateY(p, n, stripCandidate);
				minY = Math.min(minY, y);
				maxY = Math.max(maxY, y);
			}
			Rectangle2D.Double b = stripCandidate.bounds;
			Rectangles.union(b, new Rectangle2D.Double(stripCandidate.start, minY , 1, maxY - minY), b);
			//put the new strip at the split position
			currentStrip.bounds.setFrame(aligned, minY, 1, maxY - minY);
		}
		return currentStrip;
	}

	/**
	 * y of the line through p1 and p0 at x = f.start, the strip's closing cut; p1 (0,0), p0
	 * (100,50) and start 40 give 20. A vertical segment has no single crossing, so the mean of its
	 * two y values is used.
	 */
	private double interpolateY(DoublePoint p0, DoublePoint p1, Strip f) {
		final double dy  =	 (p0.x == p1.x)				//vertical segment
			? (p1.y + p0.y) * 0.5
			: p1.y + (p0.y-p1.y) * (f.start - p1.x) / (p0.x - p1.x);
		return dy;
	}

	/**
	 * Places each strip relative to the one before, so the loop runs upward from 1 and strip 0
	 * keeps its offsets. Left edges are aligned and each strip goes gap below the previous one,
	 * plus room for pending lanes when not alternating.
	 */
	private void positionStrips(Strip[] strips) {
		for (int i = 1; i < strips.length; ++i) {
			Strip pre = strips[i - 1];
			Strip cur = strips[i];
			cur.index = i;
			// A strip with negative width holds nothing and keeps its offsets.
			if (!(cur.bounds.width < 0)) {
				double dx = pre.bounds.x + pre.dx - cur.bounds.x;
				double dy;
				if (alternate)
					dy = pre.bounds.getMaxY() + pre.dy - cur.bounds.y + gap;
				else {
					int pending = pre.pending.size();
					// With the previous bottom at 100, dy 0, this top at 0 and 3 pending,
					// unitWidth 5, gap 10: dy = 100 + 15 - 5 + 20 = 130.
					if (pending > 0)
						dy = pre.dy + pre.bounds.getMaxY() - cur.bounds.y + pending * unitWidth - unitWidth + gap * 2.0;
					else
						dy = pre.dy + pre.bounds.getMaxY() - cur.bounds.y + gap;
				}
				cur.dx = dx;
				cur.dy = dy;
			}
		}
		if (!alternate) {
			// make room for the edges passed on by the previous strip
			for (int i = 1; i < strips.length; ++i) {
				Strip pre = strips[i - 1];
				Strip cur = strips[i];
				// The same 3 pending edges shift the next strip right by 15 - 5 + 10 = 20, the
				// room their detours use on its left.
				if (pre.pending.size() > 0)
					cur.dx += pre.pending.size() * unitWidth - unitWidth + gap;
			}
			return;
		}
		for (int i = 1; i < strips.length; ++i) {
			// When alternating, an odd strip makes room for its own pending edges and an even
			// strip for those of the strip before it.
			Strip pre = strips[(i & 1) == 1 ? i : i - 1];
			Strip cur = strips[i];
			if (pre.pending != null && pre.pending.size() > 0)
				cur.dx += pre.pending.size() * unitWidth - unitWidth + gap;
		}
	}

	/**
	 * Gives each crossing filed at a strip's cut a lane number in order of y, then widens this
	 * strip and the next so the y range of the crossings lies inside both.
	 */
	private void computeStripRanges(Strip[] strips) {
		for (int i = 0; i < strips.length; ++i) {
			Strip si = strips[i];
			// order the crossing edges by their distance
			si.events.sortBy(new Comparator() {
				public int compare(Object o1, Object o2) {
					double d = ((EdgeEvent)o1).distance - ((EdgeEvent)o2).distance;
					return d > 0 ? 1 : d < 0 ? -1 : 0;
				}
			});
			int order = 0;
			double maxY = -Double.MAX_VALUE;
			double minY = Double.MAX_VALUE;
			for (Node3 k = si.events.headNode(); k != null; k = k.next()) {
				EdgeEvent ev = (EdgeEvent)k.getValue();
				ev.order = order;
				maxY = Math.max(maxY, ev.distance);
				minY = Math.min(minY, ev.distance);
				order++;
			}
			// Unions with zero-width rectangles at the cuts stretch the bounds out to the cut x
			// and over the crossing y range.
			if (si.events.size() > 0) {
				if (i > 0) {
					Rectangles.union(si.bounds, new Rectangle2D.Double(strips[i - 1].start, minY, 0.0, maxY - minY), si.bounds);
					Rectangles.union(si.bounds, new Rectangle2D.Double(si.start, minY, 0.0, maxY - minY), si.bounds);
				}
				else
					Rectangles.union(si.bounds, new Rectangle2D.Double(si.start, minY, 0.0, maxY - minY), si.bounds);
				if (i < strips.length - 1)
					Rectangles.union(strips[i + 1].bounds, new Rectangle2D.Double(si.start, minY, 0.0, maxY - minY), strips[i + 1].bounds);
			}
   	}
	}

	/**
	 * Appends the detour that carries a segment from strip from to strip to, one cut at a time: it
	 * leaves at the cut, runs out beside the strip, along the gap between strips and back in at
	 * the same cut in the next strip. slot shifts the run by slot*unitWidth so edges crossing one
	 * cut keep separate lanes.
	 */
	private void addConnectorPoints(Strip to, Strip from, Strip[] strips, DoublePoint p0, DoublePoint p1, LinkedNodeList bends, int slot) {
		int d = to.index - from.index;
		if (d == 0) return;
		double order = slot * unitWidth;
		if (d > 0) {	//order p0 -> p1
			for (int i = from.index; i < to.index; ++i) {
				Strip pre = strips[i];
				// od is the width of all lanes at this cut less one: with 3 crossings and
				// unitWidth 5 it is 10, so slot 0 runs 10 further out on the right and below than
				// slot 2, while on the left slot 0 stays closest.
				double od = pre.events.size() * unitWidth - unitWidth;
				double dy = interpolateY(p0, p1, pre);

				final Strip post = strips[i + 1];
				final java.awt.geom.Rectangle2D.Double bounds = pre.bounds;
				if (alternate)
                {
                    // When alternating, points in the odd strip are reflected as in offsetNodes,
                    // and the detour turns on the right when heading into an odd strip and on the
                    // left otherwise, outside both strips.
                    if ((to.index &1) == 1)
                    {
                        bends.add(new DoublePoint(pre.start + pre.dx, dy+pre.dy));
                        final double x = Math.max(pre.bounds.getMaxX() + pre.dx + gap, post.bounds.getMaxX() + post.dx + gap);
                        bends.add(new DoublePoint(x + od -order, dy+pre.dy));
                        final double y = post.dy + post.bounds.y +(post.bounds. y + post.bounds. height - dy);
                        bends.add(new DoublePoint(x + od - order, y));
                        bends.add(new DoublePoint(post.dx +post.bounds.x+(post.bounds.getMaxX() - pre.start), y));
                    }
                    else
                    {
                        final double y = bounds.y + pre.dy + (bounds.y + bounds.height - dy);
                        bends.add(new DoublePoint(pre.bounds.x + pre.dx + (bounds.getMaxX() - pre.start), y));
                        final double x = Math.min(pre.bounds.x + pre.dx - gap, post.bounds.x + post.dx - gap);
                        bends.add(new DoublePoint(x - order, y));
                        final double y2 = dy + post.dy;
                        bends.add(new DoublePoint(x - order, y2));
                        bends.add(new DoublePoint(pre.start + post.dx, y2));
                    }
                }
                else
                {
                    // Out at the cut, right past pre, down below pre, left past post's left edge,
                    // up to the crossing y in post and back to the cut.
                    bends.add(new DoublePoint(pre.start + pre.dx, dy+pre.dy));
                    final double x = bounds.getMaxX() + pre.dx + gap;
                    bends.add(new DoublePoint(x + od - order, dy+pre.dy));
                    final double y = pre.dy + bounds.getMaxY() + gap + od - order;
                    bends.add(new DoublePoint(x + od - order, y));
                    bends.add(new DoublePoint(post.bounds.x + post.dx - gap - order, y));
                    bends.add(new DoublePoint(post.bounds.x + post.dx - gap - order, dy + post.dy));
                    bends.add(new DoublePoint(pre.start + post.dx, dy + post.dy));
                }
			}
			return;
		}


		// A backward crossing takes the same kind of detour from the other side, leaving the later
		// strip on its left and entering the earlier one from the right.
		for (int i = from.index; i > to.index; --i) {
			Strip cur = strips[i];
			Strip pre = strips[i - 1];
			double od = pre.events.size() * unitWidth - unitWidth;
			// The swapped arguments give the same y, since both points define one line.
			double dy = interpolateY(p1, p0, pre);

			if (alternate)
            {
                Rectangle2D.Double bounds = pre.bounds;
			   if ((to.index &1) == 1)
                {
			    final double y = bounds.y + pre.dy + (bounds.y + bounds.height - dy);
			    bends.add(new DoublePoint(pre.start + cur.dx, dy+cur.dy));
                final double x = Math.min(pre.bounds.x + pre.dx, cur.bounds.x + cur.dx);
                bends.add(new DoublePoint(x - gap - order, dy+cur.dy));
                bends.add(new DoublePoint(x -gap- order, y));
                bends.add(new DoublePoint(pre.dx +pre.bounds.x+(pre.bounds.getMaxX() - pre.start), y));
                }
               else
               {
                final double y0 = dy + pre.dy;
                final double y = cur.dy + cur.bounds.y +(cur.bounds.y + cur.bounds.height - dy);
                final double x = Math.max(cur.bounds.getMaxX() + cur.dx, pre.bounds.getMaxX() + pre.dx);
                bends.add(new DoublePoint(cur.dx + cur.start +cur.bounds.getMaxX() - cur.start, y));
                bends.add(new DoublePoint(x + gap + od - order, y));
                bends.add(new DoublePoint(x + gap +od - order, y0));
                bends.add(new DoublePoint(pre.start + pre.dx, y0));
               }
            }
			else
			{
			    bends.add(new DoublePoint(pre.start + cur.dx, dy+cur.dy));
			    bends.add(new DoublePoint(cur.bounds.x + cur.dx - gap - order, dy + cur.dy));

			    final double y = pre.dy + pre.bounds.getMaxY()+gap+od - order;
			    bends.add(new DoublePoint(cur.bounds.x + cur.dx - gap - order, y));
			    bends.add(new DoublePoint(pre.bounds.getMaxX() + pre.dx + gap + od -order, y));
			    bends.add(new DoublePoint(pre.bounds.getMaxX() + pre.dx + gap +od -order, dy + pre.dy));
			    bends.add(new DoublePoint(pre.start + pre.dx, dy + pre.dy));
			}
		}
	}

	/**
	 * Sweep item ordered by x, with subclasses breaking ties; strip is the strip current when the
	 * event was processed, or one assigned later.
	 */
	private static abstract class Event implements Comparable {

		double position; 
		
		Strip strip;

		protected Event(double d) {
			position = d;
		}

		public int compareTo(Object o) {
			Event other = (Event)o;
			double d = position - other.position;
			return d > 0 ? 1 : d < 0 ? -1: 0;
		}
		/**
		 * Rightmost x the item covers; buildStrips only cuts beyond the largest extent seen.
		 */
		public abstract double getExtent();
		public abstract void processEvent(LinkedNodeList candidates, LinkedNodeList active, Strip strip, EdgeEvent[][] blocks, Strip[] strips);
	}


	/**
	 * Left or right side of a node; the second of the two to be processed puts the node into the
	 * current strip.
	 */
	private static class NodeEvent extends Event {
		final Node2 node;
		final int kind;

		static final int NODE_START = 0;
		static final int NODE_END = 1;

		public NodeEvent(Node2 _node, double _pos, int _type) {
			super(_pos);
			this.node = _node;
			this.kind = _type;
		}

		public int compareTo(Object o) {
			int d = super.compareTo(o);
			if (d == 0) {
				if (o instanceof NodeEvent) {
					NodeEvent other = (NodeEvent)o;
					// At equal x, a higher node index sorts first, then for the same node the end
					// before the start.
					return (d = other.node.index() - node.index()) == 0 ? other.kind - kind : d;
				}
				if (o instanceof BlockEvent) {
					return ((BlockEvent)o).begin == (kind == NODE_START)  ? -1 : 1;
				}
				return 1;
			}
			return d;
		}

		public double getExtent() {
			// A start reaches to the node's right side, so no cut falls inside the node.
			return kind == NODE_START ? ((LayoutGraph2)node.getGraph()).getLayout((Object)node).getWidth() + position : position;
		}

		public String toString() {
			return "NodeEvent{" +
					"node=" + node +
					", type=" + kind +
					", x=" + position +
					'}';
		}

		public void processEvent(LinkedNodeList candidates, LinkedNodeList active, Strip strip, EdgeEvent[][] blocks, Strip[] strips) {
			final Strip s = strip;
			strips[node.index()] = strip;
			this.strip = strip;

			// The first call for a node leaves it in candidates; the second finds it, removes it
			// and adds the node and its rectangle to the strip current then.
			for (Node3 k = candidates.headNode(); k != null; k = k.next()) {
				final Node2 n = (Node2)k.getValue();
				if (n == node) {
					candidates.unlink(k);
					s.nodes.add(n);
					this.strip = strip;
					NodeRect rv = ((LayoutGraph2)n.getGraph()).getNodeLayout(n);
					Rectangles.union(s.bounds, new Rectangle2D.Double(rv.getX(), rv.getY(),rv.getWidth(),rv.getHeight()), s.bounds);
					return;
				}
			}
			candidates.add(node);
		}
	}

	/**
	 * A source point, bend or target point of an edge; index names the segment it starts or ends.
	 * distance and order are set by computeEdgeDistances and computeStripRanges for events
	 * crossing a cut.
	 */
	private static class EdgeEvent extends Event {
		private final Edge2 edge;
		private final DoublePoint point;
		private int index;
		private final int kind;
		int order;

		double distance;

		static final int BLOCK_START = 0;
		static final int BLOCK_BEND = 1;
		static final int BLOCK_END = 2;

		public EdgeEvent(Edge2 _edge, DoublePoint point, int index, int kind) {
			super(point.x);
			this.edge = _edge;
			this.point = point;
			this.index = index;
			this.kind = kind;
		}

		public int compareTo(Object o) {
			int d = super.compareTo(o);
			if (d == 0) {
				if (o instanceof EdgeEvent) {
					EdgeEvent other = (EdgeEvent)o;
					// Ties: higher edge index first, then higher segment index, then higher kind.
					return (d = other.edge.index() - edge.index()) == 0 ?
						(d = other.index - index) == 0 ? other.kind - kind : d : d;
				}
				else if (o instanceof BlockEvent) {
					return ((BlockEvent)o).begin ? -1 : 1;
				}
				else return -1;
			}
			return d;
		}

		public double getExtent() {
			if (kind == BLOCK_BEND) {
				return position;
			}
			else if (kind == BLOCK_START) {
				final Node2 n =edge.source();
				NodeRect rv = ((LayoutGraph2)n.getGraph()).getLayout((Object)n);
				// An endpoint reaches at least to the right side of its node, keeping cuts out
				// between the node and the point.
				return Math.max(position, rv.getX() + rv.getWidth());
			}
			else if (kind == BLOCK_END) {
				final Node2 n = edge.target();
				NodeRect rv = ((LayoutGraph2)n.getGraph()).getLayout((Object)n);
				return Math.max(position, rv.getX() + rv.getWidth());
			}
			else return position;
		}

	    /**
	     * Tracks open segments in active: a segment is opened by whichever end the sweep meets
	     * first and closed, and filed in the strip's blocks, when its other end turns up.
	     */
	    public void processEvent(LinkedNodeList candidates, LinkedNodeList active, Strip s, EdgeEvent[][] blocks, Strip[] strips) {
		    strip = s;

			{
                Rectangle2D.Double bounds = strip.bounds;
				// Each point widens the strip by a 1x1 square so edge points lie inside its
				// bounds.
				Rectangles.union(bounds, new Rectangle2D.Double(point.x, point.y,1,1), bounds);
			}

			if (kind == BLOCK_START || kind == BLOCK_END)
			{
				for (Node3 k = active.headNode(); k != null; k = k.next()) {
					final EdgeEvent knownBlock = ((EdgeEvent)k.getValue());
					if (knownBlock.edge != edge) continue;

					if (knownBlock.index == index) {
						active.unlink(k);
						s.blocks.add(this);
						return;
					}
				}
				active.add(this);
				return;
			}
			if (kind != BLOCK_BEND)
				return;

			// This is the bend's own slot in the edge's array, so its strip is set there directly.
			blocks[edge.index()][index + 1].strip = s;

			Node3 r = active.headNode();
			boolean hidden =false;
			boolean nextHidden = false;
			while (r!= null)
			{
				EdgeEvent knownBlock = (EdgeEvent)r.getValue();
				if (knownBlock.edge != edge) {
					r = r.next();
					continue;
				}
				if (knownBlock.index == index)
				{
					active.unlink(r);
					s.blocks.add(this);
					hidden = true;
					if (nextHidden) break;
				}
				// A bend ends segment index and starts segment index + 1; either may already be
				// open from its other end, as when the next segment runs leftward.
				if (knownBlock.index == index + 1)
				{
					active.unlink(r);
					s.blocks.add(knownBlock);
					nextHidden = true;
					if (hidden) break;
				}
				r = r.next();
			}

			if (!hidden)
			  active.add(this);
			// The following segment is opened by a new start event at this point, since the bend
			// stands for the segment it ends.
			if (!nextHidden)
			  active.add(new EdgeEvent(edge, point, index+1, BLOCK_START));
		}

		public String toString() {
			return "EdgeEvent{" +
					"edge=" + edge +
					", point=" + point +
					", index=" + index +
					", type=" + kind +
					", x=" + position +
					'}';
		}
	}

	/**
	 * Marks the start or end of a run of overlapping nodes; extent is the run's right end once
	 * closed. Processing it changes nothing, but its extent lets buildStrips treat the run as one
	 * piece.
	 */
	private static class BlockEvent extends Event {
		boolean begin;
		double extent;

		protected BlockEvent(double position, boolean start) {
			super(position);
			begin = start;
			extent = position;
		}

		public double getExtent() { return extent; }

		public int compareTo(Object o) {
			int d = super.compareTo(o);
			if (d == 0) {
				if (o instanceof BlockEvent) {
					// At equal x a begin marker sorts before other events and an end marker after
					// them.
					return ((BlockEvent)o).begin == begin ? 0 : begin ? -1 : 1;
				}
				return begin ? -1 : 1;
			}
			return d;
		}

		public String toString() {
			return "BlockEvent{" +
					"x = " + position +
					", begin=" + begin +
					", extent=" + extent +
					'}';
		}

		public void processEvent(LinkedNodeList candidates, LinkedNodeList active, Strip strip, EdgeEvent[][] blocks, Strip[] strips) {

		}

	}

	/**
	 * One row of the result; its contents stay in core layout coordinates and dx, dy move them
	 * into place. start is the x of the cut that closes it, and pending lists the segments open at
	 * that cut, which continue into the next strip.
	 */
	private static final class Strip {
		final LinkedNodeList nodes = new LinkedNodeList();
		final LinkedNodeList blocks = new LinkedNodeList();
		/**
		 * Crossings of the closing cut, in lane order after computeStripRanges.
		 */
		final LinkedNodeList events = new LinkedNodeList();
		double start;
		/**
		 * Negative size marks a strip without content; positionStrips and buildStrips test for it.
		 */
		final java.awt.geom.Rectangle2D.Double bounds = new java.awt.geom.Rectangle2D.Double(0, 0, -1, -1);
		double dx, dy;
  	 int index;
  LinkedNodeList pending;


		public Strip(double _pos) {
			start = _pos;
		}

	}

    public static int count;

}
