package unnamed;

import miki.brass.mix.MixGame;

/**
 * A game's options: new game, sound, vibra, the game's own lists, high scores and exit. Sound
 * and vibra are kept in the game's settings as "1" or "0".
 */
public final class OptionsMenu extends MenuScreen implements ChoiceListener {

  private GameListener listener;
  private String baseTitle;
  private OptionList sound;
  private OptionList vibra;

  public OptionsMenu(GameCanvas canvas, GameListener listener, MixGame app, String title) {
    super(null, title);
    root = this;
    this.canvas = canvas;
    this.listener = listener;
    baseTitle = title;
    addEntry(Strings.get("newgame"), "new");
    sound = addSwitch("sound");
    vibra = addSwitch("vibra");
    addEntry(Strings.get("highscores"), "scores");
    addEntry(Strings.get("exit"), "exit");
  }

  private OptionList addSwitch(String key) {
    OptionList list = addGroup(Strings.get(key), key);
    list.addItem(Strings.get("on"), "1");
    list.addItem(Strings.get("off"), "0");
    return list;
  }

  /** A list of the game's own, shown at position among the entries. */
  public OptionList addList(int position, String label, String key) {
    OptionList list = new OptionList(label, key);
    entries.insertElementAt(list, position);
    return list;
  }

  public void dismiss() {
    super.dismiss();
    title = baseTitle;
  }

  public void onShow() {
    RecordStore2 settings = canvas.getSettings();
    if (settings != null) {
      sound.select(String.valueOf(settings.getInt("sound", 1)));
      vibra.select(String.valueOf(settings.getInt("vibra", 1)));
    }
    super.onShow();
  }

  public void onHide() {
    dismiss();
    listener.onCancel(title);
  }

  public void onSelect(String value) {
    if ("new".equals(value)) {
      dismiss();
      canvas.closeMenu();
      listener.resetGame();
    }
    else if ("scores".equals(value))
      listener.showHighScores();
    else if ("exit".equals(value))
      listener.exitGame();
  }

  public void onSelect(String key, String value) {
    RecordStore2 settings = canvas.getSettings();
    if (settings != null && (key.equals(sound.value) || key.equals(vibra.value))) {
      settings.putString(key, value);
      settings.save();
    }
    dismiss();
    canvas.closeMenu();
    listener.onOptionChanged(key, value);
  }

  /** Enters the score in the game's table and opens this menu with the score as its title. */
  public void showScore(int score) {
    ScoreScreen.record(canvas, score);
    title = Strings.get("score") + " " + score;
    canvas.showMenu(this);
  }

}
