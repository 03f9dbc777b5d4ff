/*
 * Flattens each GatheringEvent into one row of the interactions table and inserts it through the
 * ContentResolver, so the provider's change notifications fire. It also owns the PublishProcessor
 * that GatheringPublisher exposes as its event stream.
 */
package com.selratia.base.gathering;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;

import com.google.gson.JsonObject;

import io.reactivex.processors.PublishProcessor;

/** Writes gathered events into the interactions table; AppInitializer subscribes it to its source once. */
public final class InteractionsStorer {
    public final ContentResolver contentResolver;
    public final PublishProcessor<GatheringEvent> source;
    public boolean started;

    public InteractionsStorer(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
        this.source = PublishProcessor.create();
    }

    public final void store(GatheringEvent event) {
        JsonObject extras = new JsonObject();
        Bundle bundle = event.extras;
        // extras must not be null. Each value is stored in its string form, so numbers lose their
        // type: a bundle {count=3, name=null} is stored as {"count":"3","name":null}.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            extras.addProperty(key, value == null ? null : String.valueOf(value));
        }
        ContentValues values = new ContentValues();
        // The type is stored lowercased, so PERF becomes "perf".
        values.put(GatheringContract.Interactions.TYPE, event.type.getName());
        values.put(GatheringContract.Interactions.PROPERTIES, event.properties);
        values.put(GatheringContract.Interactions.EXTRAS, extras.toString());
        values.put(GatheringContract.Interactions.CORRELATION_ID, event.correlationId);
        values.put(GatheringContract.Interactions.TIMESTAMP, event.timestamp);
        values.put(GatheringContract.Interactions.SILENT, event.silent);
        this.contentResolver.insert(GatheringContract.Interactions.CONTENT_URI, values);
    }
}
