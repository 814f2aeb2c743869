package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The snake of the Road game, on a board of 10-px cells. The head moves speed px a tick toward
 * its next cell and each segment follows the one before it. It stops at the board's edge.
 */
public final class Collision implements Actor {

  private static final int CELL = 10;

  /** Pixels a tick. */
  public int speed;

  private int[] cellX, cellY;
  private int length, cols, rows;

  /** 0 still, 1 up, 2 left, 3 down, 4 right. */
  private int direction;

  /** Pixels the snake has moved toward its next cells. */
  private int offset;

  private Image head, body;

  public Collision(RoadGame owner, int maxLength, int cols, int rows, ResourceLoader loader) {
    cellX = new int[maxLength];
    cellY = new int[maxLength];
    this.cols = cols;
    this.rows = rows;
    head = loader.load("head");
    body = loader.load("body");
  }

  /** Lays a still snake of length cells along the bottom row, its head in the middle. */
  public void setLength(int length) {
    this.length = Math.min(length, cellX.length);
    for (int i = 0; i < this.length; i++) {
      cellX[i] = cols / 2 + i;
      cellY[i] = rows - 1;
    }
    direction = 0;
    offset = 0;
  }

  public void setDirection(int direction) {
    this.direction = direction;
  }

  /** True between two cells. */
  public boolean isMoving() {
    return offset != 0;
  }

  private int stepX() {
    return direction == 2 ? -1 : direction == 4 ? 1 : 0;
  }

  private int stepY() {
    return direction == 1 ? -1 : direction == 3 ? 1 : 0;
  }

  public void update() {
    if (offset == 0) {
      int x = cellX[0] + stepX();
      int y = cellY[0] + stepY();
      if (direction == 0 || x < 0 || y < 0 || x >= cols || y >= rows)
        return;
    }
    offset += speed;
    if (offset >= CELL) {
      for (int i = length - 1; i > 0; i--) {
        cellX[i] = cellX[i - 1];
        cellY[i] = cellY[i - 1];
      }
      cellX[0] += stepX();
      cellY[0] += stepY();
      offset = 0;
    }
  }

  private int segmentX(int i) {
    int next = i == 0 ? cellX[0] + stepX() : cellX[i - 1];
    return cellX[i] * CELL + (next - cellX[i]) * offset;
  }

  private int segmentY(int i) {
    int next = i == 0 ? cellY[0] + stepY() : cellY[i - 1];
    return cellY[i] * CELL + (next - cellY[i]) * offset;
  }

  private boolean meets(int i, int x1, int y1, int x2, int y2) {
    int x = segmentX(i);
    int y = segmentY(i);
    return x <= x2 && x + CELL - 1 >= x1 && y <= y2 && y + CELL - 1 >= y1;
  }

  /** True when a segment meets the box from x1, y1 to x2, y2, both corners included. */
  public boolean collidesWith(int x1, int y1, int x2, int y2) {
    for (int i = 0; i < length; i++) {
      if (meets(i, x1, y1, x2, y2))
        return true;
    }
    return false;
  }

  /** True when the head meets the sprite's frame. */
  public boolean overlaps(Sprite sprite) {
    return meets(0, sprite.getX(), sprite.getY(), sprite.getX() + sprite.getWidth() - 1,
        sprite.getY() + sprite.getHeight() - 1);
  }

  public void paint(Graphics g, int x, int y) {
    for (int i = length - 1; i >= 0; i--)
      g.drawImage(i == 0 ? head : body, x + segmentX(i), y + segmentY(i), 0);
  }

  public void release() {
    head = null;
    body = null;
  }

}
