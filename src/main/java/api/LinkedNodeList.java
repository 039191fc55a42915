package api;

import core.init.Initializer;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Vector;

/**
 * LinkedNodeList is a List implementation based on a double linked list.
 *
 * @see  	List
 * @see 	Collection
 * @see         Iterator
 */

public
class LinkedNodeList implements Collection, List {
	int		count;
	Node3	head;
	
	
	Node3	tail;
	int	modCount;

	/**
	 * The class is used for low level iteration through the list. Access to
	 * node element values must be casted to the element data type.
	 * 
	 * @see Node3
	 */
	public class
	NodeCursor2		implements
								api.BendIterator
	{
		/**
		 * The cursor stands on a node, or on null once it has moved past either end. current()
		 * needs a non-null node.
		 */
		Node3	node;
		public static boolean disabled;

		protected
		NodeCursor2()
		{
			// The cursor starts at the head as it is when the cursor is created. It has no
			// modCount check, so changes to the list are not detected.
			rewindHead( );
		}

		/**
		 * Tests if this enumeration contains more elements.
		 * 
		 * @return <code>true</code> if and only if this enumeration object
		 *         contains at least one more element to provide;
		 *         <code>false</code> otherwise.
		 */
		public boolean
		hasNext2()
		{
			return ( node != null );
		}

		/**
		 * Advance the cursor to the next node in the sequence.
		 */
		public void
		advance()
		{
			node = node.next;
		}

		/**
		 * Retreat the cursor to the previous node in the sequence.
		 */
		public void
		retreat()
		{
			node = node.prev;
		}

		/**
		 * Rewind the cursor to the first node (head) in the sequence.
		 */
		public void
		rewindHead()
		{
			node = head;
		}

		/**
		 * Rewind the cursor to the last node (tail) in the sequence.
		 */
		public void
		rewindTail()
		{
			node = tail;
		}

		/**
		 * Get the length of the sequence.
		 * 
		 * @return Length
		 */
		public int
		size2()
		{
			return count;
		}

		
		public Object
		current()
		{
			return node.value;
		}

	}

	public static boolean disabled=false;
	
	public static int guard=0x0;

	static {
		new Initializer( );
	}

	/**
	 * Constructs an empty list.
	 */
	public
	LinkedNodeList()
	{
		// modCount starts at Integer.MIN_VALUE instead of 0. Iterators only compare it for
		// equality, so the starting value and any later wrap do not matter.
		modCount=Integer.MIN_VALUE;
	}

	/**
	 * Constructs a list containing the elements of the specified collection, in
	 * the order they are returned by the collection's iterator.
	 * 
	 * @param c
	 *            the collection whose elements are to be placed into this list
	 * 
	 * @throws NullPointerException
	 *             if the specified collection is null
	 */
	public
	LinkedNodeList(
			Collection c)
	{
		this( c.iterator( ) );
	}

	/**
	 * Constructs a list containing the elements returned by the specified
	 * iterator, in the order they are returned by the iterator.
	 * 
	 * @param e
	 *            the iterator whose elements are to be placed into this list.
	 * 
	 * @throws NullPointerException
	 *             if the specified iterator is null
	 */
	public
	LinkedNodeList(
			java.util.Iterator e)
	{
		java.util.Iterator i=e;
		while (i.hasNext( )) {
		    linkLast(i.next( ));
		}
		// Resets the counter the element inserts just bumped, so every newly built list starts at
		// the same modCount.
		modCount=Integer.MIN_VALUE;
	}

	/**
	 * Construct a list from a cursor.
	 * 
	 * @param i
	 */
	public
	LinkedNodeList(
			BendIterator i)
	{
		i.rewindHead( );
		while (i.hasNext2( )) {
		    linkLast(i.current( ));
		    i.advance( );
		}
		modCount=Integer.MIN_VALUE;
	}

	/**
	 * Construct a list from a cursor sequence applying a filter.
	 * 
	 * @param i
	 * @param predicate
	 */
	public
	LinkedNodeList(
			BendIterator i,
			DataProvider2 predicate)
	{
		i.rewindHead( );
		while (i.hasNext2( )) {
		    // The predicate decides each element, and only elements it accepts are appended, in
		    // cursor order.
		    if (predicate.getBool(i.current( ))) linkLast(i.current( ));
		    i.advance( );
		}
		modCount=Integer.MIN_VALUE;
	}

	/**
	 * Constructs a list containing the elements of the specified array, in the
	 * order they are returned by the array.
	 * 
	 * @param c
	 *            the array whose elements are to be placed into this list
	 * 
	 * @throws NullPointerException
	 *             if the specified array is null
	 */
	public
	LinkedNodeList(
			Object[] c)
	{
		// Walks the array from the end and pushes each element to the front, so the list keeps the
		// array's order. For {a,b,c} it links c, then b, then a.
		int i=c.length;
		while (--i>=0) {
		    linkFirst(c[i]);
		}
		modCount=Integer.MIN_VALUE;
	}

	/**
	 * Add data to the first position of the list.
	 * 
	 * @param v
	 * @return Node
	 */
	public Node3
	linkFirst(Object v)
	{
		Node3 newNode=newNode(v);
		if (head==null) {
			tail=head=newNode;
			count++;
			modCount++;
			return newNode;
		}
		head.prev=newNode;
		newNode.next=head;
		head=newNode;
		count++;
		modCount++;
		return newNode;
	}

	/**
	 * Add data to the last position of the list.
	 * 
	 * @param v
	 * @return Node
	 */
	public Node3
	linkLast(Object v)
	{
		Node3 newNode=newNode(v);
		if (tail==null) {
			head=tail=newNode;
		} else {
			tail.next=newNode;
			newNode.prev=tail;
			tail=newNode;
		}
		count++;
		modCount++;
		return newNode;
	}

	/**
	 * Add a node to the last position of the list.
	 * 
	 * @param node
	 *            Node any element of a concatenated list.
	 */
	public void
	linkFirstNode(Node3 node)
	{
		// Despite its name, this method appends the node at the tail. Any old links are cleared
		// first, so a node taken from another chain carries nothing over.
		final Node3 l=tail;
		node.next=node.prev=null;
		if (l==null) {
			tail=head=node;
			modCount++;
			count++;
			return;
		}
		l.next=node;
		node.prev=l;
		tail=node;
		modCount++;
		count++;
	}

	/**
	 * Add a node to the first position of the list.
	 * 
	 * @param node
	 *            Node any element of a concatenated list.
	 */
	public void
	linkLastNode(Node3 node)
	{
		// Despite its name, this method pushes the node at the head. Any old links are cleared
		// first.
		final Node3 f=head;
		node.next=node.prev=null;
		if (f==null) {
			tail=head=node;
			modCount++;
			count++;
			return;
		}
		f.prev=node;
		node.next=head;
		head=node;
		modCount++;
		count++;
	}

	/**
	 * Append the elements of this cursor to the end of the list.
	 * 
	 * @param i
	 */
	public void
	appendFromWalker(BendIterator i)
	{
		while (i.hasNext2( )) {
		    linkLast(i.current( ));
		    i.advance( );
		}
	}

	/**
	 * Insert a new entry in front of target node.
	 * 
	 * @param v
	 * @param c
	 * @return
	 */
	public Node3
	insertBefore(Object v, Node3 c)
	{
		// A null target means appending at the end. Otherwise the new entry goes in front of c,
		// since insertAfterNode links a node before its target.
		if (c==head) return linkFirst(v);
		if (c==null) return linkLast(v);
		final Node3 newNode=newNode(v);
		insertAfterNode(newNode,c);
		return newNode;
	}

	/**
	 * Insert a new entry after target node.
	 * 
	 * @param v
	 * @param c
	 * @return
	 */
	public Node3
	insertAfter(Object v, Node3 c)
	{
		// A null target means pushing at the front. Otherwise the new entry goes after c, since
		// insertBeforeNode links a node after its target.
		if (c==tail) return linkLast(v);
		if (c==null) return linkFirst(v);
		final Node3 newNode=newNode(v);
		insertBeforeNode(newNode,c);
		return newNode;
	}

	/**
	 * Insert a new node in front of the target node.
	 * 
	 * @param newNode
	 * @param c
	 */
	public void
	insertAfterNode(Node3 newNode, Node3 c)
	{
		if (c==null) {
			linkLastNode(newNode);
			return;
		}
		if (c==head) {
			linkLastNode(newNode);
			return;
		}
		if (tail==null) {
			newNode.next=newNode.prev=null;
			tail=head=newNode;
			count++;
			modCount++;
			return;
		}
		// This links newNode between c.prev and c. It relies on c being a non-head node of this
		// list, so c.prev is not null.
		final Node3 l=c.prev;
		c.prev=newNode;
		newNode.next=c;
		l.next=newNode;
		newNode.prev=l;
		count++;
		modCount++;
	}

	/**
	 * Insert a new node after the target node.
	 * 
	 * @param newNode
	 * @param c
	 */
	public void
	insertBeforeNode(
			Node3 newNode,
			Node3 c)
	{
		if (c==null) {
			linkFirstNode(newNode);
			return;
		}
		if (c==tail) {
			linkFirstNode(newNode);
			return;
		}
		if (head==null) {
			newNode.next=newNode.prev=null;
			tail=head=newNode;
			count++;
			modCount++;
			return;
		}
		// This links newNode between c and c.next. It relies on c being a non-tail node of this
		// list, so c.next is not null.
		final Node3 n=c.next;
		c.next=newNode;
		newNode.next=n;
		n.prev=newNode;
		newNode.prev=c;
		count++;
		modCount++;
	}

	/**
	 * Set the value of a a node.
	 * 
	 * @param n
	 *            Node target node.
	 * @param v
	 *            Object value.
	 */
	public void
	setNodeValue(Node3 n,Object v)
	{
		n.value=v;
    }
	/**
	 * Link a LinkedNodeList to the tail of the current LinkedNodeList.<br>
	 * Argument LinkedNodeList will be left empty.
	 * 
	 * @param that
	 *            LinkedNodeList
	 */
	public void
	concat(LinkedNodeList that)
	{
		// The nodes themselves are moved, not copied. Both lists' modCounts change, so open
		// iterators on either list fail on their next check.
		if (that.count<=0) return;
		if (this.head==null) {
			head=that.head;
			tail=that.tail;
		} else
			if (that.head!=null) {
				tail.next=that.head;
				that.head.prev=tail;
				tail=that.tail;
			}
		count+=that.count;
		that.tail=that.head=null;
		that.count=0;
		that.modCount++;
		this.modCount++;
	}

	public boolean
	add(Object value)
	{
		linkLast(value);
		return true;
	}

	public boolean
	addAll(Collection c)
	{
		boolean modified=false;
		if (c instanceof LinkedNodeList) {
			Node3 cino=((LinkedNodeList)c).headNode( );
			int left=((LinkedNodeList)c).count;
			while ((cino!=null) && left-->0) {
				if (this.add(cino.getValue( )))
					modified=true;
				cino=cino.next( );
			}
			return modified;
		}
		java.util.Iterator e=c.iterator( );
		while (e.hasNext( )) {
		    if (add(e.next( )))
		    	modified=true;
		}

		return modified;
	}

	public void
	add(int index,Object data)
	{
		// index==count appends at the end. Any other index must name an existing node, or nodeAt
		// throws IndexOutOfBoundsException.
		if (index==count)
			linkLast(data);
		else
			insertBefore(data,nodeAt(index));
	}

	public void
	addLast(Object value)
	{
		linkLast(value);
	}

	public Object
	first()
	{
		return peekFirst( );
	}

	public int
	size()
	{
		return count;
	}

	public boolean
	isEmpty()
	{
		return count==0;
	}

	public void
	clear()
	{
		// Clearing an empty list leaves modCount unchanged, so open iterators stay valid.
		if (this.count<=0)
			return;
		tail=head=null;
		count=0;
		modCount++;
	}

	public Object
	peekFirst()
	{
		return head.value;
	}

	public Object
	pollFirst()
	{
		final Object element=peekFirst( );
		unlink(headNode( ));
		return element;
	}

	public Node3
	linkFirstEntry(Object value)
	{
		return linkFirst(value);
	}

	public Object
	peekFirstValue()
	{
		return (this.peekFirst());
	}

	public Object
	peekLast()
	{
		return tail.value;
	}

	public Object
	removeLast()
	{
		return unlink(tail);
	}

	public Object
	valueAt(int index)
	{
		int i=0;
		if (index<0) {
			return null;
		}
		if (index>=size()) {
			return null;
		}
		for (Node3 node=head;node!=null;) {
		    if (index==i) {
		    	return node.value;
		    }
		    node=node.next;
		    i++;
		}
		return null;
	}

	public int
	indexOf(Object obj)
	{
		int index=0;
		Node3 node=head;
		while ((node!=null)) {
		    if (node.value==obj) {
		    	return index;
		    }
		    if (node.value!=null && node.value.equals(obj)) {
		    	return index;
		    }
		    node=node.next;
		    index++;
		}
		return -1;
	}

	/**
	 * Get linked list start node.
	 * 
	 * @return Node head node.
	 */
	public Node3
	headNode()
	{
		return head;
	}

	/**
	 * Get linked list last node.
	 * 
	 * @return Node tail node.
	 */
	public Node3
	tailNode()
	{
		return tail;
	}

	/**
	 * Get next node after targeted node.
	 * 
	 * @param n
	 *            target node.
	 * @return Node next node in the chain.
	 */
	public Node3
	nextNode(Node3 n)
	{
		return n.next;
	}

	/**
	 * Get node preceding targeted node.
	 * 
	 * @param n
	 *            Node target node.
	 * @return Node previous node in the chain.
	 */
	public Node3
	prevNode(Node3 n)
	{
		return n.prev;
	}

	/**
	 * Get next node after the targeted node or overflow to the chain head.
	 * 
	 * @param n
	 *            Node target node.
	 * @return Node next node in the chain.
	 */
	public Node3
	nextOrHead(Node3 n)
	{
		return n.next==null?head:n.next;
	}

	/**
	 * Get node preceding the targeted node or overflow to the chain end.
	 * 
	 * @param n
	 *            Node target node.
	 * @return Node previous node in the chain.
	 */
	public Node3
	prevOrTail(Node3 n)
	{
		return n.prev==null?tail:n.prev;
	}

	/**
	 * Get value a from a node.
	 * 
	 * @param n
	 *            target node.
	 * @return Object stored in targeted node.
	 */
	public Object
	nodeValue(Node3 n)
	{
		return n.value;
	}

	/**
	 * Remove an object from the list. Only the first object equal to the
	 * submitted parameter is removed.
	 * 
	 * @param obj
	 *            Object target object.
	 * @return boolean - true if act successful.
	 */
	public boolean
	remove(Object obj)
	{
		final Node3 node=findNode(obj);
		if (node==null)
			return false;
		unlink(node);
		return true;
	}

	public boolean
	removeAll(Collection c)
	{
		final int l=size( );
		Set t;
		if (!(c instanceof Set))
			t=new HashSet(c);
		else
			t=(Set)c;
		final Set s=t;
		// Reading i.next() after unlink still works, because unlink keeps the removed node's own
		// links.
		Node3 i=headNode( );
		while ((i!=null)) {
		    if (s.contains(i.getValue( )))
		    	unlink(i);
		    i=i.next( );
		}
		return l!=size( );
	}

	public boolean
	retainAll(Collection c)
	{
		final int l=size( );
		Set t;
		if (!(c instanceof Set))
			t=new HashSet(c);
		else
			t=(Set)c;
		final Set s=t;
		Node3 i=headNode( );
		while ((i!=null)) {
		    if (!(s.contains(i.getValue( ))))
		    	unlink(i);
		    i=i.next( );
		}
		return l!=size( );
	}

	public Object
	unlink(Node3 node)
	{
		// Both neighbours are saved before relinking, and the removed node keeps its own next and
		// prev. Callers that walk the list can therefore still step on from it.
		final Node3 next=node.next;
		final Node3 prev=node.prev;
		if (node==head) {
			head=node.next;
		} else {
			prev.next=next;
		}

		if (node==tail) {
			tail=node.prev;
		} else {
			next.prev=prev;
		}
		modCount++;
		count--;
		return node.value;
	}

	public Object
	removeAtWalker(BendIterator i)
	{
		// Only cursors created by this class can be passed here. The cursor still points at the
		// removed node, whose own links are kept, so it can keep moving.
		return unlink(((NodeCursor2)i).node);
	}

	public BendIterator
	cursor()
	{
		return new NodeCursor2( );
	}

	public Iterator
	iterator()
	{
		return new NodeIterator(this,head);
	}

	public ListIterator
	listIterator()
	{
		return new NodeListIterator(this,0,head);
	}

	public boolean
	contains(Object obj)
	{
		return (findNode(obj)!=null);
	}

	public boolean
	containsAll(Collection c)
	{
		final java.util.Iterator e=c.iterator( );
		while (e.hasNext( )) {
		    if (!(contains(e.next( )))) {
		    	return false;
		    }
		}
		return true;
	}

	public Node3
	findNode(Object obj)
	{
		for (Node3 node=head;(node!=null);) {
		    // Checks identity first, so a null argument finds the first null element. A null
		    // element never has equals called on it.
		    if (node.value==obj) {
		    	return node;
		    }
		    if (node.value==null)
		    	node=node.next;
		    else
		    	if (node.value.equals(obj)) {
		    		return node;
		    	} else {
			    	node=node.next;
			    }
		}
		return null;
	}

	public String
	toString()
	{
		StringBuffer buf=new StringBuffer(80);
		buf.append('[');
		Node3 node=head;
		// Stops at the tail and appends the tail on its own, so no trailing comma is written. An
		// empty list prints "[]".
		while (!((node==tail))) {
		    buf.append(node.value);
		    buf.append(',');
		    node=node.next;
		}
		if (tail!=null)
			buf.append(tail.value);
		buf.append(']');
		return buf.toString( );
	}

	public Object[]
	toArray()
	{
		Object[] data=new Object[this.size( )];
		int i=0;
		for (Node3 node=head;node!=null;) {
		    data[i]=node.value;
		    node=node.next;
		    i++;
		}
		return data;
	}

	public Object[]
	toArray(Object[] data)
	{
		int i=0;
		// A new array is created only when the given one is too small. It has the same component
		// type and exactly count slots.
		if (data.length<count)
			data=(Object[])Array.newInstance(((data)).getClass( )
					.getComponentType( ),this.count);
		for (Node3 node=head;node!=null;) {
		    data[i++]=node.value;
		    node=node.next;
		}
		// When the array has room to spare, the slot after the last element is set to null to mark
		// the end.
		if (data.length>i)
			data[i]=null;
		return data;
	}

	public Vector
	toVector()
	{
		Vector vec=new Vector(this.size( ));
		for (Node3 node=head;node!=null;) {
		    vec.addElement(node.value);
		    node=node.next;
		}
		return vec;
	}

	public void
	reverse()
	{
		// After the swap, node.prev holds the old next node, so the walk still moves toward the
		// old tail.
		for (Node3 node=head;(node!=null);) {
		    // swap next/prev links
		    final Node3 next=node.next;
		    node.next=node.prev;
		    node.prev=next;
		    node=node.prev;
		}
		// swap head/tail
		final Node3 h=head;
		head=tail;
		tail=h;
		// Reversing changes the order, so modCount is bumped. Sorting only rewrites values and
		// leaves modCount unchanged.
		modCount++;
	}

	public void
	sortBy(Comparator comp)
	{
		sort(comp);
	}

	public void
	sort(Comparator comp)
	{
		Object[] data;
		if (count<=1)
			return;
		// For two elements one compare and a value swap is enough, so no array is built. A null
		// comparator falls through to Arrays.sort, which then uses natural ordering.
		if (this.count==2 && comp!=null) {
			if (comp.compare(head.value,tail.value)>0) {
				// swap head/tail
				final Object h=head.value;
				head.value=tail.value;
				tail.value=h;
			}
			return;
		}
		data=this.toArray( );
		Arrays.sort(data,comp);
		// copy sorted data in the same nodes
		int i=0;
		// Sorted values are written back into the same nodes, so node references held by callers
		// stay attached to the list but may hold different values.
		for (Node3 node=head;(node!=null);) {
		    node.value=data[i];
		    node=node.next;
		    i++;
		}
	}

	public void
	sortNatural()
	{
		Object[] data;
		if (count<=1)
			return;
		data=this.toArray( );
		Arrays.sort(data);
		// copy sorted data in the same nodes
		int i=0;
		for (Node3 node=head;node!=null;) {
		    node.value=data[i];
		    node=node.next;
		    i++;
		}
	}

	private Node3
	newNode(Object data)
	{
		return new Node3(data);
	}

	public boolean
	addAll(int index,Collection c)
	{
		Node3 node=index==count?null:nodeAt(index);
		java.util.Iterator e;
		// When index equals the size, the values are appended. Otherwise each value goes
		// before the node at index, so the values precede that node in order.
		if (node==null) {
			e=c.iterator( );
			while (e.hasNext( )) {
			    this.add(e.next( ));
			}
		} else {
			e=c.iterator( );
			while (e.hasNext( )) {
			    this.insertBefore(e.next( ),node);
			}
		}
		// The result is true whenever c is not empty, because every value is added.
		return !c.isEmpty( );
	}

	public final Node3
	nodeAt(int index)
	{
		if (index<0)
			throw new IndexOutOfBoundsException(Integer.toString(index));
		if (index>=this.count)
			throw new IndexOutOfBoundsException(Integer.toString(index));
		Node3 x;
		final int targ=index;
		// Starts from the nearer end, so a lookup walks at most about half the list. With
		// count=10, index 5 walks forward five steps and index 6 walks back from the tail.
		if (targ<=count/2) {
			x=head;
			while (index>0) {
				index--;
				x=x.next;
			}
			return x;
		}
		x=tail;
		// Walks back from the tail. For count=10 and index=7 it steps three times: i goes 9, 8, 7.
		for (int i=this.count-1;i>index;) {
			i--;
			x=x.prev;
		}
		return x;
	}

	public int
	lastIndexOf(Object obj)
	{
		int i=count - 1;
		Node3 x=tail;
		while ((x!=null)) {
		    if (x.value==obj)
		    	return i;
		    if (x.value!=null && x.value.equals(obj))
		    	return i;
		    x=x.prev;
		    i--;
		}
		return -1;
	}

	public Object
	set(int index,Object data)
	{
		final Node3 n=nodeAt(index);
		final Object o=n.value;
		n.value=data;
		return o;
	}

	public Object
	remove(int index)
	{
		return unlink(nodeAt(index));
	}

	public ListIterator
	listIterator(int index)
	{
		NodeListIterator i;
		if (index==count) {
			// On an empty list only index 0 reaches this branch, and the iterator starts with no
			// next node.
			if (tail==null)
				return new NodeListIterator(this,index,null);
			// At index==count the iterator is built at the tail and advanced once, leaving next
			// null, index equal to count and lastReturned on the tail.
			i=new NodeListIterator(this,index - 1,tail);
			i.next( );
		} else
			i=new NodeListIterator(this,index,nodeAt(index));
		return i;
	}

	public Object
	get(int index)
	{
		return (this.nodeAt(index).value);
	}

	public List
	subList(int from,int to)
	{
		throw new UnsupportedOperationException( );
	}

	public boolean
	equals(Object obj)
	{
		if (!(obj instanceof List))
			return false;
		if (obj==this)
			return true;
		final List list=(List)obj;
		if (list.size( )!=count)
			return false;
		Node3 n=head;
		final java.util.Iterator i2=list.iterator( );
		while (i2.hasNext( )) {
		    Object obj2=i2.next( );
		    // Elements are matched by identity first, so a null on both sides counts as equal; a
		    // null only in the other list fails, and a null only in this list is passed to equals
		    // on the other element.
		    if (n.value!=obj2) {
		    	if (obj2==null)
		    		return false;
		    	if (!(obj2.equals(n.value)))
		    		return false;
		    }
		    n=n.next;
		}
		return true;
	}

	public int
	hashCode()
	{
		int i=1;
		for (Node3 node=head;node!=null;) {
		    // Each element adds hash*31 plus its own hash, with null counting as 0. For [a] the
		    // result is 31 + a.hashCode().
		    if ((node.value==null))
		    	i*=31;
		    else
		    	i=i*31 + node.value.hashCode( );
		    node=node.next( );
		}
		return i;
	}

	// ============================ //
	// === Node + List Iterator === //
	// ============================ //
	static final class
	NodeListIterator		implements
								ListIterator
	{
		/**
		 * Index of element to be returned by subsequent call to next.
		 */
		private int	index;
		/**
		 * The modCount value that the iterator believes that the backing List
		 * should have. If this expectation is violated, the iterator has
		 * detected concurrent modification.
		 */
		private int	expectedModCount;
		/**
		 * The last Node returned by a call to previous or next. May be removed
		 * in some call to remove.
		 */
		private Node3	lastReturned;
		/**
		 * The next Node which is to be returned by a call to next. Also, the
		 * Node which is to be skipped in successive calls to previous.
		 */
		private Node3	next;

		final LinkedNodeList owner;
		NodeListIterator(LinkedNodeList owner,
				int index,
				Node3 next)
		{
			this.owner=owner;
			this.index=index;
			this.next=next;
			expectedModCount=owner.modCount;
		}

		private final void
		checkForComodification()
		{
			if (expectedModCount!=owner.modCount)
				throw new ConcurrentModificationException( );
		}

		public void
		set(Object o)
		{
			checkForComodification( );
			if (lastReturned==null)
				throw new IllegalStateException( );
			// Writing a value leaves modCount unchanged, so other open iterators do not fail
			// because of it.
			lastReturned.setValue(o);
		}

		public void
		add(Object value)
		{
			checkForComodification( );
			if (next!=null) {
				owner.insertBefore(value,next);
			} else
				this.owner.add(value);
			// The iterator's own insert bumps modCount. Resyncing here keeps this iterator valid
			// while any other open iterator will fail its next check.
			expectedModCount=owner.modCount;
			index++;
			lastReturned=null;
		}

		public void
		remove()
		{
			checkForComodification( );
			if (lastReturned==null)
				throw new IllegalStateException( );
			// If the removed node sits just before the cursor, as after next(), the index of the
			// next element drops by one. After previous() the cursor is on the removed node
			// itself, so it moves to the node after it and the index stays.
			final Node3 lastNext=lastReturned.next;
			if (next==lastReturned)
				next=lastNext;
			else
				--index;
			owner.unlink(lastReturned);
			lastReturned=null;
			expectedModCount=owner.modCount;
		}

		public int
		previousIndex()
		{
			checkForComodification( );
			return (index - 1);
		}

		public Object
		previous()
		{
			checkForComodification( );
			if (next!=null) {
				if (next.prev==null)
					throw new NoSuchElementException( );
				next=next.prev;
				lastReturned=next;
				--index;
				return next.value;
			}
			// Past the end, stepping back lands on the tail. The tail becomes lastReturned,
			// so a set or remove that follows acts on it.
			next=owner.tail;
			if (next==null)
				throw new NoSuchElementException( );
			lastReturned=next;
			--index;
			return next.value;
		}

		public int
		nextIndex()
		{
			checkForComodification( );
			return index;
		}

		public Object
		next()
		{
			checkForComodification( );
			if (next==null)
				throw new NoSuchElementException( );
			final Object value=next.getValue( );
			lastReturned=next;
			++index;
			next=next.next( );
			return value;
		}

		public boolean
		hasPrevious()
		{
			checkForComodification( );
			if (next==null)
				return owner.tail!=null;

			return next.prev!=null;
		}

		public boolean
		hasNext()
		{
			checkForComodification( );
			return next!=null;
		}
	}

	// ================ //
	// === Iterator === //
	// ================ //
	static final class
	NodeIterator		implements
								Iterator		{
		/**
		 * The modCount value that the iterator believes that the backing List
		 * should have. If this expectation is violated, the iterator has
		 * detected concurrent modification.
		 */
		private int	expectedModCount;
		/**
		 * The next Node which is to be returned by a call to next.
		 */
		private Node3	next;

		private final LinkedNodeList owner;
		NodeIterator(LinkedNodeList owner,Node3 next)
		{
			this.next=next;
			this.owner=owner;
			expectedModCount=owner.modCount;
		}

		private final void
		checkForComodification()
		{
			if (expectedModCount!=owner.modCount)
				throw new ConcurrentModificationException( );
		}

		public final boolean
		hasNext()
		{
			checkForComodification( );
			return next!=null;
		}

		public final void
		remove()
		{
			checkForComodification( );
			if (next==null) {
				// iteration finished: remove the last element
				if (owner.tail==null)
					throw new IllegalStateException( );
				// Once iteration is done, remove drops whatever node is the tail at that moment.
				owner.unlink(owner.tail);
				this.expectedModCount=owner.modCount;
				return;
			}
			// remove the node just before the cursor
			if (next.prev==null)
				throw new IllegalStateException( );
			// Removes the node just behind the cursor, which is the one the last next() returned
			// as long as the list has not changed since.
			owner.unlink(this.next.prev);
			this.expectedModCount=owner.modCount;
		}

		public final Object
		next()
		{
			checkForComodification( );
			if (next==null)
				throw new NoSuchElementException( );
			final Object value=next.getValue( );
			next=next.next( );
			return value;
		}
	}

}
