/*
 * OptionItem subtype with no extra members; OptionHandler.addCommentItem returns it.
 */
package com.intellij.openapi.graph.option;

public interface CommentOptionItem extends OptionItem
{
}
