package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/** A grid of square tiles drawn through a TiledLayer. */
public class TileMap {

  /** Road pieces that join two roads at an inner corner. */
  public static final int CORNER_A = 1;
  public static final int CORNER_B = 2;
  public static final int CORNER_C = 3;
  public static final int CORNER_D = 4;

  protected int cols, rows;

  /** Road pieces by row and column; 0 is no road. */
  protected int[][] tiles;

  protected TiledLayer layer;

  /** A frame: every cell shows tile 1, and a picture covers its inside. */
  public TileMap(int cols, int rows, Image image, int tileSize) {
    this.cols = cols;
    this.rows = rows;
    layer = new TiledLayer(cols, rows, image, tileSize, tileSize);
    layer.fillCells(0, 0, cols, rows, 1);
  }

  /**
   * A map of maxX by maxY tiles from loadTileImage, whose width holds maxX tiles. The layer has
   * one framing cell before the tiles on each axis.
   */
  public TileMap(int maxX, int maxY, ResourceLoader loader) {
    cols = maxX;
    rows = maxY;
    tiles = new int[rows][cols];
    Image image = loadTileImage(loader);
    int size = image.getWidth() / maxX;
    layer = new TiledLayer(cols + 1, rows + 1, image, size, size);
  }

  public Image loadTileImage(ResourceLoader loader) {
    return loader.load("sheet");
  }

  public int getWidth() {
    return cols * layer.getCellWidth();
  }

  public int getHeight() {
    return rows * layer.getCellHeight();
  }

  public int getCellWidth() {
    return layer.getCellWidth();
  }

  public int getCellHeight() {
    return layer.getCellHeight();
  }

  public void setPosition(int x, int y) {
    layer.setPosition(x, y);
  }

  public void paint(Graphics g) {
    layer.paint(g);
  }

  /** Paints with the tiles starting at x, y, the framing cell before them. */
  public void paint(Graphics g, int x, int y) {
    layer.setPosition(x - getCellWidth(), y - getCellHeight());
    layer.paint(g);
  }

  public void release() {
    tiles = null;
    layer = null;
  }

}
