/*
 * Wires enabled states and update callbacks between the leaves of editor node trees held by a
 * BindingContext. Each bind, observe or select call either builds a Predicate over node paths or
 * builds a Sink. A sink is stored in bindings and run at once over every current editor root;
 * later, the editor listener set up in the constructor runs every stored sink over each added
 * node. A run builds a path-to-leaf map, calls start, feeds each leaf to accept in tree order and,
 * for most callers, ends with finish, which resets per-run state. Sinks hang
 * PropertyChangeListeners on Observable leaves, and these listeners reach their nodes only through
 * weak references.
 */
package app.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Binder
{
	public static int counter;

	/**
	 * Wraps a Filter. Each combinator returns a new Predicate whose filter delegates to
	 * this.filter and other.filter, and whose collect gathers the paths of both operands so that
	 * sinks know which leaves to wait for.
	 */
	public static final class Predicate
	{
		public static int counter;
		final Binder.Filter filter;
		
		Predicate(Binder.Filter filter)
		{
			this.filter = filter;
		}
		public boolean matches(Node2 node)
		{
			return this.filter.matches(node);
		}
		public Binder.Predicate and(final Binder.Predicate other)
		{
			// Short-circuits, so the other filter is not evaluated when this one fails.
			return new Predicate(new Binder.Filter(){
				public boolean matches(Node2 node) {
					if (!filter.matches(node)) return false;
					return other.filter.matches(node);
				}

				// Collects from both sides even when matches would skip one. JoinBinding and
				// MultiBinding pass a HashSet, so a path used by both operands counts once.
				public void collect(Collection paramsCollection) {
					filter.collect(paramsCollection);
					other.filter.collect(paramsCollection);
				}
			});
		}


		public Binder.Predicate or(final Binder.Predicate other)
		{
			// The other filter is evaluated only when this one fails.
			return new Binder.Predicate(new Binder.Filter(){
				public boolean matches(Node2 node) {
					if (filter.matches(node)) return true;
					return other.filter.matches(node);
				}

				public void collect(Collection paramsCollection) {
					filter.collect(paramsCollection);
					other.filter.collect(paramsCollection);
				}
			});
		}

		public Binder.Predicate not()
		{
			// Negation reads the same leaves, so the collected paths are unchanged.
			return new Binder.Predicate(new Binder.Filter(){
				public boolean matches(Node2 node) {
					return !filter.matches(node);
				}

				public void collect(Collection paramsCollection) {
					filter.collect(paramsCollection);
				}
			});
		}

		public Binder.Predicate xor(final Binder.Predicate other)
		{
			return new Binder.Predicate(new Binder.Filter(){
				// Both filters are always evaluated; the result is true only when exactly one
				// matches, e.g. true and false gives true, true and true gives false.
				public boolean matches(Node2 node) {
					boolean a = filter.matches(node);
					boolean b = other.filter.matches(node);
					return a ^ b;
				}

				public void collect(Collection paramsCollection) {
					filter.collect(paramsCollection);
					other.filter.collect(paramsCollection);
				}
			});
		}
	}

	/**
	 * Receives the node that was passed to matches and a leaf found beneath it whose path is the
	 * selected path.
	 */
	public static abstract interface Checker
	{
		public abstract boolean check(Node2 paramNode, ValueNode paramValueNode);
	}

	/**
	 * matches tests a node's subtree; collect adds every Path the filter reads, and sinks use that
	 * set as the leaves they must see and listen on.
	 */
	static abstract interface Filter
	{
		public abstract boolean matches(Node2 paramNode);
		public abstract void collect(Collection paramCollection);
	}

	/**
	 * Called with the context, the root node a sink was started on and the unmodifiable
	 * path-to-leaf map built for that root.
	 */
	public static abstract interface Updater
	{
		public abstract void update(BindingContext paramBindingContext, Node2 paramNode, Map paramMap);
	}

	/**
	 * Per run, the caller invokes start once, accept for each leaf in depth-first order and, where
	 * it does, finish last.
	 */
	private static abstract interface Sink
	{
		public abstract void start(Node2 paramNode, Map paramMap);
		public abstract void accept(ValueNode paramValueNode);
		public abstract void finish();
	}

	/**
	 * Links one source leaf, found by path, to every leaf the matcher accepts in the same run.
	 * Each such target is enabled when the source value equals value, or the opposite when negate
	 * is set.
	 */
	private static final class CollectingBinding
			implements Binder.Sink
	{
		private final Object value;
		private final Path path;
		private final PathMatcher matcher;
		private final boolean negate;
		private ValueNode selected;
		private Collection matches;

		public void start(Node2 node, Map map)
		{
		}

		public void accept(ValueNode node)
		{
			// The two checks are independent, so a leaf whose path is also in the matcher becomes
			// both the source and a target.
			if (this.path.equals(node.getPath())) { this.selected = node; }
			if (!this.matcher.containsItem(node.getPath())) return;
			this.matches.add(node);
		}

		public void finish()
		{
			// Listeners are attached only at finish because the source leaf may come after its
			// targets in tree order. Nothing is attached if either side is absent from the run or
			// the source is not Observable.
			if ((this.selected != null) &&
							(!this.matches.isEmpty())) {
				if ((this.selected instanceof Observable)) {
					Binder.EqualityListener el = null;
					for (Iterator iterator = this.matches.iterator(); iterator.hasNext();) {
						ValueNode node = (ValueNode)iterator.next();
						// One listener is created per target, and each is registered on the
						// source's "value" property.
						el = new Binder.EqualityListener(node, this.value, this.negate);
						((Observable)this.selected).addPropertyChangeListener("value", el);


						// A synthetic event carrying the current value applies the rule before any
						// change occurs. For example, with value "X" and a source holding "X", the
						// target is enabled when negate is false and disabled when it is true.
						el.propertyChange(new PropertyChangeEvent(this.selected, "value", null, this.selected.getValue()));
					}

				}
			}

			// Resets the state so the next run, for another root or an added node, starts empty.
			this.selected = null;
			this.matches.clear();
		}

		public CollectingBinding(Object value, Path path, PathMatcher matcher, boolean negate) {
			this.value = value;
			this.path = path;
			this.matcher = matcher;
			this.negate = negate;
			this.selected = null;
			this.matches = new ArrayList();
		}
	}

	private static final class EqualityListener
			implements PropertyChangeListener
	{
		/**
		 * Held weakly so that the source's listener list does not keep the target leaf reachable.
		 */
		private final WeakReference target;
		private final Object value;
		private final boolean negate;

		public void propertyChange(PropertyChangeEvent evt)
		{
			ValueNode node = (ValueNode)this.target.get();
			boolean matches = false;
			if (node != null) {
				matches = matches(evt.getNewValue(), this.value);
			} else {
				// The target is gone; detach from the source.
				Object source = evt.getSource();
				if (!(source instanceof Observable)) return;
				((Observable)source).removePropertyChangeListener("value", this);
				return;
			}
			if (!this.negate) node.setEnabled(matches);
			else node.setEnabled(!matches);
		}

		private boolean matches(Object a, Object b) {
			// True when the new value equals the target value, so with negate false a node is
			// enabled while the source value is equal to it.
			return Equality.equal(a, b);
		}

		public EqualityListener(ValueNode node, Object value, boolean negate) {
			this.target = new WeakReference(node);
			this.value = value;
			this.negate = negate;
		}
	}

	/**
	 * On each value change of a watched leaf, re-evaluates the predicate against the source root
	 * and sets the target's enabled flag.
	 */
	private static final class BooleanListener
			implements PropertyChangeListener
	{
		private final WeakReference source;
		private final WeakReference target;
		private final Binder.Predicate predicate;
		private final boolean negate;

		public void propertyChange(PropertyChangeEvent evt)
		{
			ValueNode target = (ValueNode)this.target.get();
			Node2 source = null;
			if (target == null) {
				// The target is gone; detach from the source.
				Object s = evt.getSource();
				if (!(s instanceof Observable)) return;
				((Observable)s).removePropertyChangeListener("value", this);
				return;
			} else {
				// If only the source root has been collected, the event is ignored and the
				// listener stays registered.
				source = (Node2)this.source.get();
			}
			if (source != null) apply(source, target);
		}

		/**
		 * With negate false, a predicate that matches enables the target; with negate true, the
		 * same match disables it.
		 */
		public void apply(Node2 node, ValueNode target) {
			boolean matched = this.predicate.matches(node);
			if (!this.negate) target.setEnabled(matched);
			else target.setEnabled(!matched);
		}

		public BooleanListener(Node2 source, ValueNode target, Binder.Predicate predicate, boolean negate) {
			this.source = new WeakReference(source);
			this.target = new WeakReference(target);
			this.predicate = predicate;
			this.negate = negate;
		}
	}

	/**
	 * Calls the updater only when the predicate over the root node changes from false to true.
	 */
	private static final class ConditionListener
			implements PropertyChangeListener
	{
		private final WeakReference ref;
		private final Binder.Predicate predicate;
		private final Binder.Updater updater;
		private boolean matched;
		private final Map map;
		private BindingContext context;

		public void propertyChange(PropertyChangeEvent evt)
		{
			Node2 node = (Node2)this.ref.get();
			if (node != null) {
				update(node);
				return;
			}
			// Removes itself using the overload without a property name, matching how JoinBinding
			// registered it.
			Object s = evt.getSource();
			if (!(s instanceof Observable)) return;
			((Observable)s).removePropertyChangeListener(this);
		}

		public void update(Node2 node) {
			boolean m = this.predicate.matches(node);


			// Example: matched is false and the predicate turns true, so the updater runs and
			// matched becomes true. When it later turns false, nothing runs. When it turns true
			// again, the updater runs again.
			if (m == this.matched) return;

			if (m) this.updater.update(this.context, node, this.map);
			this.matched = m;
		}

		public ConditionListener(BindingContext context, Node2 node, Binder.Predicate predicate, Binder.Updater updater, Map map) {
			this.context = context;
			this.map = map;
			this.ref = new WeakReference(node);
			this.predicate = predicate;
			this.updater = updater;
			// The initial result is captured here, so a predicate that is already true at creation
			// does not fire the updater from this state.
			this.matched = predicate.matches(node);
		}
	}

	/**
	 * Waits until leaves for all of the predicate's paths have arrived, then attaches one
	 * ConditionListener to all of them.
	 */
	private static final class JoinBinding
			implements Binder.Sink
	{
		private final Set keys;
		private List matched;
		private final Binder.Predicate predicate;
		private Binder.Updater updater;
		private Node2 source;
		private final BindingContext context;
		private Map map;

		public void start(Node2 node, Map map)
		{
			this.source = node;
			this.map = map;
		}

		public void accept(ValueNode node) {
			// matched counts leaves, not distinct paths.
			if (this.keys.contains(node.getPath()))
				this.matched.add(node);
			// Example: with keys {A, B}, leaf A makes the size 1 and returns; leaf B makes it 2,
			// which equals the key count, so the listener is built.
			if ((this.matched == null) ||
					(this.matched.size() != this.keys.size())) {
				return;
			}
			// The listener gets the root and map that were passed to start for this run.
			Binder.ConditionListener listener = new Binder.ConditionListener(this.context, this.source, this.predicate, this.updater, this.map);
			for (Iterator iterator = this.matched.iterator(); iterator.hasNext(); ) {
				Object next = iterator.next();
				// Registers without a property name, so any property change on these leaves
				// re-evaluates the predicate.
				if (!(next instanceof Observable)) continue;
				((Observable)next).addPropertyChangeListener(listener);
			}
			// Runs the updater only if the predicate's result now differs from the one taken in
			// the constructor.
			listener.update(this.source);
			// Clears matched so that further key leaves in the same run form a new group; two
			// sections that each hold A and B get separate listeners.
			finish();
		}

		public void finish() {
			this.matched.clear();
		}

		public JoinBinding(BindingContext context, Binder.Updater updater, Binder.Predicate predicate) {
			this.matched = new ArrayList();
			this.updater = updater;
			this.keys = new HashSet();
			this.predicate = predicate;
			this.context = context;
			// Fills keys with the paths that the predicate reads.
			predicate.filter.collect(this.keys);
		}
	}

	/**
	 * Runs the updater on every value event of the observed leaf, using the root and map captured
	 * at binding time, without any predicate check.
	 */
	private static final class ActionListener2
			implements PropertyChangeListener
	{
		private final Binder.Updater updater;
		private final WeakReference ref;
		private final BindingContext context;
		private final Map map;

		public void propertyChange(PropertyChangeEvent evt)
		{
			Node2 node = (Node2)this.ref.get();
			if (node != null) {
				fire(node);
				return;
			}
			Object s = evt.getSource();
			if (!(s instanceof Observable)) return;
			((Observable)s).removePropertyChangeListener(this);
		}

		public void fire(Node2 node) {
			this.updater.update(this.context, node, this.map);
		}

		ActionListener2(Binder.Updater updater, Node2 node, BindingContext context, Map map) {
			this.updater = updater;
			this.context = context;
			this.map = map;
			this.ref = new WeakReference(node);
		}
	}

	/**
	 * After a full run, attaches one BooleanListener per target leaf to every key leaf, so each
	 * target's enabled state follows the predicate.
	 */
	private static final class MultiBinding
			implements Binder.Sink
	{
		private final Set keys;
		private List matched;
		private final Binder.Predicate predicate;
		private final boolean negate;
		private final PathMatcher matcher;
		private Collection targets;
		private Node2 source;

		public void start(Node2 node, Map map)
		{
			this.source = node;
		}

		public void accept(ValueNode node) {
			if (this.keys.contains(node.getPath()))
				this.matched.add(node);
			if (!this.matcher.containsItem(node.getPath())) return;
			this.targets.add(node);
		}

		public void finish() {
			// Example: with keys {A, B} and leaves A, B and T, where T is accepted by the matcher,
			// matched has size 2 and targets holds T, so one listener is built for T and
			// registered on both A and B.
			if ((this.matched != null) &&
					(this.matched.size() == this.keys.size()) &&
					(!this.targets.isEmpty())) {
				BooleanListener b = null;
				for (Iterator iterator = this.targets.iterator(); iterator.hasNext(); ) {
					ValueNode node = (ValueNode)iterator.next();
					// negate is flipped here. The public bind methods pass true, so listeners get
					// false and targets are enabled while the predicate matches.
					b = new Binder.BooleanListener(this.source, node, this.predicate, !this.negate);
					for (Iterator iterator2 = this.matched.iterator(); iterator2.hasNext(); ) {
						Object o = iterator2.next();
						if (!(o instanceof Observable))
							continue;
						((Observable)o).addPropertyChangeListener("value", b);
					}
					// Applies the predicate once now so the target reflects the current state.
					b.apply(this.source, node);
				}

			}

			// matched is cleared on every pass, so an incomplete tree leaves nothing for the
			// next pass.
			this.matched.clear();
			this.targets.clear();
		}

		public MultiBinding(Binder.Predicate predicate, boolean negate, Path path) {
			// Wraps the single path in a one-item PathMatcher.
			this(predicate, negate, matcherFor(path));
		}

		static PathMatcher matcherFor(Path path)
		{
			PathMatcher matcher = new PathMatcher();
			matcher.addItem(path);
			return matcher;
		}

		public MultiBinding(Binder.Predicate predicate, boolean negate, PathMatcher matcher) {
			this.matched = new ArrayList();
			this.negate = negate;
			this.keys = new HashSet();
			this.predicate = predicate;
			predicate.filter.collect(this.keys);
			this.matcher = matcher;
			this.targets = new ArrayList(5);
		}
	}

	private static final class SingleBinding
			implements Binder.Sink
	{
		private final Object value;
		private final Path path1;
		private final Path path2;
		private final boolean negate;
		private ValueNode first;
		private ValueNode second;

		public void start(Node2 node, Map map)
		{
		}

		public void accept(ValueNode node)
		{
			if (this.path1.equals(node.getPath())) this.first = node;
			if (this.path2.equals(node.getPath())) this.second = node;

			if (this.first != null) {
				if (this.second == null) return;
				if ((this.first instanceof Observable)) {
					Binder.EqualityListener el = new Binder.EqualityListener(this.second, this.value, this.negate);
					((Observable)this.first).addPropertyChangeListener("value", el);


					el.propertyChange(new PropertyChangeEvent(this.first, "value", null, this.first.getValue()));

					this.first = null;
					this.second = null;
				}
			}
		}

		public void finish()
		{
			this.first = null;
			this.second = null;
		}

		public SingleBinding(Object value, Path path1, Path path2, boolean negate) {
			this.value = value;
			this.path1 = path1;
			this.path2 = path2;
			this.negate = negate;
			this.first = null;
			this.second = null;
		}
	}

	private static final class SourceBinding
			implements Binder.Sink
	{
		private final BindingContext context;
		private Map map;
		private final Path path;
		private Node2 source;
		private final Binder.Updater updater;

		public void start(Node2 node, Map map)
		{
			this.source = node;
			this.map = map;
		}

		public void accept(ValueNode node) {
			if (!this.path.equals(node.getPath())) return;
			if (!(node instanceof Observable)) return;
			Binder.ActionListener2 listener = new Binder.ActionListener2(this.updater, this.source, this.context, this.map);
			((Observable)node).addPropertyChangeListener("value", listener);
		}

		public void finish()
		{
			this.source = null;
			this.map = null;
		}

		public SourceBinding(BindingContext context, Binder.Updater updater, Path path) {
			this.context = context;
			this.path = path;
			this.updater = updater;
		}
	}

	/**
	 * The editor roots supplied by this context are what every bind and observe call runs over.
	 */
	final BindingContext context;
	/**
	 * Every sink created by this binder, in creation order; update reruns all of them for each
	 * added node, and none are removed.
	 */
	final List bindings;

	public BindingContext getContext()
	{
		return this.context;
	}

	public void bind(String sourcePath, Object target, String targetPath)
	{
		bind(sourcePath, target, targetPath, false);
	}

	public void bind(String sourcePath, Object target, String targetPath, boolean negate)
	{
		// Both paths are resolved through the context. If the target path resolves to null, the
		// Path overload returns without binding.
		bind(this.context.getItem(sourcePath), target, this.context.getItem(targetPath), negate);
	}

	public void bind(Binder.Predicate predicate, Path targetPath)
	{
		bindInternal(predicate, true, targetPath);
	}

	/**
	 * Creates the binding with negate true, which MultiBinding flips, so targets are enabled while
	 * the predicate matches.
	 */
	public void bind(Binder.Predicate predicate, PathMatcher matcher)
	{
		if ((predicate == null) || (matcher == null)) return;
		Binder.MultiBinding b = new Binder.MultiBinding(predicate, true, matcher);
		this.bindings.add(b);
		// Only editors present now are processed here; later ones reach the sink through the
		// constructor's listener.
		List roots = this.context.getEditors();
		if (roots.isEmpty()) return;

		for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
			Node2 root = (Node2)iterator.next();
			apply(b, root);
			// finish after each root keeps key leaves and targets from mixing across roots.
			b.finish();
		}
	}

	/**
	 * Same as the PathMatcher form, but for one target path; its only caller passes true.
	 */
	private void bindInternal(Binder.Predicate predicate, boolean negate, Path targetPath) {
		if ((predicate == null) || (targetPath == null)) return;
		Binder.MultiBinding b = new Binder.MultiBinding(predicate, negate, targetPath);
		this.bindings.add(b);
		List roots = this.context.getEditors();
		if (roots.isEmpty()) return;

		for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
			Node2 root = (Node2)iterator.next();
			apply(b, root);
			b.finish();
		}
	}

	public Binder.Predicate select(String path, Object value)
	{
		return select(getContext().getItem(path), value, false);
	}

	public Binder.Predicate select(Path path, Object value)
	{
		return select(path, value, false);
	}

	public Binder.Predicate select(Path path, Object value, boolean negate)
	{
		return new Binder.Predicate(new ValueFilter(this, negate, path, value));
	}

	public Binder.Predicate selectAll(String path, Collection values)
	{
		return selectAll(getContext().getItem(path), values, false);
	}

	public Binder.Predicate selectAll(Path path, Collection values)
	{
		return selectAll(path, values, false);
	}

	public Binder.Predicate selectAny(String path, Object[] values)
	{
		return selectAny(getContext().getItem(path), values);
	}

	/**
	 * The array is copied into a HashSet, so duplicate values collapse, and the result goes to the
	 * same filter type as selectAll with negate false.
	 */
	public Binder.Predicate selectAny(Path path, Object[] values)
	{
		return selectAll(path, new HashSet(Arrays.asList(values)), false);
	}

	public Binder.Predicate selectAll(Path path, Collection values, boolean negate)
	{
		return new Binder.Predicate(new ValueSetFilter(this, negate, path, values));
	}

	public Binder.Predicate selectWhere(final Path path, final Binder.Checker check)
	{
		return new Binder.Predicate(new Binder.Filter() {
			private Node2 currentNode;

			public boolean matches(Node2 node) {
				// currentNode is stored so the recursive test can hand the outer node to the
				// checker; finally clears it even when the checker throws.
				this.currentNode = node;
				try {
					return test(node);
				} finally {
					this.currentNode = null;
				}
			}

			private final boolean test(Node2 node) {
				// Searches depth first and returns at the first leaf that passes; a node that is
				// neither a parent nor a value gives false.
				if ((node instanceof ParentNode)) {
					ParentNode parent = (ParentNode)node;
					for (int i = 0; i < parent.getChildCount(); i++) {
						if (test(parent.getChild(i)))
							return true;
					}
				} else if ((node instanceof ValueNode)) {
					ValueNode value = (ValueNode)node;
					// Paths are compared by reference, so only the same Path instance passed to
					// selectWhere is checked.
					if (value.getPath() != path) return false;
					return check.check(this.currentNode, value);
				}


				return false;
			}

			// Adds the one path the filter reads, so join and multi sinks wait for that leaf.
			public void collect(Collection paramsCollection) {
				paramsCollection.add(path);
			}
		});
	}

	public void bind(Path sourcePath, Object target, Path targetPath)
	{
		bind(sourcePath, target, targetPath, false);
	}

	/**
	 * Each root is applied without finish; SingleBinding clears its pair itself once it links
	 * them.
	 */
	public void bind(Path sourcePath, Object target, Path targetPath, boolean negate) {
		if (targetPath == null) return;
		Binder.SingleBinding b = new Binder.SingleBinding(target, sourcePath, targetPath, negate);
		this.bindings.add(b);
		List roots = this.context.getEditors();
		if (roots.isEmpty()) return;

		for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
			Node2 root = (Node2)iterator.next();
			apply(b, root);
		}
	}

	public void bind(String path, Object value, PathMatcher matcher)
	{
		bind(path, value, matcher, false);
	}

	public void bind(String path, Object value, PathMatcher matcher, boolean negate)
	{
		bind(this.context.getItem(path), value, matcher, negate);
	}

	public void bind(Path sourcePath, Object target, PathMatcher matcher)
	{
		bind(sourcePath, target, matcher, false);
	}

	/**
	 * Links the source leaf to every matcher target within each root, calling finish after each
	 * root so matches from different roots are not combined.
	 */
	public void bind(Path sourcePath, Object target, PathMatcher matcher, boolean negate)
	{
		if ((sourcePath == null) || (matcher == null)) return;
		Binder.CollectingBinding b = new Binder.CollectingBinding(target, sourcePath, matcher, negate);
		this.bindings.add(b);
		List roots = this.context.getEditors();
		if (roots.isEmpty()) return;

		for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
			Node2 root = (Node2)iterator.next();
			apply(b, root);
			b.finish();
		}
	}

	/**
	 * Every Observable leaf at path in each root gets its own ActionListener2.
	 */
	public void observe(Binder.Updater updater, Path path)
	{
		if ((updater == null) || (path == null)) return;
		Binder.SourceBinding b = new Binder.SourceBinding(getContext(), updater, path);
		this.bindings.add(b);
		List roots = this.context.getEditors();
		if (roots.isEmpty()) return;

		for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
			Node2 root = (Node2)iterator.next();
			apply(b, root);
		}
	}

	/**
	 * Runs a JoinBinding over each root, which attaches a ConditionListener once leaves for all of
	 * the predicate's paths are found.
	 */
	public void observe(Binder.Updater updater, Binder.Predicate predicate)
	{
		if ((updater == null) || (predicate == null)) return;
		Binder.JoinBinding b = new Binder.JoinBinding(getContext(), updater, predicate);
		this.bindings.add(b);
		List roots = this.context.getEditors();
		if (roots.isEmpty()) return;

		for (Iterator iterator = roots.iterator(); iterator.hasNext(); ) {
			Node2 root = (Node2)iterator.next();
			apply(b, root);
		}
	}

	/**
	 * Runs every stored sink over the added node and finishes it, so per-run state does not carry
	 * into the next sink run.
	 */
	protected void update(Node2 node) {
		for (Iterator iterator = this.bindings.iterator(); iterator.hasNext(); ) {
			Binder.Sink sink = (Binder.Sink)iterator.next();
			apply(sink, node);
			sink.finish();
		}
	}

	/**
	 * The map is built before traversal, so start sees all of the leaves up front; a later leaf
	 * with the same path overwrites an earlier one in the map.
	 */
	private static void apply(Binder.Sink sink, Node2 node) {
		Map map = new HashMap();
		collectLeaves(node, map);
		sink.start(node, Collections.unmodifiableMap(map));
		visit(sink, node);
	}

	/**
	 * Traverses depth first in child iterator order and ignores nodes that are neither ValueNode
	 * nor ParentNode.
	 */
	private static void visit(Binder.Sink sink, Node2 node) {
		if ((node instanceof ValueNode)) {
			sink.accept((ValueNode)node);
			return;
		} else if (!(node instanceof ParentNode)) {
			return;
		}

		for (Iterator iterator = ((ParentNode)node).childIterator(); iterator.hasNext(); ) {
			Node2 with = (Node2)iterator.next();
			visit(sink, with);
		}
	}

	/**
	 * Mirrors visit, but records each leaf under its path.
	 */
	private static void collectLeaves(Node2 node, Map map) {
		if ((node instanceof ValueNode)) {
			map.put(((ValueNode)node).getPath(), node);
			return;
		} else if (!(node instanceof ParentNode)) {
			return;
		}

		for (Iterator iterator = ((ParentNode)node).childIterator(); iterator.hasNext(); ) {
			Node2 with = (Node2)iterator.next();
			collectLeaves(with, map);
		}
	}

	/**
	 * nodeRemoved does nothing, so listeners on removed trees stay until their weak references
	 * clear and the next event detaches them.
	 */
	public Binder(BindingContext context)
	{
		this.context = context;
		context.addEditorListener(new Node2.NodeListener() {
			public void nodeRemoved(Node2.NodeEvent evt) {
			}

			public void nodeAdded(Node2.NodeEvent evt) {
				update(evt.getNode());
			}
		});
		this.bindings = new ArrayList();
	}
}
