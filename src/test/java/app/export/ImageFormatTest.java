/*
 * Exports a sample graph through several image writers and decodes each result with ImageIO. The
 * first test checks that every image is the graph's bounds widened by a fixed margin on each side.
 * The second test checks that an edge coloured magenta can still be found in the pixels of a GIF
 * written through GifOutputHandler. Both tests take their graph from XgmlFormatTest.sample, so a
 * change to that fixture changes what they exercise.
 */
package app.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.module.io.GifOutputHandler;
import app.navigation.GraphView;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageFormatTest {

  @Test
  void imagesDecodeWithTheGraphBoundsPlusMargins() throws Exception {
    GraphView graph = XgmlFormatTest.sample();
    Rectangle bounds = graph.getBounds();
    // Every format is checked the same way, and each assertion message carries the format's name,
    // so a failure shows which writer produced it.
    ImageFormat[] formats = {new JpegFormat(), new ImageIoFormat("png", false), new ImageIoFormat("gif", false),
        new ImageIoFormat("bmp", true)};
    for (int i = 0; i < formats.length; i++) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      formats[i].write(graph, out);
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
      assertNotNull(image, formats[i].getName());
      // The 15 is the margin on each side, so each dimension grows by 30; for example, a bounds
      // width of 100 must decode as a 130-pixel-wide image.
      assertEquals(bounds.width + 2 * 15, image.getWidth(), formats[i].getName());
      assertEquals(bounds.height + 2 * 15, image.getHeight(), formats[i].getName());
    }
  }

  @Test
  void gifExportIsOpaqueSoTheEdgesShow() throws Exception {
    GraphView graph = XgmlFormatTest.sample();
    graph.getEdgeRealizerOf(graph.firstEdge()).setFillColor(Color.magenta);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new GifOutputHandler().getIoHandler().write(graph, out);
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    // Counts strongly magenta pixels: red and blue above 200, green below 100. A single such pixel
    // passes, which shows that the edge colour survived the GIF palette and was painted into the
    // image.
    int magenta = 0;
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        Color color = new Color(image.getRGB(x, y));
        magenta += color.getRed() > 200 && color.getBlue() > 200 && color.getGreen() < 100 ? 1 : 0;
      }
    }
    assertTrue(magenta > 0);
  }
}
