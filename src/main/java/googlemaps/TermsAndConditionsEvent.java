/*
 * A GoogleMaps "termsAndConditions" interaction that records which page was involved by adding it
 * to the event metadata.
 */
package googlemaps;

import app.analytics.events.EmailSentimentEvent;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class TermsAndConditionsEvent extends EmailSentimentEvent {

    public final int page;

    public TermsAndConditionsEvent(int page) {
        super("GoogleMaps", "termsAndConditions");
        this.page = page;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // The base metadata is written first and "page" is added afterwards; for example, page 2
        // adds "page": 2.
        super.addMetadata(metadata);

        metadata.addProperty("page", page);
    }
}
