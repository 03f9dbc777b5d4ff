/*
 * Couples a SpanBucket test with the SpanPattern used when it matches and the clock given to both.
 */
package app.timeformat;

public final class RangeRule {
    public final SpanBucket bucket;
    public final ZoneClock clock;
    public final SpanPattern pattern;

    public RangeRule(SpanBucket bucket, SpanPattern pattern, ZoneClock localeAdapter) {
        this.clock = localeAdapter;
        this.pattern = pattern;
        this.bucket = bucket;
    }
}
