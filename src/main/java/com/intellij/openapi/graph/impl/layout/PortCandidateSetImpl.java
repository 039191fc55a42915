/*
 * Exposes a core port candidate set, the entries it holds and a matcher over them through public
 * types. Candidates are unwrapped before they are added, and entries are unwrapped before they are
 * removed. Entries and matchers coming back from the core are wrapped. EntryImpl and
 * CandidateMatcherImpl are the wrapper types for those core objects, and the matcher's lookups
 * return wrapped entries.
 */
package com.intellij.openapi.graph.impl.layout;

import api.Edge2;
import app.layout.PortCandidateCore;
import app.layout.PortCandidateSetCore;
import app.layout.PortCandidateSetCore.CandidateMatcherCore;
import app.layout.PortCandidateSetCore.EntryCore;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.layout.PortCandidate;
import com.intellij.openapi.graph.layout.PortCandidateSet;

import java.util.Iterator;

public class PortCandidateSetImpl extends GraphBase implements PortCandidateSet {
  private final PortCandidateSetCore candidateSet;

  public PortCandidateSetImpl(PortCandidateSetCore candidateSet) {
    super(candidateSet);
    this.candidateSet = candidateSet;
  }

  public void add(PortCandidate c) {
    // Unwraps to the core candidate, so the set stores core objects. A candidate that does not
    // unwrap to PortCandidateCore makes the cast throw.
    candidateSet.add((PortCandidateCore) GraphBase.unwrap(c, PortCandidateCore.class));
  }

  public void add(PortCandidate c, int streamIndex) {
    // streamIndex goes straight to the core's two-argument add, with no range check here.
    candidateSet.add((PortCandidateCore) GraphBase.unwrap(c, PortCandidateCore.class), streamIndex);
  }

  public int getConnectionCount() {
    return candidateSet.getConnectionCount();
  }

  public void remove(Entry entry) {
    // The entry must unwrap to an EntryCore or the cast throws. Removal itself happens in the
    // core.
    candidateSet.remove((EntryCore) GraphBase.unwrap(entry, EntryCore.class));
  }

  /**
   * Each core entry is wrapped, so the iterator hands out Entry wrappers.
   */
  public Iterator getEntries() {
    // The wrappers are collected into a new list up front, so the returned iterator walks a
    // snapshot. Later changes to the set are not seen through it, and removing through it changes
    // only that list.
    java.util.List entries = new java.util.ArrayList();
    for (Iterator it = candidateSet.getEntries(); it.hasNext();) {
      entries.add(GraphBase.wrap(it.next(), Entry.class));
    }
    return entries.iterator();
  }

  public CandidateMatcher createMatcher() {
    // Wraps whatever matcher the core creates for its current entries.
    return (CandidateMatcher) GraphBase.wrap(candidateSet.createMatcher(), CandidateMatcher.class);
  }

  public static class EntryImpl extends GraphBase implements PortCandidateSet.Entry {
    private final PortCandidateSetCore.EntryCore entry;

    public EntryImpl(EntryCore entry) {
      super(entry);
      this.entry = entry;
    }

    public PortCandidate getPortCandidate() {
      return (PortCandidate) GraphBase.wrap(entry.getPortCandidate(), PortCandidate.class);
    }

    public int getConnections() {
      return entry.getConnections();
    }
  }

  public static class CandidateMatcherImpl extends GraphBase implements CandidateMatcher {
    private final CandidateMatcherCore matcher;

    public CandidateMatcherImpl(CandidateMatcherCore matcher) {
      super(matcher);
      this.matcher = matcher;
    }

    public Entry findMatchingCandidate(Edge currentEdge, boolean bAvoidCrossings, double length, double deviance, int minConnections) {
      // The edge is unwrapped to Edge2, and the core entry that is found is wrapped back to Entry.
      // The crossing flag, length, deviance and minimum connections pass through unchanged.
      return (Entry) GraphBase.wrap(matcher.findMatchingCandidate((Edge2) GraphBase.unwrap(currentEdge, Edge2.class), bAvoidCrossings, length, deviance, minConnections), Entry.class);
    }

    public Entry findMatchingCandidate(Edge currentEdge, boolean bAvoidCrossings, int minConnections) {
      return (Entry) GraphBase.wrap(matcher.findMatchingCandidate((Edge2) GraphBase.unwrap(currentEdge, Edge2.class), bAvoidCrossings, minConnections), Entry.class);
    }

    public Entry findMatchingCandidate() {
      // The no-argument form leaves all matching criteria to the core.
      return (Entry) GraphBase.wrap(matcher.findMatchingCandidate(), Entry.class);
    }
  }
}
