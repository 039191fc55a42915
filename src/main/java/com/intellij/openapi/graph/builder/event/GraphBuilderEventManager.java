package com.intellij.openapi.graph.builder.event;

import com.intellij.openapi.Disposable;

import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

/**
 * Listens to the mouse, keys and focus of a builder's view and turns them into view modes and
 * builder events.
 */
public abstract class GraphBuilderEventManager implements MouseMotionListener, KeyListener, MouseWheelListener, FocusListener, Disposable {
}
