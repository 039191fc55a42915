package app.module;

import java.util.EventObject;

/**
 * A step in a module run: 0 begin (before init), 1 running (before the main run), 2 end (after the
 * main run), 4 finally (after finishing), or 3 error, which carries the failure.
 */
public class ModuleEvent extends EventObject {

	public static final short ERROR = 3;

	private final short type;
	private final Throwable failure;

	public ModuleEvent(Module module, short type) {
		super(module);
		this.type = type;
		// An event built from a type carries no failure, even if that type is ERROR.
		this.failure = null;
	}

	public ModuleEvent(Module module, Throwable failure) {
		super(module);
		// A failure always makes an error event.
		this.type = ERROR;
		this.failure = failure;
	}

	public short getType() {
		return type;
	}

	/**
	 * Gets the failure of an error event, or null.
	 */
	public Throwable getFailure() {
		return failure;
	}
}
