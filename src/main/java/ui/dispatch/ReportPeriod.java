package ui.dispatch;

/**
 * The periods the today widget reports on; NOW shows the active deals, the others the revenue.
 */
public enum ReportPeriod {
    NOW,
    WEEK,
    MONTH,
    QUARTER,
    YEAR
}
