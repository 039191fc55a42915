/*
 * Ranks output handlers by an integer. The private constructor leaves DEFAULT, rank 0, as the only
 * instance.
 */
package app.export.graphml.output;

/**
 * The order in which output handlers write their data: lower first.
 */
public final class WritePrecedenceDelegate implements Comparable {
  public static final WritePrecedenceDelegate DEFAULT = new WritePrecedenceDelegate("DEFAULT", 0);

  private final String name;
  private final int rank;

  private WritePrecedenceDelegate(String name, int rank) {
    this.name = name;
    this.rank = rank;
  }

  public String name() {
    return name;
  }

  public int compareTo(Object o) {
    // Casts without a check, so an argument of another type throws ClassCastException.
    return Integer.compare(rank, ((WritePrecedenceDelegate) o).rank);
  }

  public String toString() {
    return name;
  }
}
