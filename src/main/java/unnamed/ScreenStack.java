package unnamed;

/** Goes back to the previous screen. */
public interface ScreenStack {
    void back();
}
