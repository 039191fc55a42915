/*
 * Declares how writers are linked: the label, graphics and next writers are set, and each setter
 * returns a Writer2.
 */
package graphml.io;

public interface WriterChain {

  public Writer2 setLabelWriter(Writer2 nodeLabelWriter);

  public Writer2 getGraphicsWriter();

  public Writer2 setGraphicsWriter(Writer2 graphicsWriter);

  public Writer2 setNextWriter(Writer2 next);
}
