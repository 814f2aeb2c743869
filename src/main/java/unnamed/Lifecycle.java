package unnamed;

/** Something with a lifecycle: shown, hidden and receiving keys. */
public interface Lifecycle {
    boolean isActive();
    void onKey(int keyCode);
    void onShow();
    void onHide();
}
