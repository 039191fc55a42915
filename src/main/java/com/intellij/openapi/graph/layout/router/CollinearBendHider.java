package com.intellij.openapi.graph.layout.router;

import com.intellij.openapi.graph.layout.LayoutStage;

/**
 * Hides the collinear bends from the core layouter (inner: app.layout.config.CollinearBendHider2).
 */
public interface CollinearBendHider extends LayoutStage
{

}
