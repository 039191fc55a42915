package app.graphml.resource;

/**
 * Switches TableNodeSerializer consults in its branches; both stay false, so every branch runs
 * its plain way.
 */
final class BranchFlags {
  /**
   * Static and mutable: setting one changes every TableNodeSerializer at once.
   */
  static boolean reversed;
  static boolean toggled;

  private BranchFlags() {
  }
}
