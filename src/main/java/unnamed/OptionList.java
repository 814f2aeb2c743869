/*
 * A Setting holding a list of Setting items and a current index into it, which next and previous
 * step through with wraparound.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class OptionList extends Setting {

  public Vector items = new Vector();
  public int index;
  private int savedIndex;
  public boolean wrap;

  public OptionList(String key, String label) {
    super(key, label);
    wrap = false;
    index = 0;
    savedIndex = 0;
  }

  public final void addItem(String key, String label) {
    items.addElement(new Setting(key, label));
  }

  public final Setting getSelected() {
    return (Setting) items.elementAt(index);
  }

  public final void restoreIndex() {
    index = savedIndex;
  }

  /**
   * Compares key with each item's value field. On the first match, both index and savedIndex move
   * there, so restoreIndex returns to it later. If nothing matches, it returns false and leaves
   * both unchanged.
   */
  public final boolean select(String key) {
    int i = 0;
    Enumeration e = items.elements();
    while (e.hasMoreElements()) {
      Setting setting = (Setting) e.nextElement();
      if (key.equals(setting.value)) {
        index = i;
        savedIndex = i;
        return true;
      }
      i++;
    }
    return false;
  }

  private void clampIndex() {
    // With three items, next from index 2 gives 0, and previous from 0 gives 2.
    if (index < 0)
      index = items.size() - 1;

    if (index >= items.size())
      index = 0;
  }

  public final void next() {
    index++;
    clampIndex();
  }

  public final void previous() {
    index--;
    clampIndex();
  }

}
