/*
 * Checks two things about node realizers. First, a configuration registered by name decides how
 * the realizer paints and hit-tests. Second, realizers written to an object stream and read back
 * into fresh instances keep their configuration, user data, size, closed-group open size and
 * proxied realizers. Each test writes with ObjectOutputStream into a byte array and reads it back
 * through ObjectInputStream, so writing and reading must use the same stream order.
 */
package app.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.diagram.view.GroupNodeRealizerDelegate;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import org.junit.jupiter.api.Test;

class GenericNodeRealizer2Test {

    /** Paints a red disk and hits only inside it. */
    static class Disk implements GenericNodeRealizer2.PaintDecorator, GenericNodeRealizer2.PointHitTester {
        public void paint(AbstractNodeRealizer realizer, Graphics2D graphics) {
            graphics.setColor(Color.red);
            graphics.fillOval((int) realizer.getX(), (int) realizer.getY(), (int) realizer.getWidth(), (int) realizer.getHeight());
        }

        /**
         * Left empty, so in that painting mode this decorator draws nothing.
         */
        public void paintSloppy(AbstractNodeRealizer realizer, Graphics2D graphics) {
        }

        /**
         * Treats the node as a circle with radius half the width and ignores the height; with a
         * 40x40 node at the origin the center is (20,20) and the radius 20, so (2,2) lies about
         * 25.5 away and misses.
         */
        public boolean containsPoint(AbstractNodeRealizer realizer, double x, double y) {
            return Math.hypot(x - realizer.getCenterX(), y - realizer.getCenterY()) <= realizer.getWidth() / 2;
        }
    }

    @Test
    void configurationPaintsHitsAndStateKeepsUserData() throws Exception {
        // Handlers are keyed by the interface they implement, so one Disk instance fills both the
        // paint and the hit-test roles.
        Map handlers = GenericNodeRealizer2.getRegistry().createDataMap();
        Disk disk = new Disk();
        handlers.put(GenericNodeRealizer2.PaintDecorator.class, disk);
        handlers.put(GenericNodeRealizer2.PointHitTester.class, disk);
        // Registration has to come before the constructor on the next line, which looks the
        // configuration up by this name.
        GenericNodeRealizer2.getRegistry().addConfiguration("Disk", handlers);
        GenericNodeRealizer2 realizer = new GenericNodeRealizer2("Disk");
        realizer.setSize(40, 40);
        realizer.setLocation(0, 0);

        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        realizer.paint(graphics);
        graphics.dispose();
        assertEquals(Color.red.getRGB(), image.getRGB(20, 20));
        // The corner pixel lies outside the oval and keeps the black that a new TYPE_INT_RGB image
        // starts with.
        assertEquals(Color.black.getRGB(), image.getRGB(1, 1));
        assertTrue(realizer.containsPoint(20, 20));
        // Gives a point inside the 40x40 bounds that is still a miss, proving the Disk tester is
        // used rather than a plain bounds check.
        assertFalse(realizer.containsPoint(2, 2));

        realizer.setUserData("k", "v");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        realizer.writeState(out);
        out.close();
        // A realizer built without arguments; readState alone must supply its configuration name,
        // user data and size.
        GenericNodeRealizer2 copy = new GenericNodeRealizer2();
        copy.readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("Disk", copy.getConfigurationName());
        assertEquals("v", copy.getUserData("k"));
        assertEquals(40, copy.getWidth());
    }

    @Test
    void closedGroupStateKeepsItsOpenSize() throws Exception {
        GroupNodeRealizerDelegate group = new GroupNodeRealizerDelegate();
        group.setSize(200, 150);
        // Closing the group after sizing means the 200x150 open size must travel with the state
        // even while the group is closed.
        group.setGroupClosed(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        group.writeState(out);
        out.close();
        GroupNodeRealizerDelegate copy = new GroupNodeRealizerDelegate();
        copy.readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // Reopening the copy is expected to restore the open size read from the stream.
        copy.setGroupClosed(false);
        assertEquals(200, copy.getWidth());
        assertEquals(150, copy.getHeight());
    }

    @Test
    void proxyWrittenAndReadStillStandsForItsRealizers() throws Exception {
        ShapeNodeRealizerDelegate proxy = new ShapeNodeRealizerDelegate();
        ShapeNodeRealizerDelegate ellipse = new ShapeNodeRealizerDelegate();
        ellipse.setShapeType(ShapeNodeRealizerDelegate.ELLIPSE);
        proxy.addRealizer(new DefaultNodeRealizer());
        proxy.addRealizer(ellipse);
        // The ellipse is both a member and the active delegate, so the read must restore the link
        // to the right member, not just the count.
        proxy.setRealizerDelegate(ellipse);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        proxy.write(out);
        out.close();
        ShapeNodeRealizerDelegate copy = new ShapeNodeRealizerDelegate();
        copy.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(2, copy.realizerCount());
        assertEquals(DefaultNodeRealizer.class, copy.getRealizer(0).getClass());
        assertEquals(ShapeNodeRealizerDelegate.ELLIPSE, ((ShapeNodeRealizerDelegate) copy.getRealizerDelegate()).getShapeType());
    }
}
