/*
 * Counts down from a number of seconds by subtracting the wall-clock time that passes between
 * update calls, and renders what is left as fixed-width digits, or as minutes and seconds when
 * clockFormat is set. reset loads seconds into remainingMillis and starts running, pause and stop
 * halt the subtraction, and resume restamps lastTickMillis so the paused span is not charged.
 * update must be called regularly for the value to change.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** Countdown timer based on System.currentTimeMillis(); can be paused and resumed. */
public final class Countdown extends ImageFontBase implements Actor {
    public boolean paused;
    public boolean clockFormat;
    public int seconds;
    public long remainingMillis;
    public long lastTickMillis;
    public int digits;


    public Countdown(BitmapFont font, Image icon, int digits, int start) {
        super(font, icon);
        this.digits = digits;
        this.seconds = start;
        paused = true;
        clockFormat = false;

        // This call leaves the countdown running, so the paused = true set just above does not
        // last past construction.
        reset();
    }
    public final void reset() {
        remainingMillis = seconds*1000;
        lastTickMillis = System.currentTimeMillis();
        paused = false;
    }
    public final void pause() { paused = true; }
    public final void stop() { paused = true; }
    public final void resume() {
        lastTickMillis = System.currentTimeMillis();
        paused = false;
    }
    public final void update() {
        long current = System.currentTimeMillis();
        if (!this.paused) {
            // Charges the milliseconds elapsed since the previous update, then clamps at zero so
            // the count never goes negative.
            remainingMillis = remainingMillis - (current - lastTickMillis);
            if (remainingMillis < 0) remainingMillis = 0;
        }
        // The stamp also moves while paused, so time spent paused is skipped on the next running
        // update.
        lastTickMillis = current;
    }
    public final int getSecondsLeft() {
        // Integer division truncates, so 2999 ms left reads as 2 seconds.
        int result = (int) (remainingMillis/1000);
        return result > 0 ? result : 0;
    }

    private static String formatDigits(int digits, int value) {
        StringBuffer buffer = new StringBuffer();
        // Emits exactly digits characters, lowest digit first, and drops any higher digits:
        // formatDigits(2, 123) gives "23" and formatDigits(3, 7) gives "007".
        for(int i=digits;i>0;i--) {
            int digit = value % 10;
            value  = value / 10;
            buffer.insert(0, digit);
        }
        return buffer.toString();
    }
    
    public final String getText() {
        if (!clockFormat) {
            return formatDigits(digits, getSecondsLeft());
        } 

        // With digits 4 and 75 seconds left this gives "01:15", because the minutes get digits - 2
        // places.
        int secs = getSecondsLeft();
        int m = secs / 60;
        int s = secs % 60;
        return new StringBuffer().append(formatDigits(digits - 2, m)).append(":").append(formatDigits(2, s)).toString();
    }
}
