package app.export;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Image format writer to write JPG files.
 */
public class JpegFormat extends ImageFormat {
  /**
   * Cached after the first lookup, so later calls reuse the same ImageIO writer instead of
   * querying the registry again.
   */
  private ImageWriter writer;
  /**
   * Passed unchanged to both encoders; 1 asks for the highest quality the encoder supports.
   */
  private float quality = 1;
  
  public JpegFormat() {
    super(true);
  }
  
  /**
   * A string used e.g. as item in a file dialog,
   * a human readable string representing this format.
   */
  public String getName() {
    return "JPG Format";
  }

  /**
   * A string used as default extension when the user
   * does not enter a file name extension.
   */
  public String getExtension() {
    return "jpg";
  }
  
  protected BufferedImage createImage(int width, int height) {
   // TYPE_INT_RGB has no alpha channel, since JPEG cannot store transparency.
   return new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
  }
  
  protected void writeImage(BufferedImage image, OutputStream out) throws IOException {
    ImageWriter w = this.writer;

    // The lookup runs only while no writer is cached; once one is found, every later call skips
    // this block.
    if (w==null) {
      Iterator ii = ImageIO.getImageWritersByFormatName("jpeg");

      //try ImageIO first
      if (ii.hasNext()) {
        w = this.writer = (ImageWriter)ii.next();
      }
      
      // Reached only when ImageIO offers no "jpeg" writer; this path writes straight to the stream
      // and returns without caching anything.
      if (w==null) { //fall back to the com.sun JPEG codec
        try {
          JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
          JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
          param.setQuality(quality,true);
          encoder.encode(image,param);
        } catch (NoClassDefFoundError e) {
          String msg = System.getProperty("java.vm.vendor") + " "
                          + System.getProperty("java.vm.name") + " " 
                          + System.getProperty("java.vm.version") + " for Java " 
                          + System.getProperty("java.version") + " does not support jpeg format.";
          throw new IllegalStateException(msg);
        }
        return;
      }
    }
    
    ImageWriteParam param = w.getDefaultWriteParam();
    // Compression settings are touched only if the writer reports support, since setting the mode
    // on a writer without compression throws.
    if (param.canWriteCompressed()) {
      param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      param.setCompressionQuality(quality);
    }
    ImageOutputStream ios = ImageIO.createImageOutputStream(out);
    try {
      this.writer.setOutput(ios);
      this.writer.write(null,new IIOImage(image,null,null),param);
    } finally {
      ios.close();
    }
  }
  
  /**
   * Sets the quality of the exported image.
   * @param value Higher value means better quality.
   * @see #getQuality()
   */
  public void setQuality(float value) {
    this.quality = value;
  }

  /**
   * @return the quality of the exported image. Higher value means better quality.
   * @see #setQuality(float)
   */
  public float getQuality() {
    return quality;
  }
}
