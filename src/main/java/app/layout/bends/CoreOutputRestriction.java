package app.layout.bends;

/**
 * Restriction of the area the interactive organic layouter may use for its result; this one puts
 * no bound on the area.
 */
public class CoreOutputRestriction {
}
