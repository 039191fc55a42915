package app.module;

/**
 * Hears of the steps of a module run.
 */
public interface ModuleListener2 {

	/**
	 * Gets every step, errors included; check getType before getFailure.
	 */
	public void onEvent(ModuleEvent event);
}
