package app.timeformat;

import android.content.Context;

import com.google.common.collect.i1_2;
import com.google.common.collect.j3_2;
import com.google.common.collect.r0_2;

import org.joda.time.Instant;

/**
 * Picks the first range rule, in list order, whose bucket accepts the range, and formats with that
 * rule's pattern and clock.
 */
public final class RuleBasedRangeFormatter implements FormatterFactory.RangeFormatter {
    public final RangeRule fallback;
    public final i1_2<RangeRule> rules;

    public RuleBasedRangeFormatter(j3_2 rules, RangeRule fallback) {
        // The rules are copied into a list at construction, so the order given here is the order
        // of matching.
        this.rules = i1_2.p(rules);
        this.fallback = fallback;
    }

    @Override
    public final String format(Instant instant, Instant instant2, Context context) {
        return formatRange(instant, instant2, context);
    }

    public final String formatRange(Instant instant, Instant instant2, Context context) {
        // First matching rule, or the fallback when none matches
        RangeRule rangeRule = (RangeRule) r0_2.i(this.rules).g(new RangeMatchPredicate(instant, instant2, false)).f(this.fallback);
        return rangeRule.pattern.format(instant, instant2, rangeRule.clock, context.getResources());
    }
}
