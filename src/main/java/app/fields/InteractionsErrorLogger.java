/*
 * Adapts the validation-rules error logger onto GatheringReporter. Each parsing failure becomes an
 * ErrorReport of the configuration-parsing type, which carries the exception and the raw JSON
 * under the single key json, and is passed to buildIssueReport.
 */
package app.fields;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class InteractionsErrorLogger implements ValidationRulesConfigurationLogger {
    public final GatheringReporter interactions;

    public InteractionsErrorLogger(GatheringReporter interactions) {
        this.interactions = interactions;
    }

    @Override
    public void logError(String json, Exception ex) {
        final ErrorReport error = new ErrorReport(ErrorReport.EventType.VALIDATION_RULES_CONFIGURATION_PARSING_ERROR,
                MapsKt.mapOf(new Pair<>("json", json)), ex);
        interactions.buildIssueReport(error);
    }
}
