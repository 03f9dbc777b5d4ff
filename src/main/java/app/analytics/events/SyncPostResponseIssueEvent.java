/*
 * Reports a sync post whose reply showed problems: the set of issues as an array of constant
 * names, plus the raw request and response bodies as strings.
 */
package app.analytics.events;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.EnumSet;

public final class SyncPostResponseIssueEvent extends BaseAnalyticsEvent {
    public final EnumSet<ResponseIssue> responseIssues;
    public final String requestBody;
    public final String responseBody;

    public SyncPostResponseIssueEvent(EnumSet<ResponseIssue> responseIssues, String requestBody, String responseBody) {
        this.responseIssues = responseIssues;
        this.requestBody = requestBody;
        this.responseBody = responseBody;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        JsonArray issues = new JsonArray();
        // EnumSet iterates in declaration order, so both issues always give
        // [RESPONSE_WITH_ERROR_DICTIONARY, RESPONSE_SIZE_INCORRECT]; an empty set yields [].
        for (ResponseIssue issue : this.responseIssues) {
            issues.add(issue.name());
        }
        metadata.add("response_issues", issues);
        metadata.addProperty("request_body", this.requestBody);
        metadata.addProperty("response_body", this.responseBody);
    }

    @Override
    public final String name() {
        return "SyncPostResponseIssue";
    }

    public enum ResponseIssue {
        RESPONSE_WITH_ERROR_DICTIONARY,
        RESPONSE_SIZE_INCORRECT
    }
}
