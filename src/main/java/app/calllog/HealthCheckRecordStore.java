/*
 * Stores health-check CallEvents in a content provider table and reads them back by date. insert
 * maps an event through the ORM. inInterval returns the events in a start-inclusive, end-exclusive
 * window, oldest returns the earliest event or absent, and deleteBefore prunes by a strict
 * cut-off. Both reading methods copy every cursor row into a list and close the cursor before
 * returning.
 */
package app.calllog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;

import org.joda.time.Interval;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.SafeCursor;
import optional.Optional;
import org.chalup.microorm.MicroOrm;

public final class HealthCheckRecordStore implements HealthCheckStore {
    public final MicroOrm microOrm;
    public final ContentResolver contentResolver;

    public HealthCheckRecordStore(ContentResolver contentResolver, MicroOrm microOrm) {
        this.microOrm = microOrm;
        this.contentResolver = contentResolver;
    }

    @Override
    public final void deleteBefore(org.joda.time.base.AbstractInstant dateTime) {
        Uri uri = ProviderContract.HealthChecks.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        // The strict less-than keeps an event dated exactly at the cut-off. CallLogSynchronizer
        // passes the report window end here, so such an event stays for the next window.
        selectionBuilder.addWhere("date < ?", new Long[]{dateTime.getMillis()});
        ContentResolver contentResolver = this.contentResolver;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            contentResolver.delete(uri, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            return;
        } catch (RemoteException e7) {
            throw new RuntimeException("Unexpected exception: ", e7);
        }
    }

    @Override
    public final ImmutableList inInterval(Interval interval) {
        Uri uri = ProviderContract.HealthChecks.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // An event at 1000 ms falls in a window from 1000 to 2000 ms but not in one from 0 to 1000
        // ms, so adjacent windows never share an event.
        selectionBuilder.addWhere("date >= ?", new Long[]{interval.getStartMillis()});
        selectionBuilder.addWhere("date < ?", new Long[]{interval.getEndMillis()});
        ContentResolver contentResolver = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e7) {
            throw new RuntimeException("Unexpected exception: ", e7);
        }
        FluentIterable events;
        try {
            ArrayList list = new ArrayList<>();
            // Reads each row in position order until moveToPosition fails; an empty result gives
            // an empty list.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                list.add(this.microOrm.fromCursor(safeCursor, CallEvent.class));
            }
            events = FluentIterable.from(list);
        } finally {
            safeCursor.close();
        }
        return events.toList();
    }

    @Override
    public final void insert(CallEvent callEvent) {
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.HealthChecks.CONTENT_URI);
        // The column mapping comes entirely from the ORM; nothing is added beyond what it produces
        // for the event.
        ContentValues contentValues = this.microOrm.toContentValues(callEvent);
        insertBuilder.contentValues.putAll(contentValues);
        insertBuilder.perform(this.contentResolver);
    }

    @Override
    public final Optional<CallEvent> oldest() {
        Uri uri = ProviderContract.HealthChecks.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        ContentResolver contentResolver = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The sort string also carries LIMIT 1, so with an SQL-backed provider only the
            // earliest row by date comes back.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "date ASC LIMIT 1");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e7) {
            throw new RuntimeException("Unexpected exception: ", e7);
        }
        FluentIterable events;
        try {
            ArrayList list = new ArrayList<>();
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                list.add(this.microOrm.fromCursor(safeCursor, CallEvent.class));
            }
            events = FluentIterable.from(list);
        } finally {
            safeCursor.close();
        }
        // An empty table gives an empty list, so first() is absent and the result is absent;
        // otherwise the earliest event is wrapped.
        return Optional.fromNullable((CallEvent) events.first().orNull());
    }
}
