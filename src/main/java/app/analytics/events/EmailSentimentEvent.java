/*
 * One class covers three event shapes, fixed by kind in each constructor: kind 0 is a free
 * category and action pair named "category: action", kind 1 is EmailSentimentGaveFeedback, and
 * kind 2 is named after an Events.Type constant.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public class EmailSentimentEvent extends BaseAnalyticsEvent {

    public final int kind;
    public String category;
    public String action;

    /**
     * Leaves category and action null; as they are public mutable fields, whatever they hold when
     * addMetadata runs becomes Type and Answer.
     */
    public EmailSentimentEvent() {
        kind = 1;
    }

    public EmailSentimentEvent(final String category, final String action) {
        kind = 0;
        this.category = category;
        this.action = action;
    }

    public EmailSentimentEvent(final Events.Type type, final String action) {
        kind = 2;
        this.category = type.name();
        this.action = action;
    }

    @Override
    public void addMetadata(final JsonObject metadata) {
        switch (kind) {
            case 0:
                metadata.addProperty("category", category);
                metadata.addProperty("action", action);
                return;
            case 1:
                metadata.addProperty("Type", category);
                metadata.addProperty("Answer", action);
                return;
            default:
                // For kind 2 the Type property holds the action, while the Events.Type name
                // becomes the event name.
                metadata.addProperty("Type", action);
                return;
        }
    }

    @Override
    public final String name() {
        switch (kind) {
            case 0:
                return category + ": " + action;
            case 1:
                return "EmailSentimentGaveFeedback";
            default:
                return category;
        }
    }
}
