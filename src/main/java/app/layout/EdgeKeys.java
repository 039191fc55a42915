package app.layout;

/**
 * Data keys for port constraints and edge groups.
 */
public interface EdgeKeys {

    /**
     * Key of the edge provider that gives the port constraint ({@link PortConstraintCore}) at the
     * target end.
     */
    Object KEY_A = "app.layout.EdgeKeys.TARGET_PORT_CONSTRAINT";

    /**
     * Key of the edge provider that gives the port constraint at the source end.
     */
    Object KEY_B = "app.layout.EdgeKeys.SOURCE_PORT_CONSTRAINT";

    /**
     * Key of the edge provider that gives the group id of the source end; edges with the same id
     * at the same node form a group.
     */
    Object SOURCE_GROUP_KEY = "app.layout.EdgeKeys.SOURCE_GROUP";

    /**
     * The target-end counterpart: edges sharing an id at the same target node form a group.
     */
    Object TARGET_GROUP_KEY = "app.layout.EdgeKeys.TARGET_GROUP";
}
