/*
 * Guava predicate that lets FluentIterable.firstMatch ask each RangeRule's SpanBucket whether the
 * stored start and end fall in it, measured with that rule's own clock.
 */
package app.timeformat;

import com.google.common.base.Predicate;

import org.joda.time.Instant;

public final class RangeMatchPredicate implements Predicate<RangeRule> {
    /**
     * Passed through to SpanBucket.inRange unchanged; RuleBasedRangeFormatter always sets it to
     * false.
     */
    public final boolean end;
    public final Instant endInstant;
    public final Instant startInstant;

    public RangeMatchPredicate(Instant startInstant, Instant endInstant, boolean end) {
        this.startInstant = startInstant;
        this.endInstant = endInstant;
        this.end = end;
    }

    @Override
    public final boolean apply(RangeRule rangeRule) {
        return rangeRule.bucket.inRange(this.startInstant, this.endInstant, this.end, rangeRule.clock);
    }
}
