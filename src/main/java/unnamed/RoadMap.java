/*
 * Tile map for the road game. It loads the "roadsheet" image and, once the base map exists, writes
 * the road layout into the tiled layer with corner pieces and position-dependent background tiles.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class RoadMap extends TileMap {

  public RoadMap(int maxX, int maxY) {
    super(maxX, maxY, new ResourceLoader("/miki/brass/road/"));
    linkRoadCorners();
  }

  public final Image loadTileImage(ResourceLoader loader) {
    return loader.load("roadsheet");
  }

  private void linkRoadCorners() {
    // replace road tiles at inner corners with corner pieces
    for (int i = 0; i < rows - 1; i++) {
      // In each 2x2 window with exactly one empty cell, the road cell diagonally opposite the
      // empty one becomes a corner piece; for example, an empty bottom-right cell turns the
      // top-left into CORNER_A. Changes are made in place, so later windows see them.
      for (int j = 0; j < cols - 1; j++) {
        if (tiles[i][j] > 0 && tiles[i][j + 1] > 0 && tiles[i + 1][j] > 0
            && tiles[i + 1][j + 1] == 0)
          tiles[i][j] = TileMap.CORNER_A;

        if (tiles[i][j] > 0 && tiles[i][j + 1] > 0 && tiles[i + 1][j] == 0
            && tiles[i + 1][j + 1] > 0)
          tiles[i][j + 1] = TileMap.CORNER_B;

        if (tiles[i][j] == 0 && tiles[i][j + 1] > 0 && tiles[i + 1][j] > 0
            && tiles[i + 1][j + 1] > 0)
          tiles[i + 1][j + 1] = TileMap.CORNER_C;

        if (tiles[i][j] > 0 && tiles[i][j + 1] == 0 && tiles[i + 1][j] > 0
            && tiles[i + 1][j + 1] > 0)
          tiles[i + 1][j] = TileMap.CORNER_D;
      }
    }

    // empty cells take the background tile matching their position
    for (int i = 0; i < rows; i++) {
      // Layer cells are offset by one on both axes. An empty cell at row 1, column 2 gets tile 40
      // * 2 + 2 + 1 = 83.
      for (int j = 0; j < cols; j++) {
        if (tiles[i][j] > 0)
          layer.setCell(j + 1, i + 1, tiles[i][j]);

        else
          layer.setCell(j + 1, i + 1, 40 * (i + 1) + j + 1);
      }
    }
  }

}
