/*
 * Turns a millisecond or whole-second value into a String.
 */
package app.hybrid2;

public interface TimeFormatter {

    public String formatMillis(final long millis);
    public String format(int seconds);
}
