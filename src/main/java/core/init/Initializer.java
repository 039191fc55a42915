package core.init;

/**
 * Created once when the list classes are loaded; there is nothing to set up beyond that.
 */
public class Initializer {
}
