/*
 * Parses a JSON string into AutoEmailActionProperties with Gson, reporting parse failures instead
 * of throwing them.
 */
package engage;

import app.analytics.GatheringReporter;

import app.sequence.model.AutoEmailActionProperties;

import app.analytics.events.ErrorReport;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import kotlin.jvm.internal.Intrinsics;

public final class EngageEmailActionParser {

    public final Gson gson;
    public final GatheringReporter interactions;

    public EngageEmailActionParser(final Gson gson, final GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.gson = gson;
        this.interactions = interactions;
    }

    /**
     * Malformed JSON raises JsonSyntaxException, which is a JsonParseException, so it is caught
     * here: an error report is built and null is returned. Null text also yields null from Gson,
     * but without a report.
     */
    public final AutoEmailActionProperties parse(final String text) {
        AutoEmailActionProperties result = null;
        try {
            Class<AutoEmailActionProperties> propsClass = AutoEmailActionProperties.class;
            result = gson.fromJson(text, propsClass);
        } catch (JsonParseException e) {
            interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.ENGAGE_EMAIL_ACTION_PROPERTIES_PARSE_EXCEPTION, null, e));
        }
        return result;
    }
}
