/*
 * Range counterpart of RuleBasedInstantFormatter: the first RangeRule whose SpanBucket accepts the
 * pair, or else the fallback, renders both instants with its clock and the context's resources.
 */
package app.timeformat;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import org.joda.time.Instant;

public final class RuleBasedRangeFormatter implements FormatterFactory.RangeFormatter {
    public final RangeRule fallback;
    public final ImmutableList<RangeRule> rules;

    public RuleBasedRangeFormatter(ImmutableList rules, RangeRule fallback) {
        // Stored as an ImmutableList copy, so the rule list cannot change after construction.
        this.rules = ImmutableList.copyOf(rules);
        this.fallback = fallback;
    }

    @Override
    public final String format(Instant instant, Instant instant2, Context context) {
        return formatRange(instant, instant2, context);
    }

    /**
     * A new predicate is built on each call to carry the pair, with false as its third argument;
     * format() only delegates here.
     */
    public final String formatRange(Instant instant, Instant instant2, Context context) {
        // First matching rule, or the fallback when none matches
        RangeRule rangeRule = FluentIterable.from(this.rules).firstMatch(new RangeMatchPredicate(instant, instant2, false)).or(this.fallback);
        return rangeRule.pattern.format(instant, instant2, rangeRule.clock, context.getResources());
    }
}
