package app.navigation;

/**
 * A node showing an SVG document, kept as its text; the node's box is the document's size.
 * <p>
 * Drawing SVG needs an SVG renderer, which this program does not have: the node is painted as
 * its box and labels.
 */
public class SvgNodeRealizer extends AbstractNodeRealizer {
    private String svgText;

    public SvgNodeRealizer() {
    }

    public SvgNodeRealizer(AbstractNodeRealizer source) {
        super(source);
        // Only another SvgNodeRealizer supplies text; a copy of any other realizer starts with
        // null text.
        if (source instanceof SvgNodeRealizer) {
            // Strings cannot change, so sharing the reference is as good as a copy.
            svgText = ((SvgNodeRealizer) source).svgText;
        }
    }

    public AbstractNodeRealizer createCopy(AbstractNodeRealizer source) {
        return new SvgNodeRealizer(source);
    }

    public String getSvgText() {
        return svgText;
    }

    public void setSvgText(String svgText) {
        this.svgText = svgText;
    }
}
