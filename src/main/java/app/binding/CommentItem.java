package app.binding;

/**
 * A text shown in an editor between the other items; it shows no name and spans the given number
 * of editor columns (label and editor: 2).
 */
public class CommentItem extends Path {

	private static int count;
	private final int span;

	public CommentItem(String text, int span) {
		// The counter is shared by all instances, so each comment gets its own name, such as
		// "comment0".
		super("comment" + (count++), text);
		this.span = span;
	}

	public String getType() {
		return "comment";
	}

	public Class getClassType() {
		return String.class;
	}

	public int getSpan() {
		return span;
	}

	public boolean wantsVisibleName() {
		return false;
	}
}
