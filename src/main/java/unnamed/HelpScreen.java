package unnamed;

/** A game's help screen; no game has one. */
public interface HelpScreen {
}
