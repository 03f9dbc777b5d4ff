package app.analytics.events;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * The filters screen of a list was entered, or its filters were changed: the list's content type,
 * and for a change the filter values before ("From") and after ("To").
 */
public final class FilterChangeEvent extends BaseAnalyticsEvent {

    public enum FilterChangeType {
        Entered,
        Changed
    }

    /** The content type of the list that the filters apply to. */
    public static final class ContentType {
        public final String value;

        public ContentType(String value) {
            this.value = value;
        }

        public static ContentType fromString(String contentType) {
            return new ContentType(contentType);
        }
    }

    public final FilterChangeType type;
    public final ContentType contentType;
    public final JsonObject data;

    public FilterChangeEvent(FilterChangeType type, ContentType contentType, JsonObject data) {
        this.type = type;
        this.contentType = contentType;
        this.data = data;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("content_type", this.contentType.value);
        if (this.data != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> entry : this.data.entrySet()) {
                metadata.add(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public final String name() {
        return "filters_" + this.type.name().toLowerCase(Locale.US);
    }
}
