package app.graphml.resource;

/**
 * Keys the realizer serializers share through the read context.
 */
final class RealizerKeys {
  /**
   * Deserialization property: when set, realizers read are not bound to the current node or edge.
   */
  static final String SKIP_REALIZER_BINDING = "y.io.graphml.graph2d.SKIP_REALIZER_BINDING";

  /**
   * Lookup key of the node realizer whose labels are being read.
   */
  static final Object REALIZER_KEY = new Object();

  /**
   * Holds constants only, and the private constructor keeps it from being instantiated.
   */
  private RealizerKeys() {
  }
}
