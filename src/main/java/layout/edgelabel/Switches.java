package layout.edgelabel;

/**
 * Switches read by {@link EdgeLabelLayouter}; both stay off (false, 0) in normal runs.
 */
public class Switches {

    /**
     * These fields are static, so setting one affects every run in the process.
     */
    public static boolean enabled;

    public static int counter;
}
