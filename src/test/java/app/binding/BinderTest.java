/*
 * Checks that Binder enables a target editor only while an enum item holds a chosen value.
 * Bindings made both before and after the editor is built are tested.
 */
package app.binding;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BinderTest {

	@Test
	void targetEditorIsEnabledWhileSourceEqualsTheValue() {
		BindingContext options = new BindingContext("Test");
		options.addEnum("shape", new Object[] {"box", "circle"}, 0);
		options.addInt("corners", 4);
		options.addInt("radius", 4);
		Binder binder = new Binder(options);
		// Both forms of bind are used: one by item name and value, and one by a select condition
		// plus a target item.
		binder.bind("shape", "box", "corners");
		binder.bind(binder.select("shape", "circle"), options.getItem("radius"));
		// The editor is built after binding, and shape starts at index 0, 'box', so corners begins
		// enabled and radius disabled.
		options.getEditor();

		ParentNode editor = (ParentNode) options.getEditors().get(0);
		ValueNode shape = (ValueNode) editor.getChild(0);
		ValueNode corners = (ValueNode) editor.getChild(1);
		ValueNode radius = (ValueNode) editor.getChild(2);
		assertTrue(corners.isEnabled());
		assertFalse(radius.isEnabled());
		shape.setValue("circle");
		assertFalse(corners.isEnabled());
		assertTrue(radius.isEnabled());
		shape.setValue("box");
		assertTrue(corners.isEnabled());
		assertFalse(radius.isEnabled());
	}

	@Test
	void bindingsMadeAfterTheEditorExistsApplyToIt() {
		BindingContext options = new BindingContext("Test");
		options.addEnum("shape", new Object[] {"box", "circle"}, 0);
		options.addInt("corners", 4);
		options.addInt("radius", 4);
		// Here the editor already exists before any binding is made, and the targets are given as
		// PathMatchers holding one item each.
		options.getEditor();
		Binder binder = new Binder(options);
		PathMatcher cornersMatcher = new PathMatcher();
		cornersMatcher.addItem(options.getItem("corners"));
		PathMatcher radiusMatcher = new PathMatcher();
		radiusMatcher.addItem(options.getItem("radius"));
		binder.bind("shape", "box", cornersMatcher);
		binder.bind(binder.select("shape", "circle"), radiusMatcher);

		ParentNode editor = (ParentNode) options.getEditors().get(0);
		ValueNode shape = (ValueNode) editor.getChild(0);
		ValueNode corners = (ValueNode) editor.getChild(1);
		ValueNode radius = (ValueNode) editor.getChild(2);
		// radius is disabled right away, with no value change, because shape is still 'box'.
		assertFalse(radius.isEnabled());
		shape.setValue("circle");
		assertFalse(corners.isEnabled());
		assertTrue(radius.isEnabled());
	}
}
