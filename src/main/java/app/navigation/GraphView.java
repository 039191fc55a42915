package app.navigation;

import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.BendIterator;
import api.LinkedNodeList;
import api.Graph2;
import app.api.GraphEvent;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import app.util.BaseGraphCopier;
import app.layout.EdgeLabelLayout;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph2;
import app.layout.NodeLabelLayout;
import app.layout.NodeRect;
import app.navigation.layout.Layouter;
import java.awt.Rectangle;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Graph whose nodes and edges carry realizers.
 */
public class GraphView extends LayoutGraph2 
{
    private EdgeRealizer2 edgeRealizer;
    private AbstractNodeRealizer nodeRealizer;
    
    private LinkedNodeList views;
    private LinkedNodeList viewListeners;
    
    private URL url; 
    private Layouter layouter;
    private Pane activeView;
    private SelectionListener selectionListener;
    private ArrayList graphListenerList;
    private ArrayList modelListeners;
    static public boolean debugFlag = false;

    public interface SelectionListener
    {
    	void onEdgesSelected( GraphView graphView, EdgeCursor2 edges);
    	void onNodesSelected( GraphView graphView, NodeCursor2 nodes);
    }
    /**
     * Returns the factory for this graph type.
     */
    protected BaseGraphCopier.CopyFactory createFactory()
    {
        return new GraphViewCopier.ViewCopyFactory();
    }

    public GraphView()
    {
        initialize(new DefaultNodeRealizer(), new PolyLineEdgeRealizer());
    }
    
    public GraphView(GraphView g)
    {
    	this(g, g.nodes() );
    }

    public GraphView(GraphView source, BendIterator nodes)
    {
        super(source, nodes);
        // The default realizers are copied, not shared, so changing them on one graph does not
        // change the other.
        initialize(source.nodeRealizer.createCopy(),
                   source.edgeRealizer.createCopy());
    }

    private void initialize(AbstractNodeRealizer nr, EdgeRealizer2 er)
    {
        nodeRealizer = nr;
        edgeRealizer = er;
        views = new LinkedNodeList();
        viewListeners = new LinkedNodeList();
        graphListenerList = new ArrayList();
        modelListeners = new ArrayList();
    }

    /**
     * Returns a copy of the graph.
     */
    public Graph2 copy()
    {
        return new GraphView(this);
    }

    public Graph2 newInstance()
    {
        return new GraphView();
    }

    /**
     * Changes the end points of an existing edge and notifies its realizer.
     */
    public void changeEdge(Edge2 edge, Node2 node1, Edge2 ref1,
            int dir1, Node2 node2, Edge2 ref2, int dir2)
    {
        super.changeEdge(edge, node1, ref1, dir1, node2, ref2, dir2);
        
        EdgeRealizer2 er = getEdgeRealizerOf(edge);
        if (er == null)
            return;
        er.edgeChanged();
    }

    /**
     * Changes the source and target of an existing edge and notifies its realizer.
     */
    public void changeEdgeEnds(Edge2 edge, Node2 node1, Node2 node2)
    {
        super.changeEdgeEnds(edge, node1, node2);
        
        EdgeRealizer2 er = getEdgeRealizerOf(edge);
        if (er == null)
            return;
        er.edgeChanged();
    }
    
    public void setLayouter( Layouter l)
    {
    	layouter = l;
    }
    
    public Layouter getLayouter()
    {
    	return layouter;
    }

    /**
     * Creates an edge between two existing nodes using a copy of the default edge realizer.
     * @param node1 first node (i.e., source)
     * @param node2 second node (i.e., target)
     * @return the newly created Edge
     */
    public Edge2 createEdge(Node2 node1, Node2 node2)
    {
        return createEdgeWithRealizer(node1, node2, edgeRealizer.createCopy());
    }

    /**
     * Creates an edge between two existing nodes.
     * @param node1 the source node
     * @param node2 the target node to connect to
     * @param er the realizer for the newly created edge
     * @return the newly created Edge
     */
    public Edge2 createEdgeWithRealizer(Node2 node1, Node2 node2, EdgeRealizer2 er)
    {
        return insertEdgeWithRealizer(node1, null, node2, null, 0, 0, er);
    }
    /**
     * Creates an edge between two existing nodes using a copy of the default edge realizer.
     * @param node1 first node (i.e., source)
     * @param ref1 reference edge at the source node
     * @param node2 second node (i.e., target)
     * @param ref2 reference edge at the target node
     * @param dir1 position relative to the source reference edge
     * @param dir2 position relative to the target reference edge
     * @return the newly created Edge
     */
    public Edge2 insertEdge(Node2 node1,
            Edge2 ref1, Node2 node2,
            Edge2 ref2, int dir1, int dir2)
    {
        return insertEdgeWithRealizer(node1, ref1, node2, ref2, dir1, dir2, edgeRealizer.createCopy());
    }
    /**
     * Creates an edge between two existing nodes with the given realizer.
     * @return the newly created Edge
     */
    public Edge2 insertEdgeWithRealizer(Node2 node1, Edge2 ref1, Node2 node2,
            Edge2 ref2, int dir1, int dir2, EdgeRealizer2 er)
    {
        // Event code 1 marks an edge creation; listeners only get it when some are registered,
        // which avoids building the event otherwise.
        EdgeImpl e = new EdgeImpl(this, node1, ref1, node2, ref2,
                dir1, dir2, er);

        if (hasListeners()) 
        {
            // issue event for newly created edge
            fireGraphEvent(new GraphEvent(this, (byte) 1, e));
        }

        return e;
    }

    /**
     * Creates a node adding a copy of the default node realizer.
     * @return the newly created Node
     */
    public Node2 createNode()
    {
        return createNodeWithRealizer(nodeRealizer.createCopy());
    }

    /**
     * Creates a node adding the default associated realizer at given location.
     */
    public Node2 createNodeAt(double x, double y)
    {
        AbstractNodeRealizer nr = nodeRealizer.createCopy();
        nr.setCenter(x, y);
        return createNodeWithRealizer(nr);
    }

    /**
     * Creates a labeled node adding the default associated realizer at given location.
     */
    public Node2 createLabeledNodeAt(double x, double y, String txt)
    {
        AbstractNodeRealizer nr = nodeRealizer.createCopy();
        nr.setCenter(x, y);
        nr.setLabelText(txt);
        return createNodeWithRealizer(nr);
    }

    public Node2 createSizedLabeledNode(double x, double y, double w, double h, String txt)
    {
        AbstractNodeRealizer nr = nodeRealizer.createCopy();
        // The size is set before the center, because setting the center fixes the position from
        // the current size; the reverse order would leave the node off-center.
        nr.setSize(w, h);
        nr.setCenter(x, y);
        nr.setLabelText(txt);
        return createNodeWithRealizer(nr);
    }

    /**
     * Creates a node adding the associated realizer.
     * @param realizer the realizer for the new Node
     * @return the newly created Node
     */
    public Node2 createNodeWithRealizer(AbstractNodeRealizer realizer)
    {
        // Event code 0 marks a node creation, sent only when listeners are registered.
        NodeImpl n = new NodeImpl(this, realizer);

        if (hasListeners()) 
        {
            // issue event for newly created node
            fireGraphEvent(new GraphEvent(this, (byte) 0, n));
        }
        return n;
    }

    /**
     * Gets the bounding box enclosing all elements of the graph.
     */
    public Rectangle getBounds()
    {
        // Starts with a negative width and height so that the first union adopts the first
        // element's box, with no zero-size origin pulled in; an empty graph returns this empty
        // (0,0,-1,-1) rectangle.
        Rectangle bounds = new Rectangle(0,0,-1,-1); 

        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            nr.calcUnionRect(bounds);
        }

        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            er.calcUnionRect(bounds);
        }
        return bounds;
    }

    /**
     * Gets the bounding box enclosing all elements of a given type of the graph.
     */
    public Rectangle getBoundsOfType(byte type)
    {
        // Starts empty so that only matching elements widen the result; if nothing matches, the
        // rectangle stays at width and height -1.
        Rectangle bounds = new Rectangle(0,0,-1,-1); 

        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            // Node realizers filter by type themselves, while edges are filtered here by comparing
            // getType before the union.
            nr.calcUnionRectOfType(bounds, type);
        }

        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            if (er.getType() == type)
                er.calcUnionRect(bounds);
        }
        return bounds;
    }
    /**
     * Sets the type for all node and edge realizers.
     */
    public void setTypeFlag( byte type)
    {
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            nr.setType( type);
        }

        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            er.setType( type);
        }
    }
    /**
     * Moves all nodes and bends in such a way that the enclosing bounding box is moved to (x,y).
     * Returns the bounding box at its new location.
     */
    public Rectangle moveTo(double xpos, double ypos)
    {
        Rectangle bounds = getBounds();
        // The offset is the distance from the current top-left corner to the target. For example,
        // bounds at (40,10) moved to (0,0) give dx=-40 and dy=-10.
        double dx = xpos - bounds.getX();
        double dy = ypos - bounds.getY();

        // Nodes and bends are shifted by the same offset so that edge routes keep their shape
        // relative to their end nodes.
        moveNodes(nodes(), dx, dy);
        moveBends(getBendCursor(), dx, dy);

        // The returned rectangle is set to the target in integer coordinates; fractional xpos or
        // ypos are truncated here even though the elements moved by the exact double offset.
        bounds.setLocation((int)xpos, (int)ypos);

        return bounds;
    }

    /**
     * Returns a cursor over all bends of the graph.
     */
    public BendCursor getBendCursor() 
    {
        return new GraphBendCursor(this);
    }

    public void setNodeRealizer(AbstractNodeRealizer nr)
    {
        nodeRealizer = nr;
    }
    
    public void setEdgeRealizer(EdgeRealizer2 er)
    {
        edgeRealizer = er;
    }
    
    public AbstractNodeRealizer getNodeRealizer()
    {
        return nodeRealizer;
    }
    
    public EdgeRealizer2 getEdgeRealizer()
    {
        return edgeRealizer;
    }
    
    public AbstractNodeRealizer getNodeRealizerOf(Node2 node)
    {
        // Every node of this graph is expected to be a NodeImpl; any other Node2 causes a
        // ClassCastException.
        return ((NodeImpl) node).realizer;
    }
    
    public EdgeRealizer2 getEdgeRealizerOf(Edge2 edge)
    {
        // Every edge of this graph is expected to be an EdgeImpl; any other Edge2 causes a
        // ClassCastException.
        return ((EdgeImpl) edge).realizer;
    }

    public void setNodeRealizerOf(Node2 node, AbstractNodeRealizer nr)
    {
        // The old realizer is captured before the swap so that model listeners receive both old
        // and new values.
        AbstractNodeRealizer oldValue = ((NodeImpl)node).realizer;
        // The new realizer is bound to the node before it is installed, so it already knows its
        // owner when listeners see it.
        nr.setNode( node);
        ((NodeImpl)node).realizer = nr;

        fireModelEvent(node, "realizer", oldValue, nr);
    }

    public void setEdgeRealizerOf(Edge2 edge, EdgeRealizer2 er)
    {
        // The old realizer is captured before the swap so that model listeners receive both old
        // and new values.
        EdgeRealizer2 oldValue = ((EdgeImpl)edge).realizer;
        // The new realizer is bound to the edge before it is installed, so it already knows its
        // owner when listeners see it.
        er.setEdge( edge);
        ((EdgeImpl)edge).realizer = er;

        fireModelEvent( edge, "realizer", oldValue, er);
    }

    public NodeRect getNodeLayout(Node2 node)
    {
        return  getNodeRealizerOf(node);
    }
    
    public EdgeLayout getEdgeLayout(Edge2 edge)
    {
        return getEdgeRealizerOf(edge);
    }

    public NodeLabelLayout[] getNodeLabelLayouts(Node2 node)
    {
        AbstractNodeRealizer nr = getNodeRealizerOf(node);
        NodeLabelLayout[] ret = new NodeLabelLayout[nr.labelCount()];
        for(int i = 0; i< ret.length; i++) 
        {
            ret[i] = nr.getLabel(i);
        }
        return ret;
    }

    public EdgeLabelLayout[] getEdgeLabelLayouts(Edge2 edge)
    {
        EdgeRealizer2 er = getEdgeRealizerOf(edge);
        EdgeLabelLayout[] ret = new EdgeLabelLayout[er.labelCount()];
        for (int i = 0; i < ret.length; i++) 
        {
            ret[i] = er.getLabel(i);
        }
        return ret;
    }

    public Node2 getNodeOfLabel(NodeLabelLayout nc)
    {
        return ((NodeLabel2)nc).getNode();
    }

    public Edge2 getEdgeOfLabel(EdgeLabelLayout ne)
    {
        return ((EdgeLabel)ne).getEdge();
    }

    /**
     * Returns true if no node, edge, bend or label is selected.
     */
    public boolean isSelectionEmpty()
    {
    	for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            if (nr.isSelected())
            {
                    return false;
            }
            int nlc = nr.labelCount();
            for(int j = 0; j < nlc; j++) 
            {
                NodeLabel2 nlr = nr.getLabel(j);
                if (nlc > 0 && nlr.isSelected())
                {
                	return false;
                }
            }
        }
    	for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            if (er.isSelected())
            {
            	return false;
            }
            int bendCount = er.bendCount();
            if(bendCount > 0)
            {
                for (BendCursor bc = er.bends(); bc.ok(); bc.next()) 
                {
                    Bend bend = bc.bend();
                    if (bend.isSelected())
                    {
                    	return false;
                    }
                }
            }

            int elc = er.labelCount();
            if (elc > 0)
            {
	            for (int j = 0; j < er.labelCount(); j++) 
	            {
	                EdgeLabel elr = er.getLabel(j);
	                if (elr.isSelected())
	                {
	                	return false;
	                }
	            }
            }
        }

        // Every bend is also checked through the graph-wide bend cursor, after the per-edge bend
        // checks.
        for (BendCursor c = getBendCursor();c.ok(); c.next()) 
        {
            Bend bend = c.bend();
            if (bend.isSelected())
            {
            	return false;
            }
        }
        return true;
    }

    /**
     * Returns true if exactly one node or bend is selected.
     */
    public boolean isSingleSelection()
    {
    	// True only when the node and bend selection counts sum to exactly one; selected edges and
    	// labels are not counted.
    	return (getSelectedNodes().size() + getSelectedBends().size() == 1);
    }

    public NodeCursor2 getSelectedNodes()
    {
        NodeList2 res = new NodeList2();
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            if (getNodeRealizerOf(nc.node()).isSelected())
            {
                res.addLast(nc.node());
            }
        }
        return res.nodes();
    }

    public EdgeCursor2 getSelectedEdges()
    {
        EdgeList2 res = new EdgeList2();
        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            if (getEdgeRealizerOf(ec.edge()).isSelected())
            {
                res.addLast(ec.edge());
            }
        }
        return res.edges();
    }

    /**
     * Gets the selected edge and node labels.
     */
    public BendIterator getSelectedLabels()
    {
        LinkedNodeList labels = new LinkedNodeList();

        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            int elc = er.labelCount();                
            if (elc > 0)
            {
	            for (int j = 0; j < er.labelCount(); j++) 
	            {
	                EdgeLabel elr = er.getLabel(j);
	                if (elr.isSelected())
	                {
	                    labels.add(elr);
	                }
	            }
	        }
        }

        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            int nlc = nr.labelCount();                
            for(int j = 0; j < nlc; j++) 
            {
                NodeLabel2 nlr = nr.getLabel(j);
                if (nlc > 0 && nlr.isSelected())
                {
                    labels.add(nlr);
                }
            }
        }
        return labels.cursor();
    }

    /**
     * Gets the selected bends.
     */
    public BendCursor getSelectedBends()
    {
        BendListCore bends = new BendListCore();

        for (BendCursor c = getBendCursor(); c.ok(); c.next()) 
        {
            Bend bend = c.bend();
            if (bend.isSelected())
            {
                bends.addLast(bend);
            }
        }

        return bends.bends();
    }

    /**
     * Deselects all nodes, edges, bends and labels.
     */
    public void clearSelection()
    {
        // Pre and post events enclose the whole batch so that listeners see one change, not one
        // per element.
        firePreEvent();
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            nr.setSelected(false);
            for(int j = 0; j < nr.labelCount(); j++) 
            {
                nr.getLabel(j).setSelected(false);
            }
        }

        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            er.setSelected(false);
            for(int j = 0; j < er.labelCount(); j++) 
            {
                er.getLabel(j).setSelected(false);
            }
            for (BendCursor bc = er.bends(); bc.ok(); bc.next()) 
            {
                bc.bend().setSelected(false);
            }
        }
        firePostEvent();
    }

    /**
     * Deselects all nodes.
     */
    public void clearNodeSelection()
    {
        firePreEvent();
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            getNodeRealizerOf(nc.node()).setSelected(false);
        }
        firePostEvent();
    }

    /**
     * Deselects all edges.
     */
    public void clearEdgeSelection()
    {
        firePreEvent();
        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            er.setSelected(false);
        }
        firePostEvent();
    }

    /**
     * Deselects all bends.
     */
    public void clearBendSelection()
    {
        firePreEvent();
        for (BendCursor c = getBendCursor(); c.ok(); c.next()) 
        {
            c.bend().setSelected(false);
        }
        firePostEvent();
    }
    /**
     * Deselects all node and edge labels.
     */
    public void clearLabelSelection()
    {
        firePreEvent();
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            for(int j = 0; j < nr.labelCount(); j++) 
            {
                nr.getLabel(j).setSelected(false);
            }
        }
        for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
        {
            EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
            for(int j = 0; j < er.labelCount(); j++) 
            {
                er.getLabel(j).setSelected(false);
            }
        }
        firePostEvent();
    }
    
    /**
     * Moves the nodes of the cursor by (x,y).
     */
    public void moveNodes(NodeCursor2 nc, double x, double y)
    {
        // The cursor is reset to the first element, so a cursor that was already partly used still
        // moves every node.
        for (nc.toFirst();nc.ok(); nc.next()) 
        {
            AbstractNodeRealizer nr = getNodeRealizerOf(nc.node());
            nr.moveBy(x, y);
        }
    }
    /**
     * Moves the bends of the cursor by (x,y).
     */
    public void moveBends(BendCursor bc, double x, double y)
    {
        // The cursor is reset to the first element, so every bend moves, even if the cursor was
        // already partly used.
        for (bc.toFirst();bc.ok(); bc.next()) 
        {
            Bend bend = bc.bend();
            bend.moveBy(x, y);
        }
    }
    /**
     * Removes the selected edges and nodes together with the selected bends and labels.
     */                
    public void removeSelectedElements()
    {    	
        // The pre event is sent only when listeners exist, and the post event in finally is under
        // the same test, so the two stay paired even when a removal throws.
        if (hasListeners())
        {
            firePreEvent();
        }

        try
        {
            for (EdgeCursor2 ec = edges(); ec.ok(); ec.next()) 
            {
                EdgeRealizer2 er = getEdgeRealizerOf(ec.edge());
                boolean bBendSelected = false;                
                boolean bLabelSelected = false;                
                	
                // A first pass only detects selected bends or labels; the selection listener is
                // told about the edge before anything on it is removed.
                for (BendCursor bc = er.bends(); bc.ok(); bc.next()) 
                {
                    if (bc.bend().isSelected()) 
                    {
                        bBendSelected = true;
                        break;
                    }
                }
                for(int j = 0; j < er.labelCount(); j++) 
                {
                    if (er.getLabel(j).isSelected()) 
                    {
                        bLabelSelected = true;
                        break;
                    }
                }
                
                if (bBendSelected || bLabelSelected)
                {
                    fireEdgeSelectionChanged(new EdgeList2(ec.edge()).edges());
                    // The realizer is read again after the listener call, because the listener may
                    // have replaced it.
                    er = getEdgeRealizerOf(ec.edge());
                    for (BendCursor bc = er.bends(); bc.ok(); bc.next()) 
                    {
                        if (bc.bend().isSelected())
                        {
                            er.removeBend(bc.bend());
                        }
                    }
                    // The index is not increased after a removal, since the next label moves down
                    // into slot j; increasing it would skip that label.
                    for (int j = 0; j < er.labelCount(); ) 
                    {
                        EdgeLabel elr = er.getLabel(j);
                        if (elr.isSelected()) 
                        {
                            // the next label moves to index j
                            er.removeLabel( elr);
                        }
                        else
                        {
                            j++;
                        }
                    }
                }

                // Selected bends and labels are removed first, then the edge itself if it is
                // selected, so the bend and label pass runs on a live edge.
                if (er.isSelected())
                {
                    removeEdge(ec.edge());
                }
            }

            // Edges are processed before nodes, so edges removed here are no longer visited when
            // their end nodes go.
            for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
            {
                Node2 node = nc.node();
                AbstractNodeRealizer nr = getNodeRealizerOf(node);
                boolean bLabelSelected = false;
                if (nr.labelCount() > 0) 
                {
                    for (int j = 0; j < nr.labelCount(); j++) 
                    {
                        if (nr.getLabel(j).isSelected()) 
                        {
                            bLabelSelected = true;
                            break;
                        }
                    }
                }

                if (bLabelSelected)
                {
                    fireNodeSelectionChanged(new NodeList2(node).nodes());
                    // The same index handling as for edge labels: j only grows past labels that
                    // are kept.
                    for (int j = 0; j < nr.labelCount(); ) 
                    {
                        NodeLabel2 nlr = nr.getLabel(j);
                        if (nlr.isSelected()) 
                        {
                            // the next label moves to index j
                            nr.removeLabel( nlr);
                        }
                        else
                        {
                            j++;
                        }
                    }
                }
                
                if (nr.isSelected())
                {
                    removeNode(node);
                }
            }
        }
        finally
        {
            if (hasListeners())
            {
                firePostEvent();
            }
        }
    }
    
    /**
     * Selects the nodes and bends inside the given rectangle.
     */
    public void selectInRectangle(Rectangle bounds)
    {
        selectInBox(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    /**
     * Selects the nodes and bends inside the given box.
     */
    public void selectInBox(double x, double y, double w, double h)
    {
        for (NodeCursor2 nc = nodes(); nc.ok(); nc.next()) 
        {
            Node2 n = nc.node();
            AbstractNodeRealizer nr = getNodeRealizerOf(n);
            if (nr.isInBox(x, y, w, h)) 
            {
                SelectionSupport.selectNode(this, n);
            }
        }
        
        for (BendCursor c = getBendCursor(); c.ok(); c.next()) 
        {
            Bend bend = c.bend();
            if (bend.isInBox(x, y, w, h)) 
            {
                bend.setSelected(true);
            }
        }
    }

    public HitInfoDelegate getHitInfo(double x, double y, boolean selectedOnly)
    {
    	// The numbers passed here are handed unchanged to HitInfoDelegate.
    	return new HitInfoDelegate( this, x, y, selectedOnly,
    			0, 1, 2, 3, 4, 5);
    }

    public HitInfoDelegate getHitInfo(double x, double y)
    {
    	// Without the flag, the call defaults to selectedOnly = true.
    	return getHitInfo( x, y, true);
    }

    /**
     * Set a new node label string.
     */
    public void setNodeLabel(Node2 n, String txt)
    {
        AbstractNodeRealizer nr = getNodeRealizerOf(n);
        nr.setLabelText(txt);
    }
    
    /**
     * Get the node label string.
     */
    public String getNodeLabel(Node2 n)
    {
        AbstractNodeRealizer nr = getNodeRealizerOf(n);
        return nr.getLabelText();
    }

    /**
     * Set a new edge label string.
     */
    public void setEdgeLabel(Edge2 e, String txt)
    {
        EdgeRealizer2 er = getEdgeRealizerOf(e);
        er.setLabelText(txt);
    }

    /**
     * Get the edge label string.
     */
    public String getEdgeLabel(Edge2 e)
    {
        EdgeRealizer2 er = getEdgeRealizerOf(e);
        return er.getLabelText();
    }

    public void setEdgeSelected(Edge2 edge, boolean selected)
    {
        getEdgeRealizerOf(edge).setSelected(selected);
    }
    
    public void setItemSelected(GraphLabel item, boolean selected)
    {
        item.setSelected(selected);
    }

    public void setEdgesSelected(EdgeCursor2 edges, boolean selected)
    {
    	// An empty cursor returns at once, so no pre and post event pair is sent for an empty
    	// batch.
    	if (!edges.ok())
    		return;
    	
    	firePreEvent();
    	// The caller's cursor is used up from its current position and is not reset to the first
    	// element.
    	for (; edges.ok(); edges.next())
	        getEdgeRealizerOf( edges.edge()).setSelected( selected);
    	
    	firePostEvent();
    }
    
    public void setNodeSelected(Node2 node, boolean selected)
    {
        getNodeRealizerOf( node).setSelected( selected);
    }
    
    public void setNodesSelected(NodeCursor2 nodes, boolean selected)
    {
    	if (!nodes.ok()) 
    		return;
    	firePreEvent();
    	for (; nodes.ok(); nodes.next())
			getNodeRealizerOf( nodes.node()).setSelected( selected);
    	firePostEvent();
    }
    
    public void setBendsSelected(BendCursor bends, boolean selected)
    {
        if (!bends.ok()) 
        	return;
        
    	firePreEvent();
        for (; bends.ok(); bends.next()) 
        {
            Bend bend = bends.bend();
            bend.setSelected(selected);
        }
        
    	firePostEvent();
    }

    /**
     * Sets the selection state of all bends of an edge.
     */
    public void setEdgeBendsSelected(Edge2 edge, boolean selected)
    {
    	// Each call brackets its own pre and post events, so nested calls from
    	// setEdgesBendsSelected send nested event pairs.
    	setBendsSelected( getEdgeRealizerOf( edge).bends(), selected);
    }
    
    public void setEdgesBendsSelected(EdgeCursor2 edges, boolean selected)
    {
        if (!edges.ok()) 
        	return;
        
    	firePreEvent();
        		
    	for (; edges.ok(); edges.next())
    		setEdgeBendsSelected( edges.edge(), selected);

    	firePostEvent();
    }
    
    /**
     * Sets the selection state of all nodes and of the bends of all edges.
     */
    public void setAllSelected(boolean selected)
    {
    	// The outer pre and post pair encloses the nested pairs from both calls, so listeners can
    	// treat the whole change as one batch.
    	firePreEvent();
    	setNodesSelected(nodes(), selected);
    	// Only bends are selected or deselected here; the edges' own selection state is unchanged.
    	setEdgesBendsSelected(edges(), selected);
    	firePostEvent();
    }
    
    public boolean isEdgeSelected(Edge2 edge)
    {
        return getEdgeRealizerOf(edge).isSelected();
    }
    
    public boolean isSelectedItem(GraphLabel item)
    {
        return item.isSelected();
    }

    public boolean isNodeSelected(Node2 node)
    {
        return getNodeRealizerOf(node).isSelected();
    }

    public double getNodeX(Node2 node)
    {
        return getNodeRealizerOf(node).getCenterX();
    }

    public double getNodeY(Node2 node)
    {
        return getNodeRealizerOf(node).getCenterY();
    }

    public double getNodeWidth(Node2 node)
    {
        return getNodeRealizerOf(node).getWidth();
    }

    public double getNodeHeight(Node2 node)
    {
        return getNodeRealizerOf(node).getHeight();
    }

    public double getNodeMinX(Node2 node)
    {
        return getNodeRealizerOf(node).getX();
    }

    public double getNodeMinY(Node2 node)
    {
        return getNodeRealizerOf(node).getY();
    }
    public void setNodeCenter(Node2 node, double x, double y)
    {
        getNodeRealizerOf(node).setCenter(x, y);
    }
    public void setNodeSize(Node2 node, double width, double height)
    {
        getNodeRealizerOf(node).setSize(width, height);
    }
    public void setNodeLocation(Node2 node, double x, double y)
    {
        getNodeRealizerOf(node).setLocation(x, y);
    }
    public void setURL(URL url) 
    {
        // The old value is read through the getter before overwriting, so listeners get a correct
        // old/new pair.
        final URL oldValue = getURL();
        this.url = url;
        fireModelEvent(this, "URL", oldValue, url);
    }

    public URL getURL() 
    {
        return url;
    }
    /**
     * Adds a view listener.
     */
    public void addViewListener(ViewListener csl)
    {
        viewListeners.addLast(csl);
    }
    /**
     * Gets a cursor over the view listeners.
     */
    public BendIterator getViewListeners()
    {
        return viewListeners.cursor();
    }
    /**
     * Removes a view listener.
     */
    public void removeViewListener(ViewListener csl)
    {
        viewListeners.remove(csl);
    }
    /**
     * Gets a cursor over the registered views.
     */
    public BendIterator getViews()
    {
        return views.cursor();
    }
    /**
     * Gets the current view: the explicitly set one, else the first registered view, else null.
     */
    public Pane getCurrentView()
    {
        // An explicitly set view takes priority; otherwise the first registered view is used, and
        // with no views the result is null.
        if (activeView != null)
        { 
        	return activeView;
        }
        return views.size() > 0 ?
                		(Pane) views.first() : null;
    }

    public void setCurrentView( Pane n) 
    {
        activeView = n;
    }

    public void addView(Pane csl)
    {
        views.addLast(csl);
    }

    public void removeView(Pane csl)
    {
        // The active view is cleared before removal, so getCurrentView never returns a view that
        // is no longer registered. If the view came from the first-view fallback, setting null
        // changes nothing.
        if (getCurrentView() == csl) 
        {
            setCurrentView(null);
        }
        views.remove(csl);
    }
    
    /**
     * Updates all registered views.
     */
    public void updateViews()
    {
        for(BendIterator csl = views.cursor();csl.ok();csl.next()) 
        {
        	((Pane)csl.current()).updateView();
        }
    }

    /**
     * Repaints the given area in all registered views.
     */
    public void repaintViews( double minX, double minY, double maxX, double maxY)
    {
        for(BendIterator csl=views.cursor();csl.ok();csl.next())
            ((Pane)csl.current()).repaintArea(minX, minY, maxX, maxY);
    }
    
    /**
     * Refreshes the current view if it is a canvas view.
     */
    public void refreshCurrentView()
    {
        Pane r = getCurrentView();
        // The instanceof test guards the cast; non-canvas views are left alone.
        if (r instanceof CanvasView)
        	((CanvasView) getCurrentView()).refresh();
    }
    
    public void setSelectionListener( SelectionListener sl)
    {
    	selectionListener = sl;
    }
    
    public SelectionListener getSelectionListener()
    {
    	return selectionListener;
    }

    /**
     * Notifies the selection listener about all nodes and edges.
     */
    public void refreshAll()
    {
        // All nodes and edges are reported as changed inside one pre and post event pair.
        firePreEvent();
        fireNodeSelectionChanged(nodes());
        fireEdgeSelectionChanged( edges());
        firePostEvent();
    }
    /**
     * Issues a selection changed event for the edges.
     * You have to call that method yourself, if you change the selection of
     * an edges.
     */
    public void fireEdgeSelectionChanged( EdgeCursor2 edges)
    {
        // With no selection listener set, the call does nothing.
        if (selectionListener == null) return;
        selectionListener.onEdgesSelected( this, edges);
    }

    /**
     * Issues a selection changed event for the nodes.
     * You have to call that method yourself, if you change the selection of
     * a node.
     */
    public void fireNodeSelectionChanged(NodeCursor2 nodes)
    {
        if (selectionListener == null) return;
        selectionListener.onNodesSelected( this, nodes);
    }
    
    /**
     * Adds a selection event listener.
     *
     * @param listener the listener to add
     */
    public void addGraphListener(Graph2DSelectionListener listener)
    {
        graphListenerList.add(listener);
    }


    /**
     * Removes a selection event listener.
     *
     * @param listener the listener to remove
     */
    public void removeGraphListener(Graph2DSelectionListener listener)
    {
        graphListenerList.remove(listener);
    }
    
    
    /**
    * Returns an iterator to the registered selection event listeners.
    */
   public Iterator getGraphListenerIterator() 
   {
       return graphListenerList.iterator();
   }
   
    /**
     * Notifies all registered selection event listeners that the selection has changed.
     */
    public  void fireSelectionEvent(Object source)
    {
        Graph2DSelectionEventImpl e = new Graph2DSelectionEventImpl( this, source);
        // Listeners are read by index from the live list, so one added during notification is also
        // called in the same pass.
        for (int i=0; i < graphListenerList.size(); i++) 
        {
            ((Graph2DSelectionListener)graphListenerList.get(i)).onGraph2DSelectionEvent( e);
        }
    }
    
    /**
     * Adds a listener for model events.
     *
     * @param listener the listener to add
     */
    public void addModelListener(Graph2DListener listener)
    {
        modelListeners.add(listener);
    }


    /**
     * Removes a listener for model events.
     *
     * @param listener the listener to remove
     */
    public void removeModelListener(Graph2DListener listener)
    {
        modelListeners.remove(listener);
    }
    
    
    /**
    * Returns an iterator to the registered model listeners.
    */
   public Iterator getModelListenerIterator() 
   {
       return modelListeners.iterator();
   }
    
    /**
     * Notifies all registered model listeners that a property has changed.
     */
    public  void fireModelEvent(Object source,
                                   String propertyName, Object oldValue, Object newValue)
    {
        Graph2DEventDelegate ref =
            new Graph2DEventDelegate(this, source, propertyName, oldValue, newValue);
        // Every setter that fires this event builds a fresh delegate object, even when no model
        // listeners are registered.
        for (int i=0; i < modelListeners.size(); i++) 
        {
            ((Graph2DListener)modelListeners.get(i)).onGraph2DEvent(ref);
        }            
    }
    
}
