/*
 * Adds one port candidate with a connection count of 3. The first entry from the facade's
 * getEntries must be a PortCandidateSet.Entry that reports 3 connections.
 */
package com.intellij.openapi.graph.impl.layout;

import app.layout.PortCandidateCore;
import app.layout.PortCandidateSetCore;
import com.intellij.openapi.graph.layout.PortCandidateSet;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PortCandidateSetImplTest {

    @Test
    void entriesAreHandedOutAsFacadeEntries() {
        PortCandidateSetCore set = new PortCandidateSetCore();
        set.add(new PortCandidateCore(false, 0, 0, 1, 2), 3);
        PortCandidateSet.Entry entry = (PortCandidateSet.Entry) new PortCandidateSetImpl(set).getEntries().next();
        assertEquals(3, entry.getConnections());
    }
}
