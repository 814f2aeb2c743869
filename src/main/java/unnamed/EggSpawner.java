package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Hangs the apples of a level in the tree. */
public final class EggSpawner {

  /**
   * Four apples at level 0 and two more per level, up to ten, spread across the field in three
   * rows so that the hedgehog can reach each one. An apple missed past the field's bottom is lost.
   * The apple image holds six square frames: hanging, then five of being caught.
   */
  public static void fill(AppleTreeScreen owner, ResourceLoader loader, Vector eggs, int width,
      int level) {
    Image image = loader.load("apple");
    int size = image.getHeight();
    int count = Math.min(4 + 2 * level, 10);
    for (int i = 0; i < count; i++) {
      int x = 10 + (width - 25 - size) * i / (count - 1);
      int y = 40 + (i % 3) * 25;
      eggs.addElement(new FallingItem(owner, new Sprite(image, size, size), width, x, y));
    }
  }

}
