/*
 * Gives events that extend it do-nothing hooks for Bundle extras and JSON metadata, which
 * subclasses override as needed.
 */
package app.analytics.events;

import android.os.Bundle;

import com.google.gson.JsonObject;

public abstract class BaseAnalyticsEvent implements NamedEvent {

    public void addExtras(Bundle extras) {
    }

    public void addMetadata(JsonObject metadata) {
    }
}
