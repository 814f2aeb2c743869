package unnamed;

import java.util.Vector;

/**
 * The best five scores of a game, kept under the keys "0" to "4" of its scores store. Closing it
 * goes back to the menu it was opened from.
 */
public final class ScoreScreen extends MessagePanel {

  private static final int SIZE = 5;

  private BaseScreen previous;

  private ScoreScreen(Vector lines, BaseScreen previous) {
    super(Strings.get("highscores"), lines, false);
    this.previous = previous;
  }

  public static void show(GameCanvas canvas) {
    Vector lines = new Vector();
    String name = canvas.getScoresName();
    if (name != null) {
      RecordStore2 table = new RecordStore2(name);
      for (int i = 0; i < SIZE; i++)
        lines.addElement((i + 1) + ". " + table.getInt(String.valueOf(i), 0));
    }
    canvas.showMenu(new ScoreScreen(lines, canvas.menu));
  }

  /**
   * Puts score in its place in the table; the lowest score drops out. The table is written only
   * when the score took a place.
   */
  static void record(GameCanvas canvas, int score) {
    String name = canvas.getScoresName();
    if (name == null)
      return;
    RecordStore2 table = new RecordStore2(name);
    boolean placed = false;
    for (int i = 0; i < SIZE; i++) {
      int kept = table.getInt(String.valueOf(i), 0);
      if (score > kept) {
        table.putString(String.valueOf(i), String.valueOf(score));
        score = kept;
        placed = true;
      }
    }
    if (placed)
      table.save();
  }

  public void onOk() {
    onHide();
  }

  public void onHide() {
    if (previous != null)
      canvas.showMenu(previous);
    else
      canvas.closeMenu();
  }

}
