package events;

import com.google.gson.JsonObject;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Payload of the document_added event: where the documents came from and how many were added.
 */
public final class DataSetSpec extends BaseAnalyticsEvent {
    public final DownloadProgress source;
    public final int count;

    /**
     * Where the added documents came from: imported from the device, or picked from the documents
     * already stored.
     */
    public enum DownloadProgress {
        Upload,
        DocumentRepository
    }

    public DataSetSpec(DownloadProgress source, int count) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.count = count;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        metadata.addProperty("source", this.source.name());
        metadata.addProperty("count", this.count);
    }

    @Override
    public final String name() {
        return "DocumentAdded";
    }
}
