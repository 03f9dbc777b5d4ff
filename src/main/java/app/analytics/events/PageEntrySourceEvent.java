/*
 * Records which entry source led to a page by sending the source constant's name in lower case.
 */
package app.analytics.events;

import com.selratia.base.ui.IntentExtras;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class PageEntrySourceEvent extends BaseAnalyticsEvent {
    public final IntentExtras.PageEntrySource source;

    public PageEntrySourceEvent(IntentExtras.PageEntrySource pageEntrySource) {
        this.source = pageEntrySource;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Locale.US keeps the lowercasing independent of the device locale, so a constant named
        // FOO_BAR is always sent as "foo_bar".
        metadata.addProperty("source", this.source.name().toLowerCase(Locale.US));
    }

    @Override
    public final String name() {
        return "page_entry_source";
    }
}
