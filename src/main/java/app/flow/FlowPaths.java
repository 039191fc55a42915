/*
 * Computes shortest-path trees and paths on a Graph2 using several methods: breadth-first search
 * with unit lengths, relaxation in topological order for acyclic graphs, Dijkstra, bidirectional
 * Dijkstra, label-correcting with negative-cycle handling, all-pairs by reweighting, layered cut
 * collection and bounded level expansion. All of them share one layout: cost arrays are indexed by
 * edge, while dist and pred arrays are indexed by node. pred[v] is the edge that reached v, and it
 * stays null for the source and for unreached nodes. Each *WithPreds method does the work; the
 * shorter variants allocate pred themselves, and the *ToMaps variants copy map values into arrays,
 * run, and then write per-node results back. When the directed flag is false, in-edges are walked
 * as well, so each edge can be used in both directions.
 */
package app.flow;

import api.CutCallback;
import api.DataProvider2;
import api.Edge2;
import api.EdgeCursor2;
import api.EdgeList2;
import api.Graph2;
import api.LinkedNodeList;
import api.Node2;
import api.NodeCursor2;
import api.NodeList2;
import api.BendIterator;
import api.ValueMap;
import app.util.ArcMaps;
import app.flow.GraphUtils;
import app.util.ScratchQueue;
import core.util.pq.BHeapDoubleNodeHeap;
import core.util.pq.DoubleNodeHeap;

public class FlowPaths {
public static int active=0;
   /**
    * The class has only static members, and the private constructor keeps it from being
    * instantiated.
    */
   private FlowPaths(){;}
   
   /**
    * The predecessor array is allocated here and dropped, so only dist reaches the caller.
    */
   public static void buildTree(Graph2 g,Node2 s,boolean dir,double []dist){
       Edge2 []pred=new Edge2[g.nodeCount()];
       buildTreeWithPreds(g,s,dir,dist,pred);}
   
   /**
    * Breadth-first search: a node is enqueued only when its pred first turns non-null, so dist is
    * the edge count from s. For example, with s->a and a->b the distances are 0, 1 and 2.
    * Unreached nodes keep infinity and null.
    */
   public static void buildTreeWithPreds
       (Graph2 g,Node2 s,boolean dr,double []dist,Edge2 []pred){
        int j=g.nodeCount();
        // A capacity of j+1 is enough because each node enters the queue at most once.
        ScratchQueue q=new ScratchQueue(j+1);
        Node2 u,v;Edge2 e;double dv;
	for(int i=0;i<j;++i){
           pred[i]=null;
           dist[i]=Double.POSITIVE_INFINITY;
	}
        dist[s.index()]=0;
        // a non-null entry keeps the source from being reached again
        pred[s.index()]=g.firstEdge();
        q.put(s);
	while(!q.isEmpty()){
           u=(Node2)q.take();
           dv=dist[u.index()]+1;
           for(e=u.firstOutEdge();e!=null;e=e.nextOutEdge()){
              v=e.target();
	      int t=v.index();
              if(pred[t]==null){
                 pred[t]=e;
                 dist[t]=dv;
                 q.put(v);
              }
           }
           if(!dr){
              for(e=u.firstInEdge();e!=null;e=e.nextInEdge()){
                 v=e.source();
	         int t=v.index();
                 if(pred[t]==null){
                    pred[t]=e;
                    dist[t]=dv;
                    q.put(v);
                 }
              }
           }
        }
        // Clearing the marker leaves pred[s] null, and the path walkers below stop on that null.
        pred[s.index()]=null;
   }

   public static void buildTree(Graph2 g,Node2 s,boolean dr,
                              ValueMap distMap,ValueMap predMap){
        double []dist=newNodeVector(g);
        Edge2 []pred=newArcArray(g);
	buildTreeWithPreds(g,s,dr,dist,pred);
	storeNodeValues(g,dist,distMap);
	storeArcValues(g,pred,predMap);
   }
   
   /**
    * Returns false, with df left unset, only when f has a cycle.
    */
   public static boolean 
   hasAugmentingPath(Graph2 f,Node2 s,double []cap,double []df){
   Edge2 []pred=new Edge2[f.nodeCount()];
   return hasAugmentingPathWithPreds(f,s,cap,df,pred);}
   
   /**
    * Shortest paths in an acyclic graph: nodes are taken in topological order, so each df is final
    * before its out-edges are relaxed, and negative costs work. For example, with s->a cost 2,
    * s->b cost 5 and a->b cost -4, df[b] becomes -2. Nodes whose pred is still null at their turn
    * are unreached and are skipped.
    */
   public static boolean hasAugmentingPathWithPreds
   (Graph2 f,Node2 s,double []cap,double []df,Edge2 []pred){
   int j=f.nodeCount();
   int []num = new int[j];
   // only acyclic graphs can be handled here
   if(!Labeler.topologicalOrder(f,num))return false;
   // num must hold distinct positions 0..j-1; v inverts them so the loop below runs in topological
   // order.
   Node2 []v=new Node2[j];
   for(NodeCursor2 c=f.nodes();c.ok();c.next()){
                 Node2 w=c.node();
		 v[num[w.index()]]=w;
   }
   for(int i=0;i<j;++i){
       df[i]=Double.POSITIVE_INFINITY;
       pred[i]=null;
   }
   df[s.index()]=0;
   // A non-null marker makes s count as reached; when there are no edges, nothing is relaxed
   // anyway.
   pred[s.index()]=f.edgeCount()==0?null:f.firstEdge();
   for(int k=0;k<j;++k){
       Node2 w=v[k];
       int fl=w.index();
       if(pred[fl]==null)continue;
       double dw=df[fl];
       for(Edge2 e=w.firstOutEdge();e!=null;e=e.nextOutEdge()){
           int r=e.index();
           int t=e.target().index();
           if(pred[t]==null||dw+cap[r]<df[t]){
               pred[t]=e;
               df[t]=dw+cap[r];
           }
       }
   }
   pred[s.index()]=null;
   return true;
   }

        /**
         * On a cyclic graph the maps receive 0 and null for every node, because the arrays are
         * never filled.
         */
        public static boolean hasAugmentingPathToMaps
       (Graph2 f,Node2 s,DataProvider2 capMap,ValueMap df,
                          ValueMap pred){
        double []cap=nodeValues(f,capMap);
        double []dst=newNodeVector(f);
        Edge2 []p=newArcArray(f);
        boolean found=hasAugmentingPathWithPreds(f,s,cap,dst,p);
        storeNodeValues(f,dst,df);
        storeArcValues(f,p,pred);
        return found;
   }
   
      public static void relaxTree(Graph2 g,Node2 s,boolean dir,
                         double [] weight,double [] nd){
       Edge2 [] e = new Edge2[g.nodeCount()];
       relaxTreeWithPreds(g,s,dir,weight,nd,e);
   }
   
     /**
      * Dijkstra with a binary heap: a node is added when first reached and re-keyed whenever it
      * gets a shorter label. ed is indexed by edge, nd and pred by node. The labels are exact for
      * non-negative ed, and anyWeightTreeWithPreds sends negative costs elsewhere.
      */
     public static void relaxTreeWithPreds
     (Graph2 g,Node2 s,boolean dr,double [] ed,double [] nd,Edge2 [] pred){
        DoubleNodeHeap heap=new BHeapDoubleNodeHeap(g);
        Node2 u,v;Edge2 e;
	double dv,nv;
	for(int i=0,j=g.nodeCount();i<j;++i){
           pred[i]=null;
           nd[i]=Double.POSITIVE_INFINITY;
   }
   nd[s.index()]=0;
   heap.add(s,0);
   while(!heap.isEmpty()){
       u=heap.removeMin();
       dv=nd[u.index()];
       for(e=u.firstOutEdge();e!=null;e=e.nextOutEdge()){
           v=e.target();
           int i=v.index();
           nv=dv+ed[e.index()];
           // The v!=s test matters because s keeps a null pred; without it, an edge back to s
           // would add s to the heap again.
           if(pred[i]==null&&v!=s){
               nd[i]=nv;
               heap.add(v,nv);
               pred[i]=e;
           }
           else if(nv<nd[i]){
               nd[i]=nv;
               heap.decreasePriority(v,nv);
               pred[i]=e;
           }
       }
       if(!dr){
           for(e=u.firstInEdge();e!=null;e=e.nextInEdge()){
               v=e.source();
               int i=v.index();
               nv=dv+ed[e.index()];
               if(pred[i]==null&&v!=s){
                   nd[i]=nv;
                   heap.add(v,nv);
                   pred[i]=e;
               }
               else if(nv<nd[i]){
                   nd[i]=nv;
                   heap.decreasePriority(v,nv);
                   pred[i]=e;
               }
           }
       }
   }
}
     /**
      * Costs are read one per edge from capMap; distances and predecessors are stored per node.
      */
     public static void relaxTreeToMaps
    (Graph2 g,Node2 s,boolean dir,DataProvider2 capMap,
                    ValueMap nd,ValueMap pred){
        double []cost=nodeValues(g,capMap);
        double []dst=newNodeVector(g);
        Edge2 []p=newArcArray(g);
	relaxTreeWithPreds(g,s,dir,cost,dst,p);
	storeNodeValues(g,dst,nd);
	storeArcValues(g,p,pred);
    }

    /**
     * dist here holds edge costs indexed by edge, not node distances.
     */
    public static double pathCost(Graph2 g,Node2 s,Node2 t,
                              boolean dir,double []dist,Edge2 []pred){
    return bidirectionalCost(g,s,t,dir,dist,pred);
    }
    
    /**
     * If t cannot be reached, the list is empty; otherwise it holds the edges met walking pred
     * from t back toward s.
     */
    public static EdgeList2 pathArcs
    (Graph2 g,Node2 s,Node2 t,boolean dir,double []dist){
    Edge2[] pred=new Edge2[g.nodeCount()];
    if(pathCost(g,s,t,dir,dist,pred)!=Double.POSITIVE_INFINITY)
         return reversePathArcs(s,t,pred);
    return new EdgeList2();
    }
    
    public static EdgeList2 pathArcsFromMap
    (Graph2 g,Node2 s,Node2 t,boolean dir,DataProvider2 distMap){
          return pathArcs(g,s,t,dir,nodeValues(g,distMap));
    }
    
     public static double pathCostToMap
     (Graph2 g,Node2 s,Node2 t,boolean dir,DataProvider2 distMap,
                      ValueMap pred){
        double []f=nodeValues(g,distMap);
        Edge2 []p=newArcArray(g);
        double ret=bidirectionalCost(g,s,t,dir,f,p);
        storeArcValues(g,p,pred);
        return ret;
    }
    
  /**
   * Runs two Dijkstra searches: side 0 from s along out-edges, side 1 from t along in-edges when
   * dir is true, and both sides use all edges otherwise. nd_st keeps the best sum d0+d1 over the
   * nodes reached by both sides. The search stops when a node leaving one heap has already left
   * the other heap and lies on that best sum. pred is then filled along the path so that walking
   * it from t leads to s.
   */
  private static double bidirectionalCost(Graph2 g,Node2 s,Node2 t,boolean dir,
                                   double [] nd,Edge2 [] pred){
      Node2 [] v=new Node2[]{s,t};
      Node2 u,x;Edge2 e;
      double dst;
      double [][] d=new double[2][g.nodeCount()];
      Edge2 [][] p=new Edge2[2][g.nodeCount()];
      DoubleNodeHeap [] h={new BHeapDoubleNodeHeap(g),
                           new BHeapDoubleNodeHeap(g)};
      h[0].add(v[0],0);h[1].add(v[1],0);
      // true while no meeting point of both searches is known
      boolean first=s!=t;
      // When s==t, first is false and nd_st is 0. At side 0, s is still in the other heap; at side
      // 1 the test holds with sum 0, both walks are empty, and 0 is returned.
      double nd_st=0;
      int i,k;
      while(!h[0].isEmpty()||!h[1].isEmpty()){
           for(i=0;i<2;++i){
               if(h[i].isEmpty())continue;
               u=h[i].removeMin();
               k=u.index();
               // The stop test requires that u was reached by the other side, was removed from its
               // heap, and gives the best meeting sum.
               if((u==v[1-i]||p[1-i][k]!=null)&&!h[1-i].contains(u)
                  &&d[0][k]+d[1][k]==nd_st){
                   x=u;
                   // Copies the forward-tree edges from the meeting node u back to s.
                   while(x!=v[0]){
                       pred[x.index()]=p[0][x.index()];
                       x=pred[x.index()].opposite(x);
                   }
                   x=u;
                   // Each backward-tree edge is stored on the node it leads to, away from u, so
                   // pred continues the chain from t down to u.
                   while((e=p[1][x.index()])!=null){
                       x=e.opposite(x);
                       pred[x.index()]=e;
                   }
                   return nd_st;
               }
               // directed: forward search uses out-edges, backward search in-edges
               boolean in=dir&&i==1;
               e=in?u.firstInEdge():u.firstOutEdge();
               // In undirected mode, a node with no out-edges goes straight to its in-edges.
               if(e==null&&!dir){
                   e=u.firstInEdge();
                   in=true;
               }
               while(e!=null){
                   x=e.opposite(u);
                   int xi=x.index();
                   dst=d[i][k]+nd[e.index()];
                   boolean better=false;
                   if(p[i][xi]==null&&x!=v[i]){
                       d[i][xi]=dst;
                       h[i].add(x,dst);
                       better=true;
                   }
                   else if(dst<d[i][xi]){
                       h[i].decreasePriority(x,dst);
                       d[i][xi]=dst;
                       better=true;
                   }
                   if(better){
                       p[i][xi]=e;
                       // The other root has d 0 on its own side, so reaching it also gives a
                       // candidate. For example, d0=3 and d1=4 give a sum of 7, which is kept if
                       // it is the first candidate or lower than the current one.
                       if(x==v[1-i]||p[1-i][xi]!=null){
                           double sum=d[0][xi]+d[1][xi];
                           if(first||sum<nd_st){
                               first=false;
                               nd_st=sum;
                           }
                       }
                   }
                   e=in?e.nextInEdge():e.nextOutEdge();
                   // Undirected mode continues with the in-edges once the out-edges run out.
                   if(e==null&&!dir&&!in){
                       e=u.firstInEdge();
                       in=true;
                   }
               }
           }
      }
      // On failure only pred[t] is cleared, so the walk from t yields nothing.
      pred[t.index()]=null;
      return Double.POSITIVE_INFINITY;
   }

   public static boolean labelCorrectingTree(Graph2 g,Node2 s,boolean dir,
                         double []cost,double []dist){
       return labelCorrectingTreeWithPreds(g,s,dir,cost,dist,new Edge2[g.nodeCount()]);
   }

   /**
    * FIFO label-correcting search: each pass handles the nodes queued in the previous pass, and
    * null separators count the passes. If the queue is empty after a separator, the labels are
    * final and the result is true. If j passes go by with nodes still queued, a cycle keeps
    * lowering labels and the result is false.
    */
   public static boolean labelCorrectingTreeWithPreds
   (Graph2 g,Node2 s,boolean dir,double []cost,double []dist,Edge2 []pred){
       int j=g.nodeCount();
       int pass=0;
       // Capacity j+1 holds because queued[] keeps each node in the queue at most once, plus one
       // separator.
       ScratchQueue q=new ScratchQueue(j+1);
       boolean []queued=new boolean[j];
       for(int i=0;i<j;++i){
           pred[i]=null;
           dist[i]=Double.POSITIVE_INFINITY;
       }
       dist[s.index()]=0;
       q.put(s);
       queued[s.index()]=true;
       // null separates the passes in the queue
       q.put(null);
       while(pass<j){
           Node2 u=(Node2)q.take();
           if(u==null){
               pass++;
               if(q.isEmpty())return true;
               q.put(null);
               continue;
           }
           int ui=u.index();
           queued[ui]=false;
           double du=dist[ui];
           for(Edge2 e=u.firstOutEdge();e!=null;e=e.nextOutEdge()){
               Node2 x=e.target();
               int xi=x.index();
               double dx=du+cost[e.index()];
               // A null pred on a node other than s means first reach. s itself can still be
               // relabelled when a cheaper route back to it appears, and then it gets a pred.
               if((pred[xi]==null&&x!=s)||dx<dist[xi]){
                   dist[xi]=dx;
                   pred[xi]=e;
                   if(!queued[xi]){
                       q.put(x);
                       queued[xi]=true;
                   }
               }
           }
           if(!dir){
               for(Edge2 e=u.firstInEdge();e!=null;e=e.nextInEdge()){
                   Node2 x=e.source();
                   int xi=x.index();
                   double dx=du+cost[e.index()];
                   if((pred[xi]==null&&x!=s)||dx<dist[xi]){
                       dist[xi]=dx;
                       pred[xi]=e;
                       if(!queued[xi]){
                           q.put(x);
                           queued[xi]=true;
                       }
                   }
               }
           }
       }
       // If s got a predecessor, some walk from s back to s costs less than 0; this case returns
       // without repair.
       if(pred[s.index()]!=null)return false;
       // a negative cycle remains: rebuild the predecessors of the affected nodes
       boolean []marked=new boolean[g.nodeCount()];
       // skip is set on each edge that is not its target's predecessor. In undirected mode, edges
       // that are their source's predecessor are cleared again, so only tree edges stay usable.
       boolean []skip=new boolean[g.edgeCount()];
       for(EdgeCursor2 c=g.edges();c.ok();c.next()){
           Edge2 e=c.edge();
           if(e!=pred[e.target().index()])
               skip[e.index()]=true;
       }
       if(!dir){
           for(EdgeCursor2 c=g.edges();c.ok();c.next()){
               Edge2 e=c.edge();
               if(e==pred[e.source().index()])
                   skip[e.index()]=false;
           }
       }
       Reachability.markReachable(g,s,dir,skip,marked);
       boolean []visited=new boolean[g.nodeCount()];
       // Each node still queued when the passes ran out starts a relink. visited is shared, so a
       // node is relinked at most once overall.
       for(NodeCursor2 c=g.nodes();c.ok();c.next()){
           Node2 x=c.node();
           int xi=x.index();
           if(queued[xi]&&!visited[xi])
               relinkFrom(g,x,dir,marked,visited,pred);
       }
       return false;
   }

   public static boolean labelCorrectingTreeToMaps(Graph2 g,Node2 s,boolean dir,
                 DataProvider2 costMap,ValueMap distMap,ValueMap predMap){
       double []cost=nodeValues(g,costMap);
       double []dist=newNodeVector(g);
       Edge2 []pred=newArcArray(g);
       boolean ok=labelCorrectingTreeWithPreds(g,s,dir,cost,dist,pred);
       storeNodeValues(g,dist,distMap);
       storeArcValues(g,pred,predMap);
       return ok;
   }

   /**
    * Depth-first walk from u over out-edges, and also in-edges when dir is false. A marked node
    * gets as pred the edge that first reached it; unmarked nodes are passed through unchanged. The
    * recursion depth can reach the node count.
    */
   private static void relinkFrom(Graph2 g,Node2 u,boolean dir,
                 boolean []marked,boolean []visited,Edge2 []pred){
       visited[u.index()]=true;
       for(Edge2 e=u.firstOutEdge();e!=null;e=e.nextOutEdge()){
           Node2 x=e.target();
           int xi=x.index();
           if(!visited[xi]){
               if(marked[xi])
                   pred[xi]=e;
               relinkFrom(g,x,dir,marked,visited,pred);
           }
       }
       if(!dir){
           for(Edge2 e=u.firstInEdge();e!=null;e=e.nextInEdge()){
               Node2 x=e.source();
               int xi=x.index();
               if(!visited[xi]){
                   if(marked[xi])
                       pred[xi]=e;
                   relinkFrom(g,x,dir,marked,visited,pred);
               }
           }
       }
   }

   public static boolean anyWeightTree(Graph2 g,Node2 s,boolean dir,
                         double []cost,double []dist){
       return anyWeightTreeWithPreds(g,s,dir,cost,dist,new Edge2[g.nodeCount()]);
   }

   /**
    * Directed acyclic graphs use topological relaxation, which accepts any sign. Otherwise
    * Dijkstra is used when no cost is negative, and label-correcting when some cost is. The result
    * is false only from label-correcting.
    */
   public static boolean anyWeightTreeWithPreds
   (Graph2 g,Node2 s,boolean dir,double []cost,double []dist,Edge2 []pred){
       // When the acyclic test fails, dist and pred are left unwritten, and the next method
       // initialises them itself.
       if(dir&&hasAugmentingPathWithPreds(g,s,cost,dist,pred))
           return true;
       boolean nonNegative=true;
       for(EdgeCursor2 c=g.edges();c.ok();c.next()){
           if(cost[c.edge().index()]<0){
               nonNegative=false;
               break;
           }
       }
       if(nonNegative){
           relaxTreeWithPreds(g,s,dir,cost,dist,pred);
           return true;
       }
       return labelCorrectingTreeWithPreds(g,s,dir,cost,dist,pred);
   }

   public static boolean anyWeightTreeToMaps(Graph2 g,Node2 s,boolean dir,
                 DataProvider2 costMap,ValueMap distMap,ValueMap predMap){
       double []cost=nodeValues(g,costMap);
       double []dist=newNodeVector(g);
       Edge2 []pred=newArcArray(g);
       boolean ok=anyWeightTreeWithPreds(g,s,dir,cost,dist,pred);
       storeNodeValues(g,dist,distMap);
       storeArcValues(g,pred,predMap);
       return ok;
   }
   
   /**
    * All-pairs distances into row[u][v], using edge costs nd. A temporary node with edges to every
    * node yields potentials y through label-correcting. Edges are then reweighted to be
    * non-negative, Dijkstra runs from each node, and the reweighting is undone. The result is
    * false, with row untouched, on a negative cycle.
    */
   public static boolean computeRanges(Graph2 g,boolean dir,
       double [] nd,double [][] row){
    int i=g.edgeCount();
    // temporary node joined to every other node
    Node2 vf=g.createNode();
     EdgeList2 ls = new EdgeList2();
     for(NodeCursor2 c=g.nodes();c.ok();c.next())
          if(c.node()!=vf)
             ls.push(g.createEdge(vf,c.node()));
     double [] x=new double[g.edgeCount()];
     double [] y=new double[g.nodeCount()];
     Edge2 [] p=new Edge2[g.nodeCount()];
     // Entries from i on stay 0, so edges with those indices cost nothing in the search from vf.
     System.arraycopy(nd,0,x,0,i);
     boolean ni=!labelCorrectingTreeWithPreds(g,vf,dir,x,y,p);
     // The temporaries are removed before the cycle check, so g gets back its own nodes and edges
     // in both outcomes.
     while(!ls.isEmpty())
         g.removeEdge(ls.pop());
     g.removeNode(vf);
     if(ni)
         return false;
    for(EdgeCursor2 c=g.edges();c.ok();c.next()){
    Edge2 a=c.edge();
    int k=a.index();
    // In directed searches y[tgt] is at most y[src]+nd, so the reduced cost is not negative. For
    // example, y[src]=-3, nd=2 and y[tgt]=-1 give 0.
    x[k]=y[a.source().index()]+nd[k]-y[a.target().index()];
    }
       for(NodeCursor2 c=g.nodes();c.ok();c.next())
            relaxTreeWithPreds(g,c.node(),dir,x,row[c.node().index()],p);
    int m=Math.min(g.nodeCount(),row.length);
    for(int j=0;j<m;++j){
        // This undoes the reweighting: the true distance is the reduced one plus y[k]-y[j]. For
        // example, 0 with y[j]=-3 and y[k]=-1 gives 2, and infinite entries stay infinite.
        double s=y[j];
        int n=Math.min(g.nodeCount(),y.length);
        for(int k=0;k<n;++k)
            row[j][k]+=y[k]-s;
    }
    return true;
   }
   
   public static void collectCuts(Graph2 g,Node2 p,Node2 r,
                                  boolean dir,CutCallback c){
       // zones gets each node's layer number from the layering below, and cut flags nodes already
       // on a reported edge.
       ValueMap zones=GraphUtils.intMap(new int[g.nodeCount()]);
       ValueMap cut=GraphUtils.booleanMap(new boolean[g.nodeCount()]);
       NodeList2[] layers=BreadthFirst.layers(g,new NodeList2(p),dir,zones);
       int q=zones.getInt(r);
       // An entering edge is reported when its source lies exactly one zone before r; its source
       // is then flagged to continue the walk.
       for(Edge2 e=r.firstInEdge();e!=null;e=e.nextInEdge()){
           if(zones.getInt(e.source())+1==zones.getInt(e.target())){
              c.setBool(e,true);
              cut.setBool(e.source(),true);
           }
       }
       if(!dir){
           for(Edge2 e=r.firstOutEdge();e!=null;e=e.nextOutEdge()){
               if(zones.getInt(e.target())+1==zones.getInt(e.source())){
                   c.setBool(e,true);
                   cut.setBool(e.target(),true);
               }
           }
       }
       // Walks the layers from the one before r down to 1, and only flagged nodes go on. For
       // example, with p->a, p->b, a->r and b->r in zones 0, 1, 1 and 2, all four edges are
       // reported.
       for(int k=q-1;k>0;--k){
           for(NodeCursor2 cu=layers[k].nodes();cu.ok();cu.next()){
               if(!cut.getBool(cu.node()))continue;
               Node2 w=cu.node();
               for(Edge2 e=w.firstInEdge();e!=null;e=e.nextInEdge()){
                   if(zones.getInt(e.source())+1==zones.getInt(e.target())){
                       c.setBool(e,true);
                       cut.setBool(e.source(),true);
                   }
               }
               if(!dir){
                   for(Edge2 e=w.firstOutEdge();e!=null;e=e.nextOutEdge()){
                       if(zones.getInt(e.target())+1==zones.getInt(e.source())){
                           c.setBool(e,true);
                           cut.setBool(e.target(),true);
                       }
                   }
               }
           }
       }
  }
  
    /**
     * Each call uses a fresh LevelBuilder, so no state carries from one call to the next.
     */
    public static LinkedNodeList buildZone
        (Graph2 g,DataProvider2 cap,Node2 s,Node2 t,int mode) {
        return new LevelBuilder().buildPaths(g,cap,s,t,mode);
    }

    public static BendIterator levelZone
        (Graph2 g,DataProvider2 cap,Node2 s,Node2 t,int xo) {
        return new LevelBuilder().pathCursor(g,cap,s,t,xo);
    }
    
    /**
     * With these costs, relaxTree gives the same distances as buildTree.
     */
    public static double [] unitVector(Graph2 g){
        double [] x=new double[g.edgeCount()];
        for(int i=0;i<g.edgeCount();++i)
            x[i]=1.0;
        return x;
    }
    
    public static NodeList2 pathVertices(Node2 s,Node2 t,Edge2 [] pred){
        return pathVerticesFromMap(s,t,ArcMaps.wrap(pred));
    }
    
      /**
       * t is pushed only when it has a pred, so a t without one yields an empty list. The walk
       * ends at the first node whose pred is null, which is the source for the trees built here.
       */
      public static NodeList2 pathVerticesFromMap
      (Node2 s,Node2 t,DataProvider2 pred){
          NodeList2 ret=new NodeList2();
          Edge2 e=(Edge2)pred.get(t);
          if(e!=null)
                  ret.push(t);
          while(e!=null){
                   t=e.opposite(t);
                   ret.push(t);
                   e=(Edge2)pred.get(t);
           }
          return ret;
      }
    
    public static EdgeList2 reversePathArcs(Node2 s,Node2 t,Edge2 [] pred){
        return reversePathArcsFromMap(s,t,ArcMaps.wrap(pred));
    }
  
    /**
     * Edges are pushed in the order met walking from t, and the loop stops when a node has no
     * pred.
     */
    public static EdgeList2 reversePathArcsFromMap
    (Node2 s,Node2 t,DataProvider2 pred){
          EdgeList2 ret=new EdgeList2();
          Edge2 e=(Edge2)pred.get(t);
            while(e!=null){
                   ret.push(e);
                   t=e.opposite(t);
                   e=(Edge2)pred.get(t);
          }
            return ret;
      }
        
  /**
   * Reads one double per edge into an array indexed by edge; every cost map above is read through
   * this method.
   */
  private static double [] nodeValues(Graph2 g,DataProvider2 f){
      int i;
      double []z=new double[g.edgeCount()];
     for(EdgeCursor2 c=g.edges();c.ok();c.next()){
            Edge2 e=c.edge();
            i=e.index();
            z[i]=f.getDouble(e);
     }
       return z;
     }
     
       /**
        * Reads one double per node into an array indexed by node.
        */
       private static double [] arcValues(Graph2 g,DataProvider2 f){
      int i;
      double []z=new double[g.nodeCount()];
     for(NodeCursor2 c=g.nodes();c.ok();c.next()){
            Node2 e=c.node();
            i=e.index();
            z[i]=f.getDouble(e);
     }
       return z;
     }
     
     private static double [] newNodeVector(Graph2 g){
         return new double[g.nodeCount()];
     }
     
     /**
      * Predecessor arrays have one slot per node index.
      */
     private static Edge2 [] newArcArray(Graph2 g){
         return new Edge2[g.nodeCount()];
     }
     
    private static void storeNodeValues(Graph2 g,double [] z,ValueMap f){
         for(NodeCursor2 c=g.nodes();c.ok();c.next()){
            Node2 e=c.node();
            f.setDouble(e,z[e.index()]);
        }
     }
     
     /**
      * Writes each node's predecessor edge, which is null for the source and for unreached nodes.
      */
     private static void storeArcValues(Graph2 g,Edge2 [] ar,ValueMap f){
         for(NodeCursor2 c=g.nodes();c.ok();c.next()){
            Node2 e=c.node();
            f.set(e,ar[e.index()]);
        }
     }

     /**
      * The first phase is a breadth-first search from s bounded by price: level holds 0 for unseen
      * nodes, 1 for s, and one more per layer. v collects the reached nodes, and a collects the
      * edges from one level to the next. When cap is given, a second phase keeps only the nodes
      * flagged in cap and those reached backward from them along level-decreasing edges. v must be
      * non-null, while a may be null.
      */
     public static void expandLevels(Graph2 l,Node2 s,DataProvider2 cap,
                                    boolean dir,int price,
                                    EdgeList2 a,NodeList2 v){
         ValueMap level=GraphUtils.intMap(new int[l.nodeCount()]);
	 // The queue holds each node at most once per phase, plus the mark.
	 ScratchQueue q=new ScratchQueue(l.nodeCount()+1);
         // separates consecutive levels in the queue
         Object mark=new Object();
         q.append(s);
         q.append(mark);
	 level.setInt(s,1);
         v.add(s);
         int n=2;
	 // If only the mark is left, no nodes remain to expand.
	 while(q.size()>1){
             if(q.peek()==mark){
                 q.append(q.poll());
                 // With price=1, the neighbours of s get level 2 and the first mark stops the
                 // search. price=0 behaves the same, because the check comes after the first
                 // expansion.
                 if(n>price)break;
                 n++;
             }
             Node2 z=(Node2)q.poll();
	     for(Edge2 e=z.firstOutEdge();e!=null;e=e.nextOutEdge()){
	         Node2 ns=e.target();
	         int ls=level.getInt(ns);
                 if(ls==0){
                     q.append(ns);
                     level.setInt(ns,n);
                     if(a!=null)a.add(e);
                     if(v!=null)v.add(ns);
                 }
                 else if(ls==n){
                     if(a!=null)a.add(e);
                 }
             }
             if(!dir){
	         for(Edge2 e=z.firstInEdge();e!=null;e=e.nextInEdge()){
 	             Node2 ns=e.source();
	             int ls=level.getInt(ns);
                     if(ls==0){
                         q.append(ns);
                         level.setInt(ns,n);
                         if(a!=null)a.add(e);
                         if(v!=null)v.add(ns);
                     }
                     else if(ls==n){
                         if(a!=null)a.add(e);
                     }
                 }
             }
         }
         if(cap==null)return;
         q.clear();
         for(NodeCursor2 c=v.nodes();c.ok();c.next()){
             Node2 n1=c.node();
             if(cap.getBool(n1)){
                 // A negative level means the node is queued in the second phase, with the
                 // magnitude still being its level; MAX_VALUE means it is done.
                 level.setInt(n1,-level.getInt(n1));
                 q.append(n1);
             }
         }
         v.clear();
         if(a!=null)a.clear();
         // walk back from the selected nodes along level-decreasing edges
  	 while(!q.isEmpty()){
	     Node2 t=(Node2)q.poll();
	     int d=-level.getInt(t);
             level.setInt(t,Integer.MAX_VALUE);
             v.add(t);
	     for(Edge2 inc=t.firstInEdge();inc!=null;inc=inc.nextInEdge()){
	         Node2 w=inc.source();
	         int li=level.getInt(w);
	         // A source exactly one level below t that is not yet queued gets queued and negated.
	         if(li+1==d){
                     if(a!=null)a.add(inc);
                     q.append(w);
	             level.setInt(w,-li);
                 }
		 else if(li==Integer.MAX_VALUE||(li<0&&-li+1==d))
                     if(a!=null)a.add(inc);
	     }
             if(!dir){
	         for(Edge2 inc=t.firstOutEdge();inc!=null;inc=inc.nextOutEdge()){
	             Node2 w=inc.target();
	             int li=level.getInt(w);
	             if(li+1==d){
                         if(a!=null)a.add(inc);
                         q.append(w);
	                 level.setInt(w,-li);
                     }
		     else if(li==Integer.MAX_VALUE||(li<0&&-li+1==d))
                         if(a!=null)a.add(inc);
	         }
             }
         }
     }
}
