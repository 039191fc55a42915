package app.navigation.view;

/**
 * A change of the nesting of graphs, as handed to an undo manager. It carries nothing that is
 * read: the program reports no hierarchy changes.
 */
public class HierarchyEventImpl {
}
