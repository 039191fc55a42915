package app.layout;

/**
 * Layout data of one edge label: its preferred position as bits. Bit 1 puts it at the source end,
 * bit 2 at the target end (neither: in the middle); bit 16 puts it left of the edge, bit 32 right
 * of it (neither: on the edge).
 */
public class EdgeLabel {

    /**
     * Bits 1 and 2 choose the end, and bits 16 and 32 choose the side. For example, 17 means
     * source end, left of the edge.
     */
    private byte position;

    public EdgeLabel(byte position) {
        this.position = position;
    }

    public byte getPosition() {
        return position;
    }

    public void setPosition(byte position) {
        this.position = position;
    }
}
