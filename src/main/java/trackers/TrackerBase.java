package trackers;

/**
 * Base of the trackers: keeps the value and the mask that each tracker is built with.
 */
public abstract class TrackerBase {
    public final byte value;
    public final int mask;

    public TrackerBase(byte value, int mask) {
        this.value = value;
        this.mask = mask;
    }
}
