/*
 * One class serves three string-carrying events, chosen by a kind code. Kind 0 is a missing locale
 * key, 1 is received notifications, and any other value is a visits location refresh. The kind
 * decides both the event name and the single metadata key the value is written under.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class TypedStringEvent extends BaseAnalyticsEvent {
    public String value;
    // 0: locale key not found, 1: notifications received, otherwise: visits location refreshed
    public final int kind;

    /**
     * The no-argument form is kind 1 with a null value; value is public and non-final so it can be
     * set afterwards.
     */
    public TypedStringEvent() {
        super();
        this.kind = 1;
    }

    public TypedStringEvent(String value, int kind) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        switch (kind) {
            case 0:
                metadata.addProperty("locale_key", this.value);
                return;
            case 1:
                metadata.addProperty("Type", this.value);
                return;
            default:
                String refreshReason = this.value;
                // Only the refresh reason is skipped when null; kinds 0 and 1 write a JSON null
                // instead.
                if (refreshReason != null) {
                    metadata.addProperty("Refresh reason", refreshReason);
                }
                return;
        }
    }

    @Override
    public final String name() {
        switch (kind) {
            case 0:
                return "LocaleKeyNotFoundError";
            case 1:
                return "NotificationsReceived";
            default:
                return "VisitsLocationRefreshed";
        }
    }
}
