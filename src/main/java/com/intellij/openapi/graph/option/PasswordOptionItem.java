/*
 * A string-based option item type that adds no members of its own.
 */
package com.intellij.openapi.graph.option;

public interface PasswordOptionItem extends StringBasedOptionItem
{
}
