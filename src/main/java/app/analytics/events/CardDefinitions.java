package app.analytics.events;

import com.google.gson.JsonObject;

/**
 * Reports a card list shown to the user: which list, how it is shown and how many rows it holds.
 */
public final class CardDefinitions extends BaseAnalyticsEvent {

    public enum CardType {
        CONTACTS_SMART_LIST,
        CONTACTS_PICK,
        DEALS_SMART_LIST,
        DEALS_PICK,
        DEALS_PIPELINE,
        LEADS_SMART_LIST,
        LEADS_PICK
    }

    public enum ViewType {
        LIST
    }

    public final CardType type;
    public final ViewType viewType;
    public final int count;

    public CardDefinitions(final CardType type, final ViewType viewType, final int count) {
        this.type = type;
        this.viewType = viewType;
        this.count = count;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        metadata.addProperty("type", type.name());
        metadata.addProperty("view_type", viewType.name());
        metadata.addProperty("count", count);
    }

    @Override
    public final String name() {
        return "CardDefinitions";
    }
}
