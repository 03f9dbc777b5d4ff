/*
 * Builds a new RuleBasedInstantFormatter each time invoke runs. Each one has an empty rule list
 * and a single DayRule made from DateBucket.INFINITY, the YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE
 * pattern and ZoneClock.DEFAULT.
 */
package app.chat;

import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.RuleBasedInstantFormatter;
import app.timeformat.ZoneClock;
import com.google.common.collect.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigFactory extends Lambda implements Function0 {

    /**
     * Shared instance. The arity of 0 matches Function0.
     */
    public static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory(0);

    @Override
    public final Object invoke() {
        return new RuleBasedInstantFormatter(ImmutableList.builder().build(), new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE, ZoneClock.DEFAULT));
    }

    public DefaultConfigFactory(int arity) {
        super(arity);
    }
}
