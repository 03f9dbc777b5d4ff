/*
 * Sends a NoteSavedEvent for a saved note through the analytics service, with the activity as
 * context. The note's target type comes from the MIME type the content resolver reports for the
 * target URI. Lead and deal types map directly, while a contact type needs a query of its
 * organisation flag to choose between company and person. With no URI, an unknown type or no flag
 * value, the target stays null.
 */
package com.selratia.base.ui.notes;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.analytics.events.NoteSavedEvent;
import kotlin.jvm.internal.Intrinsics;
import cursors.ColumnReader;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import com.selratia.base.gathering.GatheringContext;

import java.util.Collections;

public final class NoteEventTracker {

    public final Activity activity;

    public final Analytics analytics;

    public NoteEventTracker(Activity activity, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.activity = activity;
        this.analytics = analytics;
    }

    /**
     * starred is boxed and may be null; it and tagged go into the event unchanged.
     */
    public final void trackNoteSaved(long noteId, Uri uri, Boolean starred, boolean tagged) {
        Activity activity = this.activity;
        NoteSavedEvent.NoteTarget resourceType = null;
        if (uri != null) {
            ContentResolver contentResolver = activity.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            // getType can return null, and then no target type is set.
            String mimeType = contentResolver.getType(uri);
            if (mimeType != null) {
                switch (mimeType) {
                    case "vnd.android.cursor.item/vnd.pipejump.contacts": {
                        // a contact is either a company or a person
                        SelectionBuilder selection = new SelectionBuilder();
                        ProjectionBuilder projection = new ProjectionBuilder();
                        String[] columns = {"is_organisation"};
                        // Only is_organisation is projected, and no selection conditions are
                        // added, so the query runs on the item URI alone.
                        Collections.addAll(projection.columns, columns);
                        SafeCursor safeCursor;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                            safeCursor = new SafeCursor(cursor);
                        } catch (RemoteException e) {
                            // A RemoteException is rethrown unchecked, so a failed query stops the
                            // tracking call before anything is sent.
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        // Reads the flag from the first row, or gives null when the cursor has no
                        // row.
                        Boolean isOrganisation = safeCursor.firstOrDefault(new ColumnReader("is_organisation", 3), null);
                        if (isOrganisation != null) {
                            // true gives CONTACT_COMPANY and false gives CONTACT_PERSON.
                            resourceType = isOrganisation.booleanValue() ? NoteSavedEvent.NoteTarget.CONTACT_COMPANY : NoteSavedEvent.NoteTarget.CONTACT_PERSON;
                        }
                        break;
                    }
                    case "vnd.android.cursor.item/vnd.pipejump.leads":
                        resourceType = NoteSavedEvent.NoteTarget.LEAD;
                        break;
                    case "vnd.android.cursor.item/vnd.pipejump.deals":
                        resourceType = NoteSavedEvent.NoteTarget.DEAL;
                        break;
                    // Any other MIME type leaves the target null; the event is still sent.
                    default:
                        break;
                }
            }
        }
        NoteSavedEvent noteSavedEvent = new NoteSavedEvent(noteId, starred, resourceType, tagged);
        AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(noteSavedEvent, GatheringContext.InteractionType.UI);
        this.analytics.track(eventPayload, activity);
    }
}
