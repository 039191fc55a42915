package app.navigation;

import api.Node2;
import app.layout.LabelModel;
import app.layout.NodeLabelLayout;

/**
 * A label of a node. With the internal model (type 1) the position puts it inside the node's box,
 * kept the label distance away from the border: 100 center, 101 bottom, 102 top, 115 left,
 * 116 right, 117 upper left, 118 upper right, 119 lower left, 120 lower right. With any other
 * model it starts at the node's corner. The offset moves the label from there.
 */
public class NodeLabel2 extends GraphLabel implements NodeLabelLayout {
    public static final byte INTERNAL = 1;
    public static final byte CENTER = 100;

    private AbstractNodeRealizer owner;
    private LabelModel labelModel;
    private Object modelParameter;

    public NodeLabel2() {
        // A new label starts with the internal model, centered in the node.
        setModel(INTERNAL);
        setPosition(CENTER);
    }

    public NodeLabel2 createCopy() {
        NodeLabel2 copy = new NodeLabel2();
        copy.copyFrom(this);
        return copy;
    }

    public AbstractNodeRealizer getOwner() {
        return owner;
    }

    public void setOwner(AbstractNodeRealizer owner) {
        this.owner = owner;
    }

    /**
     * Gives the label a model object of its own, which makes its model type custom (127).
     */
    public void setModel(LabelModel model) {
        labelModel = model;
        setModel((byte) 127);
    }

    public Object getLabelModel() {
        return labelModel;
    }

    public Object getModelParameter() {
        return modelParameter;
    }

    public void setModelParameter(Object modelParameter) {
        this.modelParameter = modelParameter;
    }

    public Node2 getNode() {
        return owner == null ? null : owner.getNode();
    }

    /**
     * The owner is told of the size change; with no owner, nothing is notified.
     */
    protected void sizeChanged() {
        if (owner != null) {
            owner.fireChange(this);
        }
    }

    protected double[] getLocation() {
        double[] base = getBase();
        return new double[] {base[0] + getOffsetX(), base[1] + getOffsetY()};
    }

    /**
     * Returns the corner the label's model and position give, before the offset is added.
     */
    private double[] getBase() {
        if (owner == null) {
            // With no owner, the base is the origin and the location is just the offset.
            return new double[] {0, 0};
        }
        double nx = owner.getX();
        double ny = owner.getY();
        if (getModelType() != INTERNAL) {
            // Any model other than internal puts the base at the node's top-left corner and
            // ignores the position.
            return new double[] {nx, ny};
        }
        double w = getWidth();
        double h = getHeight();
        double d = getDistance();
        double left = nx + d;
        // Node width 100 and label width 40 give nx + 30. A label wider than the node overhangs
        // both sides equally.
        double centerX = nx + (owner.getWidth() - w) / 2;
        // Node width 100, label width 40 and distance 4 give nx + 56.
        double right = nx + owner.getWidth() - w - d;
        double top = ny + d;
        double centerY = ny + (owner.getHeight() - h) / 2;
        double bottom = ny + owner.getHeight() - h - d;
        switch (getPosition()) {
            case 101:
                return new double[] {centerX, bottom};
            case 102:
                return new double[] {centerX, top};
            case 115:
                return new double[] {left, centerY};
            case 116:
                return new double[] {right, centerY};
            case 117:
                return new double[] {left, top};
            case 118:
                return new double[] {right, top};
            case 119:
                return new double[] {left, bottom};
            case 120:
                return new double[] {right, bottom};
            // Position 100 and any unlisted position center the label.
            default:
                return new double[] {centerX, centerY};
        }
    }
}
