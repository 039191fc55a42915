/*
 * Places edge labels on a layout graph by giving each edge a source-end and a target-end
 * LabelCost, refining those costs, and handing them to a LabelPlacer. layoutCore creates the two
 * edge maps and, when hasMajorityLabels finds that source-end groups outnumber target-end ones,
 * reverses every edge with updateEdgeFlags before the costs are built and again after placement.
 * The costs are filled by initLabelState with groupLabels, then rewritten in place by
 * assignLabelPositions and assignLabelSides. Both maps are registered as data providers only while
 * the placer runs. Separately, applyTranslator mirrors translatorRequested and labelsPending into
 * a LabelLayoutTranslator label stage, and isTranslatorActive and needsRearrange read them back
 * from that stage.
 */
package layout.edgelabel;

import app.flow.GraphUtils;
import api.EdgeList2;
import api.Edge2;
import api.DataProvider2;
import api.CutCallback;
import api.Graph2;
import api.ValueMap;
import api.EdgeCursor2;
import api.LinkedNodeList;
import app.layout.EdgeLabel;
import app.layout.edgelabel.placement.LabelCost;
import app.layout.edgelabel.placement.LabelSettings;
import app.layout.LabelKeys;
import app.layout.AbstractLayouter;
import app.layout.LabelLayoutTranslator;
import app.layout.LayoutGraph2;
import app.layout.CompositeLayouter;
import app.layout.ComponentLayouterCore;
import app.layout.EdgeKeys;
import app.layout.LabelPlacer;
import app.util.DataFactory;
import app.util.EdgeGroupKey;
import app.util.BendRecorder;

import java.util.HashMap;
import java.util.Map;

public class EdgeLabelLayouter extends AbstractLayouter {
   /**
    * Spacing value handed both to the ComponentLayouterCore in doLayout and to
    * LabelSettings.setDistance in layoutCore; the default is 20.
    */
   private int distance = 20;
   /**
    * Forwarded unchanged to LabelSettings.setSideLabels on every layoutCore run.
    */
   private boolean sideLabels;
   /**
    * Selects the bounds policy in layoutCore: true gives policy 2, false gives policy 3.
    */
   private boolean enforceBounds = true;
   /**
    * Last value passed to applyTranslator; it is copied into the translator as both its
    * labels-pending and its write-back flag, and needsRearrange falls back to it when the label
    * stage is not a LabelLayoutTranslator.
    */
   private boolean labelsPending = false;
   /**
    * Set through setTranslatorRequested and copied into the translator's active flag by
    * applyTranslator; isTranslatorActive falls back to it when the label stage is not a
    * LabelLayoutTranslator.
    */
   private boolean translatorRequested = false;
   /**
    * Stage that applyTranslator installs as the label stage whenever labels are pending or the
    * translator is requested; the same instance is installed on every such call.
    */
   private CompositeLayouter translator = new LabelLayoutTranslator();
   /**
    * Key under which the graph may carry a boolean edge provider marking directed edges;
    * initLabelState and groupLabels give edges flagged true a different kind and weight.
    */
   public static final Object directedEdgeKey;
   public static boolean verbose;

   static {
      directedEdgeKey = "#DIRECTED_EDGE_DPKEY";
   }

   public EdgeLabelLayouter() {
      this.setParallelEdgeStageEnabled(false);
      this.setSelfLoopStageEnabled(false);
   }

   /**
    * Re-runs applyTranslator with the stored labelsPending value, so a change to the request
    * reaches the label stage at once instead of waiting for the next applyTranslator call.
    */
   public void setTranslatorRequested(boolean requested) {
      this.translatorRequested = requested;
      this.applyTranslator(this.labelsPending);
   }

   /**
    * When Switches.enabled is false, a LabelLayoutTranslator stage answers with its own isActive.
    * Without such a stage the result is false, unless translatorRequested is set, in which case
    * IllegalStateException is thrown. When Switches.enabled is true, the result is just whether
    * the label stage is a LabelLayoutTranslator.
    */
   public boolean isTranslatorActive() {
      boolean flowFlag = Switches.enabled;
      CompositeLayouter stage = this.getLabelStage();
      boolean result = stage instanceof LabelLayoutTranslator;
      if(!flowFlag) {
         if(result) {
            return ((LabelLayoutTranslator)stage).isActive();
         }

         result = this.translatorRequested;
      }

      if(!flowFlag) {
         if(result) {
            throw new IllegalStateException("No LabelLayoutTranslator registered");
         }

         result = false;
      }

      return result;
   }

   /**
    * Records pending and brings the label stage in line with both flags. When Switches.enabled is
    * false and neither labelsPending nor translatorRequested is set, the stage is disabled and
    * nothing else changes. Otherwise the shared translator is installed and gets labelsPending as
    * its pending and write-back flags and translatorRequested as its active flag, and the stage is
    * enabled.
    */
   public void applyTranslator(boolean pending) {
      boolean flowFlag = Switches.enabled;
      this.labelsPending = pending;
      if(!flowFlag) {
         if(!this.labelsPending) {
            if(flowFlag) {
               this.setLabelStageEnabled(false);
               return;
            }

            // With both flags off there is nothing for a translator to do, so the stage is
            // switched off rather than installed.
            if(!this.translatorRequested) {
               this.setLabelStageEnabled(false);
               return;
            }
         }

         this.setLabelStage(this.translator);
      }

      CompositeLayouter stage = this.getLabelStage();
      int state = stage instanceof LabelLayoutTranslator ? 1 : 0;
      if(!flowFlag) {
         // The instanceof check guards the casts below; only a LabelLayoutTranslator stage
         // receives the flags.
         if(state != 0) {
            ((LabelLayoutTranslator)stage).setLabelsPending(this.labelsPending);
            ((LabelLayoutTranslator)stage).setWriteBack(this.labelsPending);
            ((LabelLayoutTranslator)stage).setActive(this.translatorRequested);
         }

         this.setLabelStageEnabled(true);
         state = Switches.counter;
      }

      if(state == 0) {
         return;
      }

      this.setLabelStageEnabled(false);
   }

   /**
    * With a LabelLayoutTranslator stage and Switches.enabled false, the answer is true only when
    * the stage reports both labels pending and write-back, the two flags applyTranslator sets from
    * labelsPending. Without such a stage, a set labelsPending throws IllegalStateException, and
    * otherwise false is returned.
    */
   public boolean needsRearrange() {
      boolean flowFlag = Switches.enabled;
      CompositeLayouter stage = this.getLabelStage();
      boolean result = stage instanceof LabelLayoutTranslator;
      if(!flowFlag) {
         if(result) {
            boolean pending = ((LabelLayoutTranslator)stage).isLabelsPending();
            if(!pending) {
               return false;
            }

            pending = ((LabelLayoutTranslator)stage).isWriteBack();
            return pending;
         }

         result = this.labelsPending;
      }

      if(!flowFlag) {
         if(result) {
            throw new IllegalStateException("No LabelLayoutTranslator registered");
         }

         result = false;
      }

      return result;
   }

   public int getDistance() {
      return this.distance;
   }

   public void setDistance(int distance) {
      this.distance = distance;
   }

   public boolean getSideLabels() {
      return this.sideLabels;
   }

   public void setSideLabels(boolean sideLabels) {
      this.sideLabels = sideLabels;
   }

   public boolean getEnforceBounds() {
      return this.enforceBounds;
   }

   public void setEnforceBounds(boolean enforceBounds) {
      this.enforceBounds = enforceBounds;
   }

   /**
    * The distance is pushed into the component layouter before the base layout runs, so it uses
    * the same value as the label settings in layoutCore. getComponentLayouter must return a
    * ComponentLayouterCore, or the cast throws ClassCastException.
    */
   public void doLayout(LayoutGraph2 graph) {
      ((ComponentLayouterCore)this.getComponentLayouter()).setDistance(this.getDistance());
      super.doLayout(graph);
   }

   /**
    * Accepts every graph, including one without edges; the edge loops in layoutCore then simply
    * find nothing to do.
    */
   protected boolean canLayout(LayoutGraph2 graph) {
      return true;
   }

   /**
    * The order of steps is fixed. The orientation is chosen first because initLabelState reads the
    * group providers that updateEdgeFlags swaps, and both refinements read costs written by the
    * earlier steps, so they must finish before the maps are handed to the placer.
    */
   protected void layoutCore(LayoutGraph2 graph) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      CutCallback sourceCosts = graph.createEdgeMap();
      CutCallback targetCosts = graph.createEdgeMap();
      // majority is 1 when target-end groups are at least as common as source-end ones, or when no
      // source-group provider exists; only then do edges keep their given direction. Example: two
      // edges with a source group and five with a target group give 5 >= 2, so there is no
      // reversal.
      int majority = this.hasMajorityLabels(graph) ? 1 : 0;
      if(!flowFlag) {
         if(majority == 0) {
            this.updateEdgeFlags(graph);
         }

         // initLabelState fills both maps, then assignLabelPositions and assignLabelSides replace
         // shared cost objects; each later call tests isMultiple or isGrouped on the costs left by
         // the earlier ones.
         this.initLabelState(graph, sourceCosts, targetCosts);
         this.assignLabelPositions(graph, sourceCosts, targetCosts);
         this.assignLabelSides(graph, sourceCosts, targetCosts);
         // Registered under the LabelCost keys only for the placer run below.
         graph.addDataProvider(LabelCost.SOURCE_KEY, sourceCosts);
         graph.addDataProvider(LabelCost.TARGET_KEY, targetCosts);
      }

      LabelSettings settings = new LabelSettings();
      // Only whether the label providers exist is recorded, not their content.
      settings.setNodeLabelsPresent(graph.getDataProvider(LabelKeys.NODE_LABEL_KEY) != null);
      settings.setEdgeLabelsPresent(graph.getDataProvider(LabelKeys.EDGE_LABEL_KEY) != null);
      if(!flowFlag) {
         settings.setLabelMode((short)0);
         // Bounds policy is 2 when enforceBounds is set and 3 when it is not; a non-zero
         // Switches.counter also turns the 2 into 3.
         if(this.enforceBounds) {
            settings.setBoundsPolicy((short)2);
            if(counter != 0) {
               settings.setBoundsPolicy((short)3);
            }
         } else {
            settings.setBoundsPolicy((short)3);
         }

         settings.setOptimizationEnabled(true);
         settings.setSideLabels(this.getSideLabels());
         settings.setDistance(this.getDistance());
      } else {
         // When Switches.enabled is true, the policy is 0 and no label mode is set.
         settings.setBoundsPolicy((short)0);
         settings.setOptimizationEnabled(true);
         settings.setSideLabels(this.getSideLabels());
         settings.setDistance(this.getDistance());
      }

      // The placer mode follows the orientation decision: 2 when edges kept their direction, 0
      // when they were reversed.
      LabelPlacer placer = new LabelPlacer(majority != 0 ? (byte)2 : (byte)0);
      placer.setSettings(settings);
      placer.doLayout(graph);
      // Each provider is removed before its map is disposed, so the graph never exposes a disposed
      // map.
      graph.removeDataProvider(LabelCost.SOURCE_KEY);
      graph.disposeEdgeMap(sourceCosts);
      graph.removeDataProvider(LabelCost.TARGET_KEY);
      graph.disposeEdgeMap(targetCosts);
      int state = majority;
      if(!flowFlag) {
         // edges reversed before the layout are turned back
         if(state == 0) {
            this.updateEdgeFlags(graph);
         }

         state = Graph2.switchCounter;
      }

      if(!flowFlag) {
         if(state != 0) {
            counter++;
            Switches.counter = counter;
         }
      } else {
         Switches.counter = state;
      }

      if(Graph2.switchFlag) {
         Switches.enabled = !flowFlag;
      }
   }

   /**
    * Reverses every edge in place along with everything tied to direction: the bend path is
    * reversed with the edge, each label position has its side bits exchanged, and the source-group
    * and target-group providers trade keys. Calling it twice restores the edges, paths, group
    * providers and the low six label bits, which layoutCore relies on when it calls it before and
    * after placement.
    */
   void updateEdgeFlags(LayoutGraph2 graph) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      DataProvider2 edgeLabels = graph.getDataProvider(LabelKeys.EDGE_LABEL_KEY);
      EdgeCursor2 cursor = graph.edges();
      DataProvider2 provider;
      while(true) {
         if(cursor.ok()) {
            Edge2 edge = cursor.edge();
            // The path is read before reverseEdge and written back reversed, so the stored point
            // sequence follows the edge's new direction.
            LinkedNodeList path = graph.getPath(edge);
            graph.reverseEdge(edge);
            path.reverse();
            graph.setPath(edge, path);
            provider = edgeLabels;
            if(counter != 0) {
               break;
            }

            // Edges with no label provider, or with a null label array, are only advanced past.
            if(provider != null) {
               EdgeLabel[] labels = (EdgeLabel[])edgeLabels.get(edge);
               if(!flowFlag) {
                  if(labels != null) {
                     // swaps the source and target side bits of each label position
                     int index = 0;
                     int state;
                     labelLoop:
                     do {
                        int current = index;
                        int limit = labels.length;
                        EdgeLabel label;
                        int lowBits;
                        do {
                           if(current >= limit) {
                              break labelLoop;
                           }

                           label = labels[index];
                           // Low three bits: 1 becomes 2, 2 becomes 1, and any other value (0 or 3
                           // to 7) is kept.
                           lowBits = label.getPosition() & 7;
                           current = lowBits;
                           limit = 1;
                        } while(counter != 0);

                        int highBits;
                        highSelect: {
                           int value;
                           int mask;
                           maskSelect: {
                              if(current == limit) {
                                 lowBits = 2;
                                 highBits = counter;
                                 if(flowFlag) {
                                    break highSelect;
                                 }

                                 if(highBits == 0) {
                                    value = label.getPosition();
                                    // Bits 8, 16 and 32 (mask 56) are taken as a separate field;
                                    // within it only the values 16 and 32 are exchanged below.
                                    mask = 56;
                                    break maskSelect;
                                 }
                              }

                              value = lowBits;
                              mask = 2;
                              if(!flowFlag) {
                                 if(value == mask) {
                                    lowBits = 1;
                                 }

                                 value = label.getPosition();
                                 mask = 56;
                              }
                           }

                           highBits = value & mask;
                        }

                        int newHigh = highBits;
                        state = newHigh;
                        int compare = 16;
                        // 16 becomes 32 and 32 becomes 16; every other value of the masked field,
                        // such as 0, 8, 24 or 48, passes unchanged.
                        swapHigh: {
                           if(!flowFlag) {
                              if(state == compare) {
                                 newHigh = 32;
                                 state = counter;
                                 if(flowFlag) {
                                    continue;
                                 }

                                 if(state == 0) {
                                    break swapHigh;
                                 }
                              }

                              state = newHigh;
                              if(flowFlag) {
                                 continue;
                              }

                              compare = 32;
                           }

                           if(state == compare) {
                              newHigh = 16;
                           }
                        }

                        // Only the rebuilt low six bits are written, so bits 64 and 128 of the old
                        // position are not carried over. Example: position 17 (16 | 1) becomes 34
                        // (32 | 2), and position 12 (8 | 4) stays 12.
                        label.setPosition((byte)(lowBits | newHigh));
                        index++;
                        state = counter;
                     } while(state == 0);
                  }

                  // For edges with a label provider the cursor is advanced only here, after the
                  // labels are handled, whether or not the edge had labels.
                  cursor.next();
               }
            } else {
               cursor.next();
            }

            if(counter == 0) {
               continue;
            }
         }

         provider = graph.getDataProvider(EdgeKeys.SOURCE_GROUP_KEY);
         break;
      }

      // The two group providers trade keys because each reversed edge now has its former target
      // end at its source. The source provider is saved first, since the next line overwrites its
      // key.
      DataProvider2 sourceGroups = provider;
      graph.addDataProvider(EdgeKeys.SOURCE_GROUP_KEY, graph.getDataProvider(EdgeKeys.TARGET_GROUP_KEY));
      graph.addDataProvider(EdgeKeys.TARGET_GROUP_KEY, sourceGroups);
   }

   /**
    * Rewrites costs reported as multiple, following a node order. Edges whose source and target
    * costs are both not multiple are hidden, and GraphUtils.computeNodeOrder fills an order over
    * what remains. Every multiple cost met on an edge whose source comes before its target in that
    * order is swapped, on every visible edge holding it, for a copy with the same kind and
    * priority, weight 1, fourth argument false and last argument 1. The hidden edges are restored
    * at the end.
    */
   void assignLabelPositions(LayoutGraph2 graph, CutCallback sourceCosts, CutCallback targetCosts) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      // Records the edges hidden below so that unhideAll can restore them before returning.
      BendRecorder hider = new BendRecorder(graph);
      EdgeCursor2 cursor = graph.edges();
      while(true) {
         Object current = null;
         int state;
         // First pass: costs are read for each edge until the cursor is exhausted, and only then
         // is the node order built.
         if(cursor.ok()) {
            current = sourceCosts.get(cursor.edge());
            state = 0;
         } else {
            state = 1;
         }

         while(true) {
            int size;
            if(state != 0) {
               current = graph;
               if(flowFlag) {
                  state = 0;
                  continue;
               }

               size = ((LayoutGraph2)current).nodeCount();
            } else {
               LabelCost sourceCost = (LabelCost)current;
               LabelCost targetCost = (LabelCost)targetCosts.get(cursor.edge());
               size = sourceCost.isMultiple() ? 1 : 0;
               if(counter == 0) {
                  int result;
                  if(size == 0) {
                     result = targetCost.isMultiple() ? 1 : 0;
                     if(!flowFlag) {
                        // edges without multiple costs stay hidden while the order is computed
                        if(result == 0) {
                           hider.hide(cursor.edge());
                        }

                        cursor.next();
                        result = counter;
                     }
                  } else {
                     cursor.next();
                     result = counter;
                  }

                  if(result != 0) {
                     state = 1;
                     continue;
                  }

                  break;
               }
            }

            // One slot per node, indexed by node index. nodeCount is read after the hiding, which
            // is called on edges only.
            int[] order = new int[size];
            GraphUtils.computeNodeOrder(graph, order);
            // Maps an original cost object to its replacement. Costs are shared objects (one per
            // edge for both ends, or one per group), so a single entry updates every visible edge
            // holding that cost, including edges that did not trigger it.
            Map replacements = new HashMap<>();
            EdgeCursor2 edgeCursor = graph.edges();
            while(true) {
               EdgeCursor2 activeCursor = edgeCursor;
               while(true) {
                  int value = 0;
                  int phase;
                  scan: {
                     if(activeCursor.ok()) {
                        Edge2 edge = edgeCursor.edge();
                        value = order[edge.source().index()];
                        int limit = counter;
                        if(!flowFlag) {
                           if(limit != 0) {
                              phase = 1;
                              break scan;
                           }

                           limit = order[edge.target().index()];
                        }

                        int result;
                        // Only edges running forward in the computed order trigger replacements.
                        // Example: with order 0 for u and 3 for v, u→v triggers and v→u does not;
                        // an edge with order[source] >= order[target] keeps its costs unless a
                        // forward edge shares them.
                        if(value < limit) {
                           LabelCost sourceCost = (LabelCost)sourceCosts.get(edgeCursor.edge());
                           LabelCost mapped = (LabelCost)replacements.get(sourceCost);
                           if(!flowFlag) {
                              if(mapped == null) {
                                 mapped = sourceCost;
                                 if(!flowFlag) {
                                    // The first time a multiple cost is met it gets one
                                    // replacement; later edges sharing it find the map entry and
                                    // add nothing.
                                    if(mapped.isMultiple()) {
                                       replacements.put(sourceCost, new LabelCost(sourceCost.getKind(), sourceCost.getPriority(), (short)1, false, (short)1));
                                    }

                                    mapped = (LabelCost)targetCosts.get(edgeCursor.edge());
                                 }
                              } else {
                                 mapped = (LabelCost)targetCosts.get(edgeCursor.edge());
                              }
                           }

                           LabelCost targetCost = mapped;
                           LabelCost targetMapped = (LabelCost)replacements.get(targetCost);
                           if(flowFlag) {
                              result = counter;
                           } else if(targetMapped == null) {
                              result = targetCost.isMultiple() ? 1 : 0;
                              if(!flowFlag) {
                                 if(result != 0) {
                                    replacements.put(targetCost, new LabelCost(targetCost.getKind(), targetCost.getPriority(), (short)1, false, (short)1));
                                 }

                                 edgeCursor.next();
                                 result = counter;
                              }
                           } else {
                              edgeCursor.next();
                              result = counter;
                           }
                        } else {
                           edgeCursor.next();
                           result = counter;
                        }

                        if(result == 0) {
                           break;
                        }
                     }

                     // Second pass over the visible edges with a fresh cursor: the source and
                     // target costs of each edge are exchanged for their replacements wherever the
                     // map holds one.
                     activeCursor = graph.edges();
                     if(flowFlag) {
                        continue;
                     }

                     edgeCursor = activeCursor;
                     phase = 0;
                  }

                  while(true) {
                     if(phase != 0) {
                        if(value != 0) {
                           Edge2 edge = edgeCursor.edge();
                           LabelCost sourceCost = (LabelCost)sourceCosts.get(edge);
                           if(counter != 0) {
                              return;
                           }

                           LabelCost cost = sourceCost;
                           if(!flowFlag) {
                              Object next;
                              if(cost != null) {
                                 next = replacements;
                                 if(!flowFlag) {
                                    // Null costs, and costs without an entry, stay as they are.
                                    if(((Map)next).containsKey(sourceCost)) {
                                       sourceCosts.set(edge, (LabelCost)replacements.get(sourceCost));
                                    }

                                    next = targetCosts.get(edge);
                                 }
                              } else {
                                 next = targetCosts.get(edge);
                              }

                              cost = (LabelCost)next;
                           }

                           LabelCost targetCost = cost;
                           int found;
                           if(!flowFlag) {
                              if(targetCost != null) {
                                 found = replacements.containsKey(targetCost) ? 1 : 0;
                                 if(!flowFlag) {
                                    if(found != 0) {
                                       targetCosts.set(edge, (LabelCost)replacements.get(targetCost));
                                    }

                                    edgeCursor.next();
                                    found = counter;
                                 }
                              } else {
                                 edgeCursor.next();
                                 found = counter;
                              }
                           } else {
                              found = counter;
                           }

                           if(found == 0) {
                              phase = 0;
                              continue;
                           }
                        }

                        if(!flowFlag) {
                           // Hidden edges come back only after both passes and so receive no
                           // replacements. None of their costs is multiple, so none of them is in
                           // the map.
                           hider.unhideAll();
                        }

                        return;
                     }

                     value = edgeCursor.ok() ? 1 : 0;
                     phase = 1;
                  }
               }
            }
         }
      }
   }

   /**
    * Uses the same two-pass replacement as assignLabelPositions, but for costs reported as grouped
    * and with a different trigger. Edges whose source and target costs are both ungrouped are
    * hidden. Among the remaining edges, the first one met entering each target node is marked.
    * Every grouped cost seen on an unmarked edge is swapped, on all visible edges holding it, for
    * a copy with the same kind, priority and weight, fourth argument false and last argument 1.
    */
   void assignLabelSides(LayoutGraph2 graph, CutCallback sourceCosts, CutCallback targetCosts) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      BendRecorder hider = new BendRecorder(graph);
      EdgeCursor2 cursor = graph.edges();
      while(true) {
         Object current = null;
         int state;
         if(cursor.ok()) {
            current = sourceCosts.get(cursor.edge());
            state = 0;
         } else {
            state = 1;
         }

         while(true) {
            CutCallback marks;
            int size;
            if(state != 0) {
               current = graph;
               if(flowFlag) {
                  state = 0;
                  continue;
               }

               size = ((LayoutGraph2)current).edgeCount();
               marks = DataFactory.createEdgeMap(new boolean[size]);
            } else {
               LabelCost sourceCost = (LabelCost)current;
               marks = targetCosts;
               if(!flowFlag) {
                  LabelCost targetCost = (LabelCost)marks.get(cursor.edge());
                  size = sourceCost.isGrouped() ? 1 : 0;
                  if(counter == 0) {
                     int result;
                     if(size == 0) {
                        result = targetCost.isGrouped() ? 1 : 0;
                        if(!flowFlag) {
                           if(result == 0) {
                              hider.hide(cursor.edge());
                           }

                           cursor.next();
                           result = counter;
                        }
                     } else {
                        cursor.next();
                        result = counter;
                     }

                     if(result != 0) {
                        state = 1;
                        continue;
                     }

                     break;
                  }

                  marks = DataFactory.createEdgeMap(new boolean[size]);
               }
            }

            CutCallback firstEdges = marks;
            ValueMap visited = DataFactory.createNodeMap(new boolean[graph.nodeTotal()]);
            EdgeCursor2 markCursor = graph.edges();
            // Marking follows the edge cursor's order, so which edge counts as first into a node
            // depends on that order. Example: with a→t met before b→t, a is marked and b is not.
            while(markCursor.ok()) {
               Edge2 edge = markCursor.edge();
               int seen = visited.getBool(edge.target()) ? 1 : 0;
               if(!flowFlag) {
                  // marks the first edge into each target node
                  if(seen == 0) {
                     firstEdges.setBool(edge, true);
                     visited.setBool(edge.target(), true);
                  }

                  markCursor.next();
                  seen = counter;
               }

               if(seen != 0) {
                  break;
               }
            }

            // Keyed by cost object as in assignLabelPositions, so a grouped cost shared by a
            // marked and an unmarked edge is replaced on both. Example: if a→t and b→t share group
            // cost G, b triggers a copy of G and the second pass gives that copy to a as well.
            Map replacements = new HashMap<>();
            EdgeCursor2 edgeCursor = graph.edges();
            while(true) {
               EdgeCursor2 activeCursor = edgeCursor;
               while(true) {
                  boolean flag = false;
                  int phase;
                  scan: {
                     if(activeCursor.ok()) {
                        flag = firstEdges.getBool(edgeCursor.edge());
                        if(counter != 0) {
                           phase = 1;
                           break scan;
                        }

                        int result;
                        // Only unmarked edges, those that are not the first into their target,
                        // trigger replacements.
                        if(!flag) {
                           LabelCost sourceCost = (LabelCost)sourceCosts.get(edgeCursor.edge());
                           LabelCost mapped = (LabelCost)replacements.get(sourceCost);
                           if(!flowFlag) {
                              if(mapped == null) {
                                 mapped = sourceCost;
                                 if(!flowFlag) {
                                    if(mapped.isGrouped()) {
                                       // Unlike assignLabelPositions, the weight is kept. The
                                       // fourth argument, which groupLabels sets to true for
                                       // target-end groups, becomes false.
                                       replacements.put(sourceCost, new LabelCost(sourceCost.getKind(), sourceCost.getPriority(), sourceCost.getWeight(), false, (short)1));
                                    }

                                    mapped = (LabelCost)targetCosts.get(edgeCursor.edge());
                                 }
                              } else {
                                 mapped = (LabelCost)targetCosts.get(edgeCursor.edge());
                              }
                           }

                           LabelCost targetCost = mapped;
                           LabelCost targetMapped = (LabelCost)replacements.get(targetCost);
                           if(flowFlag) {
                              result = counter;
                           } else if(targetMapped == null) {
                              result = targetCost.isGrouped() ? 1 : 0;
                              if(!flowFlag) {
                                 if(result != 0) {
                                    replacements.put(targetCost, new LabelCost(targetCost.getKind(), targetCost.getPriority(), targetCost.getWeight(), false, (short)1));
                                 }

                                 edgeCursor.next();
                                 result = counter;
                              }
                           } else {
                              edgeCursor.next();
                              result = counter;
                           }
                        } else {
                           edgeCursor.next();
                           result = counter;
                        }

                        if(result == 0) {
                           break;
                        }
                     }

                     // Second pass with a fresh cursor swaps in the replacements on every visible
                     // edge.
                     activeCursor = graph.edges();
                     if(flowFlag) {
                        continue;
                     }

                     edgeCursor = activeCursor;
                     phase = 0;
                  }

                  while(true) {
                     if(phase != 0) {
                        if(flag) {
                           Edge2 edge = edgeCursor.edge();
                           LabelCost sourceCost = (LabelCost)sourceCosts.get(edge);
                           if(counter != 0) {
                              return;
                           }

                           LabelCost cost = sourceCost;
                           if(!flowFlag) {
                              Object next;
                              if(cost != null) {
                                 next = replacements;
                                 if(!flowFlag) {
                                    if(((Map)next).containsKey(sourceCost)) {
                                       sourceCosts.set(edge, (LabelCost)replacements.get(sourceCost));
                                    }

                                    next = targetCosts.get(edge);
                                 }
                              } else {
                                 next = targetCosts.get(edge);
                              }

                              cost = (LabelCost)next;
                           }

                           LabelCost targetCost = cost;
                           int found;
                           if(!flowFlag) {
                              if(targetCost != null) {
                                 found = replacements.containsKey(targetCost) ? 1 : 0;
                                 if(!flowFlag) {
                                    if(found != 0) {
                                       targetCosts.set(edge, (LabelCost)replacements.get(targetCost));
                                    }

                                    edgeCursor.next();
                                    found = counter;
                                 }
                              } else {
                                 edgeCursor.next();
                                 found = counter;
                              }
                           } else {
                              found = counter;
                           }

                           if(found == 0) {
                              phase = 0;
                              continue;
                           }
                        }

                        if(!flowFlag) {
                           // Hidden edges are restored only after both passes. None of them
                           // carries a grouped cost, so none needed a replacement.
                           hider.unhideAll();
                        }

                        return;
                     }

                     flag = edgeCursor.ok();
                     phase = 1;
                  }
               }
            }
         }
      }
   }

   /**
    * Gives every edge one LabelCost object, used for both of its ends. Edges flagged true in the
    * provider under directedEdgeKey get kind 1, priority 2 and weight 2. All others, including
    * every edge when that provider is absent, get kind 0, priority 2 and weight 1. groupLabels
    * then overwrites the source costs of source-group edges and the target costs of target-group
    * edges with one shared cost per group.
    */
   private void initLabelState(LayoutGraph2 graph, CutCallback sourceCosts, CutCallback targetCosts) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      // These providers are read after layoutCore may already have called updateEdgeFlags, so on a
      // reversed graph the two group providers are already swapped.
      DataProvider2 directedEdges = graph.getDataProvider(directedEdgeKey);
      DataProvider2 sourceGroups = graph.getDataProvider(EdgeKeys.SOURCE_GROUP_KEY);
      DataProvider2 targetGroups = graph.getDataProvider(EdgeKeys.TARGET_GROUP_KEY);
      EdgeCursor2 cursor = graph.edges();
      while(cursor.ok()) {
         Edge2 edge = cursor.edge();
         if(counter != 0) {
            return;
         }

         DataProvider2 provider = directedEdges;
         int state;
         advance: {
            assigned: {
               undirected: {
                  if(!flowFlag) {
                     if(provider == null) {
                        break undirected;
                     }

                     provider = directedEdges;
                  }

                  if(provider.getBool(edge)) {
                     // The same object goes into both maps, so a later replacement of it applies
                     // to both ends of this edge.
                     LabelCost cost = new LabelCost((short)1, (short)2, (short)2, false, (short)1);
                     sourceCosts.set(edge, cost);
                     targetCosts.set(edge, cost);
                     state = counter;
                     if(flowFlag) {
                        break advance;
                     }

                     if(state == 0) {
                        break assigned;
                     }
                  }
               }

               LabelCost cost = new LabelCost((short)0, (short)2, (short)1, false, (short)1);
               sourceCosts.set(edge, cost);
               targetCosts.set(edge, cost);
            }

            cursor.next();
            state = counter;
         }

         if(state != 0) {
            break;
         }
      }

      // Source groups write into sourceCosts and target groups into targetCosts, so an edge in
      // both kinds of group ends up with two different cost objects.
      this.groupLabels(graph, sourceGroups, true, directedEdges, sourceCosts);
      if(!flowFlag) {
         this.groupLabels(graph, targetGroups, false, directedEdges, targetCosts);
      }
   }

   /**
    * Decides whether edges keep their direction. No source-group provider gives true at once, and
    * a source provider without a target provider gives false. With both, the edges with a non-null
    * source group value and those with a non-null target group value are counted, and the result
    * is targetCount >= sourceCount, so a tie keeps the direction. Example: 4 source-grouped and 4
    * target-grouped edges give true.
    */
   private boolean hasMajorityLabels(LayoutGraph2 graph) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      DataProvider2 sourceGroups = graph.getDataProvider(EdgeKeys.SOURCE_GROUP_KEY);
      DataProvider2 targetGroups = graph.getDataProvider(EdgeKeys.TARGET_GROUP_KEY);
      DataProvider2 provider = sourceGroups;
      if(!flowFlag) {
         if(provider == null) {
            return true;
         }

         provider = targetGroups;
      }

      if(provider == null) {
         return false;
      }

      int targetCount = 0;
      int sourceCount = 0;
      EdgeCursor2 cursor = graph.edges();
      while(true) {
         int state = cursor.ok() ? 1 : 0;
         while(true) {
            if(state != 0) {
               Edge2 edge = cursor.edge();
               if(counter != 0) {
                  return false;
               }

               Object group = sourceGroups.get(edge);
               if(!flowFlag) {
                  if(group != null) {
                     sourceCount++;
                  }

                  group = targetGroups.get(edge);
               }

               if(group != null) {
                  targetCount++;
               }

               cursor.next();
               if(counter == 0) {
                  break;
               }
            }

            state = targetCount;
            if(flowFlag) {
               continue;
            }

            return state >= sourceCount;
         }
      }
   }

   /**
    * Collects edges with the same group value at the same end node (the source when atSource is
    * true, the target otherwise). For every collection of two or more edges, it writes one new
    * LabelCost into costs for all members. Edges with a null group value, and groups of a single
    * edge, keep the cost initLabelState gave them.
    */
   private void groupLabels(Graph2 graph, DataProvider2 groups, boolean atSource, DataProvider2 directedEdges, CutCallback costs) {
      boolean flowFlag = Switches.enabled;
      int counter = Switches.counter;
      if(groups == null) {
         return;
      }

      // Maps each group key to the list of its edges, filled in edge-cursor order.
      Map edgeGroups = new HashMap<>();
      EdgeCursor2 cursor = graph.edges();
      while(cursor.ok()) {
         Edge2 edge = cursor.edge();
         int state;
         if(!flowFlag) {
            if(groups != null && groups.get(edge) != null) {
               EdgeGroupKey key = new EdgeGroupKey(groups.get(edge), atSource ? edge.source() : edge.target());
               EdgeList2 group = (EdgeList2)edgeGroups.get(key);
               EdgeList2 existing = group;
               if(!flowFlag) {
                  if(existing == null) {
                     // The first edge of a group creates its list, and later edges with an equal
                     // key are appended to it.
                     group = new EdgeList2(edge);
                     edgeGroups.put(key, group);
                     state = counter;
                     if(!flowFlag) {
                        if(state != 0) {
                           existing = group;
                           existing.add(edge);
                        }

                        cursor.next();
                        state = counter;
                     }
                  } else {
                     existing = group;
                     existing.add(edge);
                     cursor.next();
                     state = counter;
                  }
               } else {
                  existing.add(edge);
                  cursor.next();
                  state = counter;
               }
            } else {
               cursor.next();
               state = counter;
            }
         } else {
            state = counter;
         }

         if(state != 0) {
            break;
         }
      }

      groupLoop:
      for(Object group : edgeGroups.values()) {
         retry:
         while(true) {
            EdgeList2 members = (EdgeList2)group;
            // Groups of one edge fall through to the next group without getting a new cost.
            while(members.size() > 1) {
               int directed = 0;
               EdgeCursor2 edgeCursor = members.edges();
               while(edgeCursor.ok()) {
                  group = directedEdges;
                  if(counter != 0) {
                     continue retry;
                  }

                  int flag;
                  if(group != null) {
                     // The scan stops at the first directed member; with no directed provider,
                     // every member counts as undirected.
                     flag = directedEdges.getBool(edgeCursor.edge()) ? 1 : 0;
                     if(!flowFlag) {
                        if(flag != 0) {
                           directed = 1;
                           flag = counter;
                           if(!flowFlag) {
                              if(flag == 0) {
                                 break;
                              }

                              edgeCursor.next();
                              flag = counter;
                           }
                        } else {
                           edgeCursor.next();
                           flag = counter;
                        }
                     }
                  } else {
                     edgeCursor.next();
                     flag = counter;
                  }

                  if(flag != 0) {
                     break;
                  }
               }

               if(!flowFlag) {
                  // all edges of a group share one cost, stronger if any of them is directed
                  LabelCost cost = new LabelCost(directed != 0 ? (short)1 : (short)0, (short)1, directed != 0 ? (short)2 : (short)1, !atSource,
                        (short)1);
                  // Example: a target group of three undirected edges gets kind 0, priority 1,
                  // weight 1 and fourth argument true; if one member were directed it would get
                  // kind 1 and weight 2. The one shared object is set on each member, and once the
                  // members run out the loop moves on to the next group.
                  EdgeCursor2 costCursor = members.edges();
                  int next;
                  do {
                     if(!costCursor.ok()) {
                        continue groupLoop;
                     }

                     costs.set(costCursor.edge(), cost);
                     costCursor.next();
                     next = counter;
                     if(!flowFlag) {
                        if(next != 0) {
                           return;
                        }

                        next = counter;
                     }
                  } while(next == 0);

                  return;
               }
            }

            break;
         }
      }
   }
}
