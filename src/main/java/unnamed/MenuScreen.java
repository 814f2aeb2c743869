package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A titled list of entries and groups. Up and down move, fire on a group opens it, and left in an
 * open group goes back to the top level. Fire on an entry hands its value to root, and on a
 * group's item the group's value and the item's.
 */
public class MenuScreen extends BaseScreen {

  public ChoiceListener root;
  protected String title;

  /** Settings and OptionLists, in the order shown. */
  protected Vector entries = new Vector();

  private int index;
  private OptionList group;

  public MenuScreen(ChoiceListener root, String title) {
    this.root = root;
    this.title = title;
  }

  public void addEntry(String label, String value) {
    entries.addElement(new Setting(label, value));
  }

  public OptionList addGroup(String label, String key) {
    OptionList list = new OptionList(label, key);
    entries.addElement(list);
    return list;
  }

  /** Back to the first entry of the top level. */
  public void dismiss() {
    group = null;
    index = 0;
  }

  public void returnToOwner() {
    dismiss();
    onOk();
  }

  public void onKey(int keyCode) {
    if (keyCode == Lander.KEY_ENGINE || keyCode == Lander.KEY_DOWN) {
      boolean up = keyCode == Lander.KEY_ENGINE;
      if (group != null) {
        if (up)
          group.previous();
        else
          group.next();
      }
      else
        index = (index + (up ? entries.size() - 1 : 1)) % entries.size();
    }
    else if (keyCode == Lander.KEY_LEFT)
      group = null;
  }

  public void onSelect() {
    OptionList open = group;
    if (open != null) {
      Setting item = open.getSelected();
      open.select(item.value);
      root.onSelect(open.value, item.value);
      return;
    }
    Setting entry = (Setting) entries.elementAt(index);
    if (entry instanceof OptionList) {
      group = (OptionList) entry;
      group.restoreIndex();
    }
    else
      root.onSelect(entry.value);
  }

  public void onOk() {
    onSelect();
  }

  public void paintContent(Graphics g) {
    Rect rect = GameCanvas.getTitleBounds();
    g.setColor(canvas.getBackgroundColor());
    g.fillRect(rect.x - 12, rect.y, rect.width + 24, rect.height);
    canvas.getHudFont().drawText(g, rect.x, rect.y, rect.width, rect.height, title,
        BitmapFont.CENTER);
  }

  /** The open group's items under its label, or the top level; the chosen line marked. */
  public void paintOverlay(Graphics g) {
    Rect rect = GameCanvas.getScreenBounds();
    g.setColor(canvas.getBackgroundColor());
    g.fillRect(rect.x - 12, rect.y, rect.width + 24, rect.height);
    Vector lines = group != null ? group.items : entries;
    int selected = group != null ? group.index : index;
    BitmapFont font = canvas.getHudFont();
    int step = font.getHeight() + 4;
    int y = rect.y;
    if (group != null) {
      canvas.getSmallFont().drawString(g, rect.x, y, group.key);
      y += step;
    }
    int first = Math.max(0, selected - (rect.y + rect.height - y) / step + 1);
    for (int i = first; i < lines.size() && y + step <= rect.y + rect.height; i++) {
      BitmapFont lineFont = font;
      if (i == selected) {
        lineFont = canvas.getWarningFont();
        lineFont.drawString(g, rect.x - 4, y, ">");
      }
      lineFont.drawString(g, rect.x + 8, y, ((Setting) lines.elementAt(i)).key);
      y += step;
    }
  }

}
