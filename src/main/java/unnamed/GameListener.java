package unnamed;

/** What a game's OptionsMenu calls back. */
public interface GameListener {
    void resetGame();

    void exitGame();

    void showHighScores();

    void onOptionChanged(String id, String value);

    void onCancel(String id);
}
