package app.layout;

/**
 * The box of a node in a layout graph: upper-left corner and size.
 */
public interface NodeRect {

    double getX();

    double getY();

    double getWidth();

    double getHeight();

    void setLocation(double x, double y);

    void setSize(double width, double height);
}
