package app.navigation;

/**
 * An edge drawn as an arc between its end nodes, of a fixed height (arc type 0) or of a height
 * fixed relative to its length (arc type 1); it is drawn as a straight line.
 */
public class ArcEdgeRealizer extends EdgeRealizer2 {
    private byte arcType;
    private float arcHeight = 20.0f;
    private float arcRatio = 1.0f;

    public ArcEdgeRealizer() {
    }

    public ArcEdgeRealizer(EdgeRealizer2 source) {
        super(source);
        // Arc settings are only taken from another arc realizer. From any other source the
        // defaults stay: type 0, height 20, ratio 1.
        if (source instanceof ArcEdgeRealizer) {
            ArcEdgeRealizer arc = (ArcEdgeRealizer) source;
            arcType = arc.arcType;
            arcHeight = arc.arcHeight;
            arcRatio = arc.arcRatio;
        }
    }

    public EdgeRealizer2 createCopy(EdgeRealizer2 source) {
        return new ArcEdgeRealizer(source);
    }

    public byte getArcType() {
        return arcType;
    }

    public void setArcType(byte arcType) {
        this.arcType = arcType;
    }

    public float getArcHeight() {
        return arcHeight;
    }

    public void setArcHeight(float arcHeight) {
        this.arcHeight = arcHeight;
    }

    public float getArcRatio() {
        return arcRatio;
    }

    public void setArcRatio(float arcRatio) {
        this.arcRatio = arcRatio;
    }
}
