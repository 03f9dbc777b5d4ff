/*
 * A single static array of three long values that every reader shares.
 */
package app.ixtabex.common;

public final class RetryDelays {

    public static final long[] delays = new long[] {
            0, 1000, 1000
    };
}
