package app.timeformat;

import android.content.res.Resources;

import app.filtering.loaders.DispatchPredicate;

import com.google.common.collect.j3_2;
import com.google.common.collect.r0_2;

import org.joda.time.Instant;

/**
 * Picks the first day rule, in list order, that accepts the instant, and formats with that rule's
 * formatter and adapter.
 */
public final class RuleBasedInstantFormatter implements FormatterFactory.InstantFormatter {
    public final DayRule fallbackRule;
    public final j3_2 rules;

    public RuleBasedInstantFormatter(j3_2 rules, DayRule fallbackRule) {
        this.fallbackRule = fallbackRule;
        this.rules = rules;
    }

    @Override
    public final String format(Instant instant, Resources resources) {
        // First matching rule, or the fallback when none matches
        DayRule rule = (DayRule) r0_2.i(this.rules).g(new DispatchPredicate(25, instant)).f(this.fallbackRule);
        return rule.formatter.format(instant, rule.adapter, resources);
    }
}
