/*
 * Rule for RuleBasedInstantFormatter: when the bucket matches an instant, the formatter renders
 * it, and both are given the same adapter.
 */
package app.timeformat;

public final class DayRule {
    public final FormatterFactory.DateAdapter adapter;
    public final TimeTextFormatter formatter;
    public final DateBucket threshold;

    public DayRule(DateBucket dateBucket, TimeTextFormatter timeTextFormatter, FormatterFactory.DateAdapter dateAdapter) {
        this.adapter = dateAdapter;
        this.formatter = timeTextFormatter;
        this.threshold = dateBucket;
    }
}
