package app.export.graphml.input;

import java.util.HashMap;

/**
 * Properties that parse listeners put while a node element is read and before the node is created
 * (e.g. whether it is a group node); the element factory reads them.
 */
public class CreationProperties extends HashMap {
}
