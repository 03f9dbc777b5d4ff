/*
 * Reports one of two intent outcomes, chosen by a kind code. Kind 0 means no activity could handle
 * the intent, and its action, categories and data go into the metadata. Any other kind is named as
 * an opened email, and kind 1 attaches the intent itself to the extras.
 */
package app.analytics.events;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import app.schema.Separators;

public final class IntentEvent extends BaseAnalyticsEvent {
    public final Intent intent;
    // 0: activity not found, otherwise: email opened
    public final int kind;

    public IntentEvent(int kind, Intent intent) {
        super();
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void addExtras(Bundle extras) {
        switch (kind) {
            case 1:
                // Only kind 1 attaches the intent, as a parcelable under email_opened.
                extras.putParcelable("email_opened", intent);
                return;
            default:
                return;
        }
    }

    @Override
    public void addMetadata(JsonObject metadata) {
        switch (kind) {
            case 0:
                metadata.addProperty("action", intent.getAction());
                // Categories are joined into one string with the comma splitter. When the intent
                // has no categories, or no data URI, a JSON null is written instead.
                metadata.addProperty("category", intent.getCategories() != null ? Separators.COMMA_SPLITTER.join(intent.getCategories()) : null);
                metadata.addProperty("data", intent.getData() != null ? intent.getData().toString() : null);
                return;
            default:
                return;
        }
    }

    @Override
    public final String name() {
        switch (kind) {
            case 0:
                return "ActivityNotFound";
            default:
                return "EmailOpenedEmail";
        }
    }
}
