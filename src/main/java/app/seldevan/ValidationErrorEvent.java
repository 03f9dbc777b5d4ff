/*
 * Defines an analytics event named VALIDATION_ERROR whose metadata lists the names of the fields
 * that failed validation. addMetadata turns the list into a JSON array with the given Gson and
 * stores it under "missing_fields". Every variant value yields the same name and the same
 * metadata.
 */
package app.seldevan;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.analytics.events.BaseAnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationErrorEvent extends BaseAnalyticsEvent {
    public final ArrayList missingFields;
    public final Gson gson;
    /**
     * Selects a switch branch in addMetadata and name, and every branch behaves the same.
     */
    public final int variant;

    public ValidationErrorEvent(Gson gson, ArrayList missingFields, int i) {
        this.variant = i;
        this.gson = gson;
        this.missingFields = missingFields;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                ArrayList list = this.missingFields;
                // For example, a list of "owner" and "task alert" becomes the JSON array
                // ["owner","task alert"]. missingFields must be non-null for toJsonTree to produce
                // an array.
                metadata.add("missing_fields", this.gson.toJsonTree(list).getAsJsonArray());
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                ArrayList list = this.missingFields;
                metadata.add("missing_fields", this.gson.toJsonTree(list).getAsJsonArray());
                break;
            }
        }
    }

    @Override
    public final String name() {
        switch (variant) {
            case 0: {
                return "VALIDATION_ERROR";
            }
            default: {
                return "VALIDATION_ERROR";
            }
        }
    }
}
