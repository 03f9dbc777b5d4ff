package gestures;

/**
 * Remembers the time of the last tap and whether it came soon enough after the one before to count
 * as a repeat; handleTap reacts to each tap.
 */
public abstract class TapTracker {
    public long lastTapTime;
    public boolean repeatedTap;

    public abstract void handleTap();
}
