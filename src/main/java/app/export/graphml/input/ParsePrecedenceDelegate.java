package app.export.graphml.input;

/**
 * The order in which input handlers read the data of one key: lower first.
 */
public final class ParsePrecedenceDelegate implements Comparable {
  public static final ParsePrecedenceDelegate DEFAULT = new ParsePrecedenceDelegate("DEFAULT", 0);

  private final String name;
  private final int rank;

  /**
   * Private, so DEFAULT is the only instance and every handler has the same rank.
   */
  private ParsePrecedenceDelegate(String name, int rank) {
    this.name = name;
    this.rank = rank;
  }

  public String getName() {
    return name;
  }

  /**
   * Throws ClassCastException for other types; equal ranks compare as 0.
   */
  public int compareTo(Object o) {
    return Integer.compare(rank, ((ParsePrecedenceDelegate) o).rank);
  }

  public String toString() {
    return name;
  }
}
