/*
 * Shows a screen of text lines under an optional title, drawn in either the HUD font or the small
 * font. The first time paintOverlay runs, the lines are word-wrapped to the screen width or copied
 * as given, and the result is cached in wrappedLines for later paints. wrapLines is a static
 * greedy wrapper that takes any font and width.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MessagePanel extends BaseScreen {
    private String text;
    private Vector lines;
    private String[] wrappedLines;
    private boolean small;
    private boolean wrap;
    
    /**
     * This form always wraps.
     */
    public MessagePanel(String text, Vector lines, boolean small) {
        this.text = text;
        this.lines = lines;
        this.wrappedLines = null;
        this.small = small;
        this.wrap = true;
    }
    
    public MessagePanel(String text, Vector lines, boolean small, boolean wrap) {
        this.text = text;
        this.lines = lines;
        this.wrappedLines = null;
        this.small = small;
        this.wrap = wrap;
    }

    public final BitmapFont getFont() {
        if (!small) {
            return canvas.getHudFont();
        } else {
            return canvas.getSmallFont();
        }
    }
    
    /**
     * Fills a band 12 pixels wider than the title bounds on each side, then centres the title
     * inside it.
     */
    public final void paintContent(Graphics g) {
        if (text != null) {
            Rect rect = GameCanvas.getTitleBounds();
            g.setColor(canvas.getBackgroundColor());
            g.fillRect(rect.x - 12, rect.y, rect.width + 24, rect.height);
            BitmapFont font = canvas.getHudFont();
            font.drawText(g, rect.x - 4, rect.y, rect.width + 8, rect.height, text, BitmapFont.CENTER);
        }
    }
    
    public final void paintOverlay(Graphics g) {
        Rect rect = GameCanvas.getScreenBounds();
        g.setColor(canvas.getBackgroundColor());
        g.fillRect(rect.x - 12, rect.y, rect.width + 24, rect.height);
        // The lines are prepared only once, so later changes to the lines Vector do not show after
        // the first paint.
        if (wrappedLines == null) {
            if (wrap) {
                // The wrap width is the screen width plus 12.
                wrappedLines = wrapLines(lines, getFont(), rect.width + 12);
            } else {
                wrappedLines = new String[lines.size()];
                lines.copyInto(wrappedLines);
            }
        }
        BitmapFont font = getFont();
        if (wrappedLines != null) {
            // The gap between lines is a third of the font height: at height 12 the gap is 4 and
            // lines sit 16 apart, with the first drawn at rect.y.
            int lineMargin = font.getHeight() / 3;
            int x = rect.x - 4;
            int y = rect.y + lineMargin - 4;
            for (int i = 0; i < wrappedLines.length; i++) {
                font.drawString(g, x, y, wrappedLines[i]);
                y = y + font.getHeight() + lineMargin;
            }
        }
    }

    /**
     * Greedy wrap. Each input line starts a new output line, and words split on single spaces are
     * added while the running width fits. A word wider than width on its own still gets a line to
     * itself.
     */
    public static String[] wrapLines(Vector lines, BitmapFont f, int width) {
        Vector wrapped = new Vector();
        for (int l = 0; l < lines.size(); l++) {
            String text = (String) lines.elementAt(l);
            StringBuffer buffer = new StringBuffer();
            int startPos = 0;
            // A line without spaces is treated as one word covering the whole text.
            int endPos = text.indexOf(' ');
            if (endPos == -1) {
                endPos = text.length();
            }
            int totalWidth = 0;
            int spaceSize = f.stringWidth(" ");
            while (endPos != -1) {
                String word = text.substring(startPos, endPos);
                int wordSize = f.stringWidth(word);
                totalWidth = totalWidth + wordSize;
                if (buffer.length() > 0) {
                    totalWidth = totalWidth + spaceSize;
                }
                // For example, with width 50, a 4-pixel space and three 20-pixel words: the second
                // word fits at 44, the third would reach 68, so the first two are emitted and the
                // buffer restarts with the third.
                if (buffer.length() > 0 && totalWidth > width) {
                    wrapped.addElement(buffer.toString());
                    buffer.setLength(0);
                    buffer.append(word);
                    totalWidth = wordSize;
                } else {
                    if (buffer.length() > 0) {
                        buffer.append(' ');
                    }
                    buffer.append(word);
                }
                if (endPos == text.length()) {
                    break;
                }
                startPos = endPos + 1;
                endPos = text.indexOf(' ', startPos);
                if (endPos == -1) {
                    endPos = text.length();
                }
            }
            // An empty input line only appends an empty word to an empty buffer, so it is dropped
            // and no blank line is emitted.
            if (buffer.length() > 0) {
                wrapped.addElement(buffer.toString());
            }
        }
        String[] out = new String[wrapped.size()];
        wrapped.copyInto(out);
        return out;
    }
}
