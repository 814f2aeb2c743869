/*
 * Holds a counter that never goes below zero through setValue or add, and renders it as a decimal
 * string with a fixed number of digits for the inherited bitmap-font image base to draw.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class DigitCounter extends ImageFontBase {
    private int digits;
    public int value;
    
    public DigitCounter(BitmapFont font, Image img, int digits) {
        super(font, img);
        this.digits = digits;
        this.value = 0;
    }
    
    public void add(int amount) {
        setValue(value + amount);
    }
    
    public void setValue(int val) {
        if (val >= 0) {
            value = val;
        } else {
            value = 0;
        }
    }
    
    public String getText() {
        StringBuffer buffer = new StringBuffer();
        int v = value;
        // Keeps only the lowest digits, padded with zeros: digits 3 and value 42 give "042", and
        // value 1234 gives "234".
        for (int d = 0; d < digits; d++) {
            int digit = v % 10;
            v = v / 10;
            buffer.insert(0, digit);
        }
        return buffer.toString();
    }
}
