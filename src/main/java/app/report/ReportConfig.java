/*
 * Groups a MoneyFormatter with the PeriodLabels so both are passed as one configuration object.
 */
package app.report;

import app.functions.MoneyFormatter;

public final class ReportConfig {

    public final MoneyFormatter period;
    public final PeriodLabels labels;

    public ReportConfig(final MoneyFormatter period, final PeriodLabels labels) {
        this.period = period;
        this.labels = labels;
    }
}
