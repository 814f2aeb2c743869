package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/** Loads and keeps the PNG images of one resource folder. */
public final class ResourceLoader {

  private static ResourceLoader core = new ResourceLoader("/miki/brass/core/");

  private String path;
  private Hashtable images = new Hashtable();

  public ResourceLoader(String path) {
    this.path = path;
  }

  /** The image path + name + ".png"; a missing image is a packaging fault and throws. */
  public Image load(String name) {
    Image image = (Image) images.get(name);
    if (image == null) {
      String file = path + name + ".png";
      try {
        image = Image.createImage(file);
      }
      catch (IOException e) {
        throw new RuntimeException(file);
      }
      images.put(name, image);
    }
    return image;
  }

  /** An image shared by all the games. */
  public static Image loadImage(String name) {
    return core.load(name);
  }

  public void release() {
    images.clear();
  }

}
