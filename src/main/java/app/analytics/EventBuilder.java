/*
 * Builds one analytics event from a label, a JSON attribute object and a Bundle of extras, then
 * publishes it. The label can be set only once, either directly or through applyEvent, which also
 * lets the event merge its metadata and extras into the shared attributes and bundle. sendEvent
 * copies the attributes, adds the label, wraps everything in a GatheringEvent with a fresh random
 * correlation id and the current time, and passes it to the publisher only when the publisher is
 * enabled.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.gathering.GatheringEvent;
import com.selratia.base.gathering.GatheringPublisher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import app.analytics.events.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvent;
import app.analytics.events.ConnectivityEvent;
import app.analytics.events.NamedEvent;
import app.analytics.events.SyncStatusInfoEvent;

public class EventBuilder<T extends EventBuilder<T>> {

    public final Context appContext;

    public final SyncStatusInfoEvent settings;

    public final ConnectivityEvent storage;
    public final GatheringPublisher publisher;
    public final JsonObject attributes;
    public final Bundle bundle;
    public boolean immediate;
    public String label;
    public GatheringContext.InteractionType account;
    public boolean silent;

    public EventBuilder(Context appContext, ConnectivityEvent storage, SyncStatusInfoEvent settings, GatheringPublisher publisher) {
        attributes = new JsonObject();
        bundle = new Bundle();
        this.silent = false;
        this.storage = storage;
        this.settings = settings;
        this.publisher = publisher;
        // Keeps the application-level context so the builder never holds a shorter-lived context
        // such as an Activity.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Calls setLabel first, so this throws if a label was already set; each builder takes one
     * event.
     */
    public final void applyEvent(NamedEvent event) {
        setLabel(event.name());
        populateExtras(event);
    }

    public final void populateExtras(NamedEvent event) {
        final BaseAnalyticsEvent analyticsEvent = AnalyticsEvent.INSTANCE;
        // Only BaseAnalyticsEvent instances add metadata and extras; any other NamedEvent
        // contributes just its name as the label.
        if (event instanceof BaseAnalyticsEvent) {
            ((BaseAnalyticsEvent) event).addMetadata(attributes);
        }
        if (event instanceof BaseAnalyticsEvent) {
            ((BaseAnalyticsEvent) event).addExtras(bundle);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public final String sendEvent() {
        // The id is returned so callers can match this send with later records; a new one is made
        // on every call.
        String correlationId = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        // the label is added to a copy of the attributes, the builder's own attributes stay as they are
        JsonObject properties = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            properties.add(entry.getKey(), entry.getValue());
        }
        // Added after the copy, so it replaces any "label" key from the attributes; a null label
        // is stored as JSON null.
        properties.addProperty("label", label);
        GatheringEvent event = new GatheringEvent(account, properties.toString(), bundle, correlationId, timestamp, silent);
        // When the publisher is disabled the event is dropped, yet a correlation id is still
        // returned.
        if (immediate) {
            if (publisher.enabled) {
                publisher.sendEventImmediately(event);
            }
        } else if (publisher.enabled) {
            publisher.events.onNext(event);
        }
        return correlationId;
    }

    public final void setLabel(String label) {
        // Guards against a second label; the first value wins and later calls fail.
        if (this.label != null) {
            throw new IllegalStateException("Cannot override label!");
        }
        this.label = label;
    }
}
