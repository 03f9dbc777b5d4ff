/*
 * Checks under Robolectric that gathered events become rows in the interactions table, whether
 * they are sent at once or queued through the storer's source. It also checks that the provider's
 * drop_db call empties that table.
 */
package com.selratia.base.gathering;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Completable;

/** Gathered events reach the interactions table, queued or at once, and drop_db empties it. */
@RunWith(RobolectricTestRunner.class)
public class InteractionsStorerTest {
    private ContentResolver resolver;
    private InteractionsStorer storer;
    private GatheringPublisher publisher;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        storer = new InteractionsStorer(resolver);
        publisher = new GatheringPublisher(storer);
    }

    /**
     * Only the id varies, so each test can find its own rows by correlation id.
     */
    private GatheringEvent event(String id) {
        Bundle extras = new Bundle();
        extras.putString("screen_name", "Deals");
        return new GatheringEvent(GatheringContext.InteractionType.UI, "{\"label\":\"Opened\"}", extras, id, 1000L, false);
    }

    /**
     * Counts all rows, including any the app itself stored, which is why the queued test measures
     * against a baseline.
     */
    private int count() {
        try (Cursor cursor = resolver.query(GatheringContract.Interactions.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void anImmediateEventIsStoredWithItsFields() {
        publisher.sendEventImmediately(event("a-1"));
        try (Cursor cursor = resolver.query(GatheringContract.Interactions.CONTENT_URI, null,
                GatheringContract.Interactions.CORRELATION_ID + " = ?", new String[]{"a-1"}, null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getCount());
            // The UI interaction type is stored as the lower-case text "ui".
            assertEquals("ui", cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.TYPE)));
            assertEquals("{\"label\":\"Opened\"}", cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.PROPERTIES)));
            // The extras bundle comes back as a JSON object of its entries.
            assertEquals("{\"screen_name\":\"Deals\"}", cursor.getString(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.EXTRAS)));
            assertEquals(1000L, cursor.getLong(cursor.getColumnIndexOrThrow(GatheringContract.Interactions.TIMESTAMP)));
        }
    }

    @Test
    public void queuedEventsAreStoredOnceTheStorerIsSubscribedAndDropDbEmptiesTheTable() {
        int atStart = count(); // what the application's own start gathered
        StorerTask task = new StorerTask(storer, 1);
        // concatMapCompletable stores events one after another, in arrival order, through the
        // task's Completable. The count is checked right after onNext with no wait, so storing
        // must finish on the calling thread.
        storer.source.onBackpressureBuffer().concatMapCompletable(e -> (Completable) task.invoke(e), 2).subscribe();
        publisher.events.onNext(event("q-1"));
        publisher.events.onNext(event("q-2"));
        assertEquals(atStart + 2, count());
        resolver.call(GatheringContract.CONTENT_URI, "drop_db", null, null);
        // The expected count is zero rather than atStart, because drop_db also clears the rows the
        // app stored on its own.
        assertEquals(0, count());
    }
}
