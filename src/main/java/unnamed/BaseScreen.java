/*
 * Base for screens drawn on a GameCanvas, with default OK and cancel labels and empty hooks for
 * keys, selection and release that subclasses override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen implements Lifecycle {

  public GameCanvas canvas;

  public abstract void paintContent(Graphics g);

  public abstract void paintOverlay(Graphics g);

  public String getCancelLabel() {
    return Strings.get("cancel");
  }

  public String getOkLabel() {
    return Strings.get("ok");
  }

  public boolean isActive() {
    return true;
  }

  public void onKey(int keyCode) { }

  /**
   * Both hiding and showing only call canvas.back(), so canvas must be set before either runs,
   * either through the second constructor or the public field.
   */
  public void onHide() {
    canvas.back();
  }

  public void onShow() {
    canvas.back();
  }

  public boolean isLocked() {
    return false;
  }

  public void onOk() {
  }

  /**
   * Selecting does the same as OK unless overridden.
   */
  public void onSelect() {
    onOk();
  }

  public final void refresh() {
    canvas.repaint();
  }

  public void onRelease() {
  }

  public BaseScreen() {
    canvas = null;
  }

  public BaseScreen(GameCanvas canvas) {
    this.canvas = canvas;
  }

}
