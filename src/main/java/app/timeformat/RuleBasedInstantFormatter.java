/*
 * Picks the first DayRule whose bucket matches the instant, or else the fallback, and lets that
 * rule's formatter produce the text. The untyped list is cast to DayRule element by element, so
 * any other element throws ClassCastException when it is tested.
 */
package app.timeformat;

import android.content.res.Resources;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import org.joda.time.Instant;

public final class RuleBasedInstantFormatter implements FormatterFactory.InstantFormatter {
    public final DayRule fallbackRule;
    public final ImmutableList rules;

    public RuleBasedInstantFormatter(ImmutableList rules, DayRule fallbackRule) {
        this.fallbackRule = fallbackRule;
        this.rules = rules;
    }

    @Override
    public final String format(Instant instant, Resources resources) {
        // First matching rule, or the fallback when none matches
        DayRule rule = (DayRule) FluentIterable.from(this.rules).firstMatch(dayRule -> ((DayRule) dayRule).threshold.matches(instant, ((DayRule) dayRule).adapter)).or(this.fallbackRule);
        // The chosen rule's own adapter is the one its formatter receives.
        return rule.formatter.format(instant, rule.adapter, resources);
    }
}
